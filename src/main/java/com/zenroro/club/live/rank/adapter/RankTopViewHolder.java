/*
 * Caches the view references of a top-three row so RankListAdapter can restyle and rebind a
 * recycled row; getView stores it as the row's tag and checks the tag's type before reuse.
 */
package com.zenroro.club.live.rank.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankTopViewHolder {
    LinearLayout menuLayout; // 条目的背景
    ImageView rankingImg; // 前三名的排名样式
    ImageView avatarImg; // 用户头像
    TextView nameText; // 用户名称
    ImageView sexImg;  // 用户的性别
    TextView levelText; // 用户等级
    TextView todayNumberText;
    ImageView vipImg; // 用户VIP等级
    RelativeLayout avatarMenu; // 用户头像的背景样式
    TextView couponNumberText; // 用户的id
    ImageView liangIcon;

    final RankListAdapter adapter;


    RankTopViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
