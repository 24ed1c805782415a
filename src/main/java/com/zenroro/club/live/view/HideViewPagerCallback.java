package com.zenroro.club.live.view;

import android.view.View;

/**
 * Hides the effect when its frame animation is over.
 */
class HideViewPagerCallback implements CompletionListener {
    final LiveMasterLayout layout;

    HideViewPagerCallback(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onComplete() {
        layout.headFireView.setVisibility(View.GONE);
    }
}
