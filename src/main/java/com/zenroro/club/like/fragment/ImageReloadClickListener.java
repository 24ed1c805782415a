package com.zenroro.club.like.fragment;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.f_2;

class ImageReloadClickListener implements View.OnClickListener {
    final LikeCardHolder holder;

    ImageReloadClickListener(LikeCardHolder likeCardHolder) {
        holder = likeCardHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.fragment.pendingImageUrl != null) {
            f_2.a((Activity) holder.fragment.contextRef.get()).a(holder.fragment.pendingImageUrl).a(holder.fragment.screenWidth, holder.fragment.screenWidth).d().a(holder.fragment.cardImageView);
        }
        holder.fragment.animateCard(1, 0, -1);
    }
}
