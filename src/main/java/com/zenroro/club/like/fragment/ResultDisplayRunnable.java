package com.zenroro.club.like.fragment;

import android.view.View;

import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.home.dialog.SuperLikeDialog;

class ResultDisplayRunnable implements Runnable {
    final LikeFragment fragment;
    final int mode;
    final HomeActivity activity;
    final int option;

    ResultDisplayRunnable(LikeFragment likeFragment, int i, HomeActivity homeActivity, int i2) {
        this.fragment = likeFragment;
        this.mode = i;
        this.activity = homeActivity;
        this.option = i2;
    }

    @Override
    public void run() {
        if (this.mode == 1) {
            this.activity.setBottomBarVisible(1);
            this.fragment.cardOverlay.setVisibility(View.GONE);
            this.fragment.cardImageView.setVisibility(View.VISIBLE);
            this.fragment.cardContainer.setVisibility(View.GONE);
            this.fragment.cardContainer.scrollTo(0, 0);
        } else {
            this.fragment.loadingView.setVisibility(View.VISIBLE);
        }
        if (this.option == 0) {
            this.fragment.cardStack.setMode(this.option);
        } else if (this.option == 1) {
            this.fragment.cardStack.setMode(this.option);
        } else if (this.option == 2) {
            this.fragment.superLikeDialog = new SuperLikeDialog(this.fragment.contextRef.get());
            this.fragment.superLikeDialog.setListener(this.fragment);
            this.fragment.superLikeDialog.show();
        }
        if (this.fragment.cardContainer.getVisibility() == 8) {
            this.fragment.loadingView.setVisibility(View.GONE);
        }
        this.fragment.pendingImageUrl = null;
    }
}
