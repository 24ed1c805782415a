package com.zenroro.club.like.fragment;

import android.view.View;

import com.zenroro.club.home.activity.HomeActivity;

class HomeButtonClickListener implements View.OnClickListener {
    final LikeFragment fragment;

    HomeButtonClickListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) this.fragment.getContext()).selectTab(1);
        this.fragment.tipView.setVisibility(View.GONE);
    }
}
