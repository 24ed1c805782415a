/*
 * Atomic counter giving ids from 1 upward, distinct across threads until int overflow wraps.
 */
package com.netease.nimlib.chunk;

import java.util.concurrent.atomic.AtomicInteger;

final class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    public static int nextId() {
        return counter.incrementAndGet();
    }

}
