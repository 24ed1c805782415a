/*
 * Callbacks for the start and the end of a wheel scroll.
 */
package com.zenroro.club.live.view;

public interface WheelEventListener {

    void onScrollStart();

    void onScrollEnd();
}
