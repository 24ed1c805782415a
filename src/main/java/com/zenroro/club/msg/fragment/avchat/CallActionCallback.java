/*
 * Callback with a single no-argument hook, onAction.
 */
package com.zenroro.club.msg.fragment.avchat;

public interface CallActionCallback {
    void onAction();
}
