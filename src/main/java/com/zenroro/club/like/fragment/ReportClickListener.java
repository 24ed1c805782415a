package com.zenroro.club.like.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.my.activity.ReportActivity;

class ReportClickListener implements View.OnClickListener {
    final LikeFragment fragment;

    ReportClickListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.toUserInfo != null) {
            Intent intent = new Intent(this.fragment.contextRef.get(), ReportActivity.class);
            intent.putExtra("touid", this.fragment.toUserInfo.getUid());
            ((Activity) this.fragment.contextRef.get()).startActivity(intent);
            this.fragment.moreDialog.dismiss();
        }
    }
}
