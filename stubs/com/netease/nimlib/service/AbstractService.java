/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.service.AbstractService), written from its
 * subclass RtsCallController: an SDK service, whose requests each carry a transaction that brings the answer back. */
package com.netease.nimlib.service;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractService {
    private static final AtomicInteger SERIALS = new AtomicInteger();

    /** A new transaction of this service for one request. */
    protected Transaction getTransaction() {
        return new Transaction(this, SERIALS.incrementAndGet());
    }

    /** One request's round trip: answered once with a code (200 = done) and a result. */
    public static final class Transaction {
        public interface Listener {
            void onResult(int code, Object result);
        }

        public final AbstractService service;
        public final int serial;
        private boolean answered;
        private int code;
        private Object result;
        private Listener listener;

        Transaction(AbstractService service, int serial) {
            this.service = service;
            this.serial = serial;
        }

        /** The answer; only the first one counts. */
        public void complete(int code, Object result) {
            Listener l;
            synchronized (this) {
                if (answered) {
                    return;
                }
                answered = true;
                this.code = code;
                this.result = result;
                l = listener;
            }
            if (l != null) {
                l.onResult(code, result);
            }
        }

        /** Hears the answer, at once if it is already there. */
        public void setListener(Listener l) {
            boolean now;
            synchronized (this) {
                listener = l;
                now = answered;
            }
            if (now && l != null) {
                l.onResult(code, result);
            }
        }

        public synchronized boolean isAnswered() {
            return answered;
        }
    }
}
