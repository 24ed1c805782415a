package com.zenroro.club.like.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final LikeFragment fragment;

    NoOpClickListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
