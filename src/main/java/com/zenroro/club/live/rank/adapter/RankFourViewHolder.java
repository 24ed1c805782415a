/*
 * Caches the view references of one row for rank four onward, so RankListAdapter can rebind a
 * recycled row without repeating its findViewById lookups.
 */
package com.zenroro.club.live.rank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 第4名及以后的样式
class RankFourViewHolder {

    TextView rankText; // 名次显示
    ImageView avatarImg; // 用户头像

    TextView nameText; // 用户名称
    ImageView sexImg; // 用户性别
    TextView levelText;
    TextView couponNumberText;
    ImageView vipImg;

    ImageView liangIcon;
     TextView todayNumberText;



    final RankListAdapter adapter;


    RankFourViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
