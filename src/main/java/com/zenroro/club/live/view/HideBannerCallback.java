package com.zenroro.club.live.view;

import android.view.View;

/**
 * Hides the effect when its frame animation is over.
 */
class HideBannerCallback implements CompletionListener {
    final LiveMasterLayout layout;

    HideBannerCallback(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onComplete() {
        layout.headBombFireView.setVisibility(View.GONE);
    }
}
