/*
 * Opens UserInfoActivity for the fan tapped in FansFragment's list.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.FansFriends;
import com.zenroro.club.my.activity.UserInfoActivity;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansFragment fragment;
    FansItemClickListener(FansFragment qveryHistoryFragment) {
        fragment = qveryHistoryFragment;
    }

    @Override
    public void onItemClick( final AdapterView<?> parent,  View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        intent.putExtra("touid",Integer.valueOf(((FansFriends) parent.getAdapter().getItem(position)).getUid()));
        fragment.startActivity(intent);

    }
}
