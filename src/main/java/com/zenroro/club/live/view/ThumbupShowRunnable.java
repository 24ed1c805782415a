/*
 * One shared runnable that makes the native thumbs-up button visible; the countdown queues it when
 * the gift timer ends.
 */
package com.zenroro.club.live.view;

final class ThumbupShowRunnable implements Runnable{

    private final static ThumbupShowRunnable instance = new ThumbupShowRunnable();

    private ThumbupShowRunnable(){
    }

    public static Runnable getInstance(){
        return instance;
    }

    @Override
    public void run() {
        CountdownRunnable.showThumbupButton();
    }
}
