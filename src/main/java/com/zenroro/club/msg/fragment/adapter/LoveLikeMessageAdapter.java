/*
 * Feeds a list widget with one row per MatchMessageBean. Each row is inflated from
 * im_fans_list_item_layout only once, and its child views are cached in a
 * LoveLikeMessageViewHolder stored as the row's tag. getView binds the avatar, nickname, age,
 * level, a formatted time and the content text, and restyles the age and level badges by sex. The
 * adapter stores the list reference it was given, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class LoveLikeMessageAdapter extends BaseAdapter {

    public LoveLikeMessageAdapter(Context context, List<MatchMessageBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    private List<MatchMessageBean> messages;
    private Context context;

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of throwing.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after items move the same id refers to a different message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoveLikeMessageViewHolder viewHolder = null;
        if (convertView == null) {
            // A null parent means the root's XML layout params are not applied. The holder's
            // findViewById lookups run only here and are reused on every later bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.im_fans_list_item_layout, null);
            viewHolder = new LoveLikeMessageViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set by setTag when it was first inflated.
            viewHolder = (LoveLikeMessageViewHolder) convertView.getTag();
        }
        MatchMessageBean msg = messages.get(position);
        AppUtils.loadCircleImage(context, msg.getAppface(), R.drawable.default_newblogfaceico, viewHolder.portrait);
        viewHolder.nickname.setText(msg.getNickname());
        // Concatenating with an empty string yields the value as text, e.g. age 23 becomes "23".
        viewHolder.age.setText(msg.getAge() + "");
        // Only sex 1 and 2 restyle the badges; any other value clears the backgrounds the recycled
        // row last had.
        if (msg.getSex() == 1) {
            viewHolder.age.setBackgroundResource(R.drawable.boy);
            viewHolder.level.setBackgroundResource(R.drawable.like_user_lv);
        } else if (msg.getSex() == 2) {
            viewHolder.age.setBackgroundResource(R.drawable.girl);
            viewHolder.level.setBackgroundResource(R.drawable.like_user_charm);
        } else {
            viewHolder.age.setBackgroundResource(0);
            viewHolder.level.setBackgroundResource(0);
        }
        viewHolder.level.setText(msg.getLevel() + "");
        // The stored timeline value is turned into display text by TimeUtil before it reaches the
        // row.
        viewHolder.followTime.setText(TimeUtil.getTimeShowString(msg.getTimeline(), false));
        viewHolder.sign.setText(msg.getContent());
        return convertView;
    }
}
