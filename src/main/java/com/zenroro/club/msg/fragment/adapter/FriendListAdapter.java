/*
 * Feeds a ListView with Friends items of two kinds: group titles, which show the item's nickname
 * as the heading, and friend rows. getItemViewType maps each item's own view type to one of the
 * two kinds, and getView picks the holder, layout and binding for that kind. Title rows use
 * friend_list_group_title_view_item_layout with a GroupTitleViewHolder. Friend rows use
 * friend_list_relation_and_normal_item_layout with a FriendViewHolder that is filled in right
 * after inflation.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.zenroro.club.R;
import com.zenroro.club.bean.Friends;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    private List<Friends> friends;
    private Context context;

    public FriendListAdapter(List<Friends> friends,Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        return friends!=null?friends.size():0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must match the two values getItemViewType can return, 0 and 1.
        return 2;
    }

    // 0: group title, 1: relation and normal friend
    @Override
    public int getItemViewType(int position) {
        // Only a view type of 0 maps to the title kind. A view type of 1, and any other value such
        // as 2, maps to 1, because both arms of the inner test return 1.
        return friends.get(position).getViewType()==0?0:
                friends.get(position).getViewType()==1?
                        1:1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendViewHolder friendViewHolder;
        GroupTitleViewHolder groupTitleViewHolder=null;
        int itemType = getItemViewType(position);
        //判空以及是否真的是FriendViewHolder
        if(convertView!=null&&convertView.getTag() instanceof FriendViewHolder){
            switch (itemType) {
                case 0:
                    groupTitleViewHolder = (GroupTitleViewHolder) convertView.getTag();
                    friendViewHolder = null;
                    break;
                case 1:
                    friendViewHolder = (FriendViewHolder) convertView.getTag();
                    break;
                default:
                    friendViewHolder = null;
                    break;
            }
        }else {
            //convertView==null或者convertView!=null并且不是FriendViewHolder
            switch (itemType) {
                case 0:
                    groupTitleViewHolder = new GroupTitleViewHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_group_title_view_item_layout, null);
                    groupTitleViewHolder.title = (TextView) convertView.findViewById(R.id.friend_list_item_title);
                    convertView.setTag(groupTitleViewHolder);
                    friendViewHolder = null;
                    break;
                case 1:
                    // Each widget is looked up here, once per inflation, because
                    // FriendViewHolder's constructor stores only the adapter.
                    friendViewHolder = new FriendViewHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_relation_and_normal_item_layout, null);
                    friendViewHolder.icon = (ImageView) convertView.findViewById(R.id.friend_list_item_icon);
                    friendViewHolder.nickname = (TextView) convertView.findViewById(R.id.friend_list_item_nickname);
                    friendViewHolder.age = (TextView) convertView.findViewById(R.id.friend_list_item_ageeee);
                    friendViewHolder.grade = (TextView) convertView.findViewById(R.id.friend_list_item_grade);
                    friendViewHolder.sweetLevel =(TextView) convertView.findViewById(R.id.friend_list_item_qingmidu);
                    friendViewHolder.sign = (TextView) convertView.findViewById(R.id.friend_list_item_sign);
                    convertView.setTag(friendViewHolder);
                    groupTitleViewHolder=null;
                    break;
                default:
                    friendViewHolder = null;
                    break;
            }
        }
        //再设置数值
        Friends friend = friends.get(position);
        switch (itemType) {
            case 0:
                // A title item uses its nickname field as the heading text.
                groupTitleViewHolder.title.setText(friend.getNickname());
                break;
            case 1:
                Glide.with(context).load(friend.getAppface()).bitmapTransform(new Transformation[]{new a.a.a.a.b_2(context)}).into(friendViewHolder.icon);
                friendViewHolder.nickname.setText(friend.getNickname());
                // Joining with "" gives setText a String rather than an int that it would read as
                // a resource id.
                friendViewHolder.age.setText(""+friend.getAge());
                friendViewHolder.sweetLevel.setText(""+friend.getSweetLevel());
                // The sweet level is made visible on every bind, so it always shows on friend
                // rows.
                friendViewHolder.sweetLevel.setVisibility(View.VISIBLE);
                // Same rule as the follow lists: sex 1 shows the wealth level with the boy badge,
                // and any other value shows the charm level with the girl badge. Each branch sets
                // all three values, so recycled values are replaced.
                if(friend.getSex()==1){
                    friendViewHolder.grade.setText(""+friend.getWealthLevel());
                    friendViewHolder.grade.setBackgroundResource(R.drawable.like_user_lv);
                    friendViewHolder.age.setBackgroundResource(R.drawable.boy);
                }else {
                    friendViewHolder.grade.setText(""+friend.getCharmLevel());
                    friendViewHolder.grade.setBackgroundResource(R.drawable.like_user_charm);
                    friendViewHolder.age.setBackgroundResource(R.drawable.girl);
                }

                friendViewHolder.sign.setText(friend.getIntro());
                break;
            default:
                break;
        }
        return convertView;
    }
}
