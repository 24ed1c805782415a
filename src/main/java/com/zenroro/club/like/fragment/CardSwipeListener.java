package com.zenroro.club.like.fragment;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse.photos;
import com.zenroro.club.like.view.CardItemView;
import com.zenroro.club.like.view.CardSlideCallback;

import java.util.ArrayList;
import java.util.List;

class CardSwipeListener implements CardSlideCallback {
    final LikeFragment fragment;

    CardSwipeListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onSwiped(int i) {
        if (this.fragment.users.size() > 0) {
            photos photos = new photos();
            photos.setImg_url(this.fragment.users.get(i).getAppface());
            List arrayList = new ArrayList();
            arrayList.add(photos);
            this.fragment.showPhotoPreview(arrayList);
            return;
        }
        Log.d("mr", "============wdwd=============");
        this.fragment.showEmptyState();
    }

    @Override
    public void onPositionChanged(int i, int i2) {
        this.fragment.lastUserId = this.fragment.users.get(i).getUid();
        LikeFragment likeFragment = this.fragment;
        likeFragment.swipeCount++;
        if (this.fragment.swipeCount == 10) {
            this.fragment.showSwipeTip();
        } else if (this.fragment.swipeCount % 100 == 10) {
            this.fragment.showSwipeTip();
        }
        this.fragment.viewedUsers.add(this.fragment.users.get(i).getUid() + "_");
        this.fragment.likedUsers.put("" + this.fragment.users.get(i).getUid(), Integer.valueOf(this.fragment.users.get(i).getUid()));
        LikeFragment.handleLikeSwipe(this.fragment, i, i2, this.fragment.users.get(i));
    }

    @Override
    public void onCardClicked(View view, int i) {
        boolean equals = "vivo".equals(Build.MANUFACTURER);
        this.fragment.loadUserRoomInfo(this.fragment.users.get(i).getUid());
        this.fragment.cardImageView = (ImageView) view.findViewById(R.id.card_image_view);
        if (equals) {
            this.fragment.cardTop = view.getTop() + 20;
        } else {
            this.fragment.cardTop = view.getTop() + 29;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.cardOverlay.getLayoutParams();
        layoutParams.height = this.fragment.cardImageView.getHeight();
        layoutParams.width = this.fragment.cardImageView.getWidth() + 1;
        layoutParams.addRule(14);
        layoutParams.setMargins(0, this.fragment.cardTop, 0, 0);
        this.fragment.cardOverlay.setLayoutParams(layoutParams);
        this.fragment.scaleYFactor = (((float) this.fragment.screenWidth) * 1.0f) / ((float) this.fragment.cardImageView.getHeight());
        this.fragment.scaleXFactor = (((float) this.fragment.screenWidth) * 1.0f) / ((float) this.fragment.cardImageView.getWidth());
        this.fragment.cardWidth = this.fragment.cardImageView.getWidth();
        this.fragment.cardHeight = this.fragment.cardImageView.getHeight();
        this.fragment.animateCard(0, 1, -1);
    }

    @Override
    public void onDragProgress(float f) {
        CardItemView firstSlideView = this.fragment.cardStack.getFirstSlideView();
        View findViewById = firstSlideView.findViewById(R.id.item_swipe_left_indicator);
        float f2 = f > 0.0f ? f : 0.0f;
        findViewById.setAlpha(f2);
        findViewById = firstSlideView.findViewById(R.id.item_swipe_right_indicator);
        f2 = f < 0.0f ? -f : 0.0f;
        findViewById.setAlpha(f2);
        if (((double) f) == -1000.0d) {
            firstSlideView.findViewById(R.id.item_swipe_left_indicator).setAlpha(0.0f);
            firstSlideView.findViewById(R.id.item_swipe_right_indicator).setAlpha(0.0f);
        }
    }

    @Override
    public boolean canSwipe(int i) {
        return this.fragment.isSwipeable(i);
    }
}
