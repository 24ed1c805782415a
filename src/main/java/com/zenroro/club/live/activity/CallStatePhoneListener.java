/*
 * Reacts to phone call state changes for WantToLiveActivity. On idle with a live session present,
 * it clears the TCP listeners if the connection is still up and otherwise shows the connect-error
 * dialog; on ringing it releases the camera.
 */
package com.zenroro.club.live.activity;

import android.telephony.PhoneStateListener;

import com.zenroro.club.encode.CameraManager;
import com.zenroro.club.tcp.chat.ConnectionManager;
import com.zenroro.club.tcp.chat.ConnectionState;

class CallStatePhoneListener
        extends PhoneStateListener {

    final WantToLiveActivity activity;

    CallStatePhoneListener(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onCallStateChanged(int state, String str) {
        super.onCallStateChanged(state, str);
        switch (state) {
            case 0: /* CALL_STATE_IDLE */
                // Idle events that arrive before anchorLive is set are ignored.
                if (this.activity.anchorLive == null)
                    return;
                if (ConnectionManager.getInstance().getState() == ConnectionState.CONNECTED) {

                    activity.clearTcpListeners();
                    return;
                }
                activity.showConnectErrorDialog();
                return;

            case 1: /* CALL_STATE_RINGING */
                CameraManager.getInstance().release();
                break;
            // Off-hook needs no action here.
            case 2: /* CALL_STATE_OFFHOOK */
                break;
        }
    }
}
