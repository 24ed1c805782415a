/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.net.RequestDispatcher), written from its
 * caller RtsCallController: hands requests to the IM link. The in-process IM has no link for these requests unless
 * one is set; without it a request is answered 415 (no connection), as the SDK answers when it is offline. */
package com.netease.nimlib.net;

import com.netease.nimlib.net.request.Request;

public final class RequestDispatcher {
    /** Where requests go (the link server's stand-in). */
    public interface Link {
        void send(Request request);
    }

    public static final int CODE_NO_CONNECTION = 415;

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private volatile Link link;

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void send(Request request) {
        Link l = link;
        if (l != null) {
            l.send(request);
        } else if (request.transaction != null) {
            request.transaction.complete(CODE_NO_CONNECTION, null);
        }
    }
}
