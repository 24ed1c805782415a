package com.zenroro.club.like.fragment;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;

class ImageReloadClickListener implements View.OnClickListener {
    final LikeCardHolder holder;

    ImageReloadClickListener(LikeCardHolder likeCardHolder) {
        holder = likeCardHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.fragment.pendingImageUrl != null) {
            Glide.with((Activity) holder.fragment.contextRef.get()).load(holder.fragment.pendingImageUrl).override(holder.fragment.screenWidth, holder.fragment.screenWidth).centerCrop().into(holder.fragment.cardImageView);
        }
        holder.fragment.animateCard(1, 0, -1);
    }
}
