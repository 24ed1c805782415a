/*
 * Caches the child views of one follow/fans row, so FollowFansAdapter.getView looks them up once
 * per inflated row rather than on every bind.
 */
package com.zenroro.club.settings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.R;

class FollowFansHolder {
    LinearLayout container;
    ImageView portrait;
    TextView nickname;
    TextView age;
    TextView level;
    ImageView state;
    TextView sign;

    final FollowFansAdapter adapter;

    /**
     * Expects the inflated follow_fans_item_layout; an id missing from that view leaves its field
     * null, and getView then fails when it sets text on it.
     */
    public FollowFansHolder(FollowFansAdapter adapter, View view) {
        this.adapter = adapter;
        portrait = (ImageView) view.findViewById(R.id.follow_and_fans_item_portrait);
        nickname = (TextView) view.findViewById(R.id.follow_and_fans_item_nickname);
        age = (TextView) view.findViewById(R.id.follow_and_fans_item_age);
        level = (TextView) view.findViewById(R.id.follow_and_fans_item_level);
        state = (ImageView) view.findViewById(R.id.follow_and_fans_item_state);
        sign = (TextView) view.findViewById(R.id.follow_and_fans_item_sign);
        container = (LinearLayout) view.findViewById(R.id.click_container);
    }
}
