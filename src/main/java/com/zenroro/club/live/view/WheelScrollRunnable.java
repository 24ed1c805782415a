/*
 * A runnable that, when run, asks its wheel view to update its scroll.
 */
package com.zenroro.club.live.view;

class WheelScrollRunnable implements Runnable{
    final NumberWheelView wheelView;

    WheelScrollRunnable(NumberWheelView wheelView){
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        wheelView.updateScroll();
    }
}
