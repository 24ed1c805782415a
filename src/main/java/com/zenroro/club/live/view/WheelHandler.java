/*
 * Handler tied to a wheel view whose handleMessage ignores every message.
 */
package com.zenroro.club.live.view;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler{
    final NumberWheelView wheelView;

    WheelHandler(NumberWheelView view){
        this.wheelView = view;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
