/*
 * Drives a five-step countdown image on the activity's liveTimeView, picking the picture from the
 * activity's shared countdownStep field each time a message arrives. Steps 1 to 4 show countdown4
 * down to countdown1. Step 5 hides the view, cancels both countdown animators and resets the step
 * to 0. The handler only resets the step and never advances it.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenroro.club.R;

class CountdownHandler extends Handler {

    final WantToLiveActivity activity;

    CountdownHandler(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(this.activity.countdownStep == 1) {
            this.activity.liveTimeView.setImageResource(R.drawable.countdown4);
        }
        else if(this.activity.countdownStep == 2) {
            this.activity.liveTimeView.setImageResource(R.drawable.countdown3);
        }
        else if(this.activity.countdownStep == 3) {
            this.activity.liveTimeView.setImageResource(R.drawable.countdown2);
        }
        else if(this.activity.countdownStep == 4) {
            this.activity.liveTimeView.setImageResource(R.drawable.countdown1);
        }
        else if(this.activity.countdownStep == 5) {
            this.activity.liveTimeView.setVisibility(View.GONE);
            // Both animators are cancelled only when both exist; if either is null, neither is
            // cancelled.
            if(this.activity.firstCountdownAnimator != null && this.activity.secondCountdownAnimator != null) {
                this.activity.firstCountdownAnimator.cancel();
                this.activity.secondCountdownAnimator.cancel();
            }

            this.activity.countdownStep = 0;
        }

        super.handleMessage(message);
    }
}
