/*
 * Binds a list of Friends into follow/fans rows for an AdapterView, reusing recycled rows through
 * a FollowFansHolder stored as each row's tag. getView loads the avatar with Glide and fills in
 * the name and age. It picks the level value and the badges by sex, and gives every row the same
 * blocked-by-you caption while hiding the state icon.
 */
package com.zenroro.club.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.zenroro.club.bean.Friends;

import java.util.List;

public class FollowFansAdapter extends BaseAdapter {

    private List<Friends> friends;
    private Context context;

    public FollowFansAdapter(List<Friends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list.
        return friends != null ? friends.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowFansHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row root in the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
            holder = new FollowFansHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FollowFansHolder) convertView.getTag();
        }

        Friends friend = friends.get(position);

        Glide.with(context)
                .load(friend.getAppface())
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a.a.a.a.b_2(context)})
                .into(holder.portrait);

        holder.nickname.setText(friend.getNickname());
        // Appending an empty string turns the age into a String; passing the int directly would
        // pick the setText overload that expects a string resource id.
        holder.age.setText(friend.getAge() + "");

        // Sex 1 shows the wealth level with the boy badge; any other value, including 0, shows the
        // charm level with the girl badge.
        if (friend.getSex() == 1) {
            holder.level.setText(friend.getWealthLevel() + "");
            holder.level.setBackgroundResource(R.drawable.like_user_lv);
            holder.age.setBackgroundResource(R.drawable.boy);
        } else {
            holder.level.setText(friend.getCharmLevel() + "");
            holder.level.setBackgroundResource(R.drawable.like_user_charm);
            holder.age.setBackgroundResource(R.drawable.girl);
        }

        holder.sign.setText("已被你拉黑");
        holder.state.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
