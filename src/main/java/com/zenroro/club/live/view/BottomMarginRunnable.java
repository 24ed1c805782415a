package com.zenroro.club.live.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows the emotion panel and lifts the GL view above it.
 */
class BottomMarginRunnable implements Runnable {
    final LiveMasterLayout layout;

    BottomMarginRunnable(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.emotionLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.glSurfaceView.getLayoutParams();
        params.bottomMargin = layout.emotionLayout.getHeight();
        layout.glSurfaceView.setLayoutParams(params);
    }
}
