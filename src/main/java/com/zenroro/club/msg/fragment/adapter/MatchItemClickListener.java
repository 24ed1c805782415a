/*
 * Opens UserInfoActivity for the clicked match row. It passes the bean's uid as the "touid" extra
 * and starts the activity from the adapter's package-visible context field.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.my.activity.UserInfoActivity;

class MatchItemClickListener implements View.OnClickListener {

    final MatchMessageAdapter adapter;
    final MatchMessageBean bean;

    MatchItemClickListener(MatchMessageAdapter adapter, MatchMessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,UserInfoActivity.class);
        intent.putExtra("touid",bean.getUid());
        adapter.context.startActivity(intent);
    }
}
