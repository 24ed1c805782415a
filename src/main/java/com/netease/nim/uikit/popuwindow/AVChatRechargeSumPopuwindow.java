/*
 * Shows a full-width notice with the energy spent in the finished call, then removes itself. The
 * constructor schedules a runnable for one second later; it slides the content up out of view and
 * dismisses the popup when that slide ends.
 */
package com.netease.nim.uikit.popuwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.R;

public class AVChatRechargeSumPopuwindow extends BasePopuWindow {
    private TextView tv;
    private Handler handler = new Handler();

    public AVChatRechargeSumPopuwindow(Context context, int energy) {
        View view = LayoutInflater.from(context).inflate(R.layout.avchat_recharge_sum_popu_layout, null);
        setContentView(view);

        tv = (TextView) view.findViewById(R.id.tv_avchat_recharge_content);

        tv.setText("会话结束,共消费" + energy + "能量");

        setAnimationStyle(R.style.AnimTopIn);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The one-second delay starts at construction, not when the popup is shown.
        handler.postDelayed(timeRunnable, 1000);
    }

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves from 0 to minus the content height. For example, a 120-pixel view rises 120
            // pixels, just clearing its own top edge before dismiss runs.
            ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY", 0f, -getContentView().getHeight());
            animator.setDuration(300);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }
            });

            animator.start();
        }
    };

}
