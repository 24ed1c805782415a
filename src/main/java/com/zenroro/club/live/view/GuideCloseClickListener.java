package com.zenroro.club.live.view;

import android.view.View;

/**
 * Closes the first-run swipe guide for good.
 */
class GuideCloseClickListener implements View.OnClickListener {
    final LiveMainFrameLayout layout;

    GuideCloseClickListener(LiveMainFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.guideLayout.setVisibility(View.GONE);
        layout.constantPrefs.put("live_guide", true);
    }
}
