/*
 * Opens UserInfoActivity for the user tapped in FollowFragment's list.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.FollowFriends;
import com.zenroro.club.my.activity.UserInfoActivity;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final FollowFragment fragment;
    FollowItemClickListener(FollowFragment qveryHistoryFragment) {
        fragment = qveryHistoryFragment;
    }

    @Override
    public void onItemClick( final AdapterView<?> parent,  View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        intent.putExtra("touid",Integer.valueOf(((FollowFriends) parent.getAdapter().getItem(position)).getUid()));
        fragment.startActivity(intent);

    }
}
