/*
 * Feeds a ListView with MatchMessageBean rows built from im_fans_list_item_layout, and caches a
 * MatchMessageViewHolder in each row's tag. getView binds the portrait, nickname, age, level, time
 * and content from the item. It also hangs a MatchItemClickListener on the whole row, so a tap
 * opens that user's profile. Unlike the follow lists, the level text is the bean's single level
 * value whatever the sex.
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

public class MatchMessageAdapter extends BaseAdapter {
    private List<MatchMessageBean> matches;
    Context context;

    /**
     * The context comes first and the list second, the reverse of the other adapters here.
     */
    public MatchMessageAdapter(Context context,List<MatchMessageBean> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public int getCount() {
        return matches!=null ? matches.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchMessageViewHolder matchMessageViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_fans_list_item_layout, null);
            matchMessageViewHolder = new MatchMessageViewHolder(this,convertView);
            convertView.setTag(matchMessageViewHolder);
        } else {
            matchMessageViewHolder = (MatchMessageViewHolder) convertView.getTag();
        }
        MatchMessageBean bean = matches.get(position);
        AppUtils.loadCircleImage(context,bean.getAppface(),R.drawable.default_newblogfaceico,matchMessageViewHolder.portrait);
        matchMessageViewHolder.nickname.setText(bean.getNickname());
        // Joining with "" gives setText a String, not an int read as a resource id.
        matchMessageViewHolder.age.setText(""+bean.getAge());
        // Only sex 1 and 2 set backgrounds. Any other value clears the backgrounds so the row last
        // bound to this view does not show through.
        if(bean.getSex()==1){
            matchMessageViewHolder.age.setBackgroundResource(R.drawable.boy);
            matchMessageViewHolder.level.setBackgroundResource(R.drawable.like_user_lv);
        }else if(bean.getSex()==2){
            matchMessageViewHolder.age.setBackgroundResource(R.drawable.girl);
            matchMessageViewHolder.level.setBackgroundResource(R.drawable.like_user_charm);
        }else{
            matchMessageViewHolder.age.setBackgroundResource(0);
            matchMessageViewHolder.level.setBackgroundResource(0);
        }
        // The level text is set for every sex, including values other than 1 and 2, which get no
        // background.
        matchMessageViewHolder.level.setText(""+bean.getLevel());
        matchMessageViewHolder.followTime.setText(TimeUtil.getTimeShowString(bean.getTimeline(), false));
        matchMessageViewHolder.sign.setText(bean.getContent());
        // The listener is replaced on every bind, so a recycled row opens the profile of the bean
        // it now shows.
        convertView.setOnClickListener(new MatchItemClickListener(this,bean));
        return convertView;
    }
}
