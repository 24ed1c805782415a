package com.zenroro.club.like.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LikeFragment fragment;

    DismissClickListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.moreDialog.dismiss();
    }
}
