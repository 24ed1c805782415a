/*
 * Broadcasts the message tab's unread total to registered listeners and keeps the last value. A
 * badge created later can read getLastUnread() instead of waiting for the next post.
 */
package com.zenroro.club.msg.fragment.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the total unread count of the message tab to its badge.
 */
public class MessageEventBus {
    public interface UnreadListener {
        void onUnreadCount(int count);
    }

    private static final MessageEventBus instance = new MessageEventBus();
    /**
     * A copy-on-write list lets listeners register or unregister, even inside a callback, while a
     * post iterates a snapshot.
     */
    private final List<UnreadListener> listeners = new CopyOnWriteArrayList<>();
    private int lastUnread;

    public static MessageEventBus getInstance() {
        return instance;
    }

    public void register(UnreadListener l) {
        listeners.add(l);
    }

    public void unregister(UnreadListener l) {
        listeners.remove(l);
    }

    public void postUnreadCount(int count) {
        lastUnread = count;
        for (UnreadListener l : listeners) {
            l.onUnreadCount(count);
        }
    }

    public int getLastUnread() {
        return lastUnread;
    }
}
