/*
 * Shows a user's gift records in a list, reusing rows through a MyGiftHolder kept as the view tag.
 * The type given at construction decides whether each row reads as a gift received or a gift sent.
 * Each row shows the gift image fetched by gift id, the time, the other user's nickname, and the
 * gift name with its count.
 */
package com.zenroro.club.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.MyGiftResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.settings.activity.MyGiftActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    private List<MyGiftResponse.MyGift> gifts;
    private Context context;
    /**
     * Compared against MyGiftActivity.GET_TAB and SEND_TAB in getView, and fixed for the adapter's
     * lifetime.
     */
    private int type;

    public MyGiftAdapter(Context context, List<MyGiftResponse.MyGift> gifts, int type) {
        this.gifts = gifts;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGiftHolder holder;
        if (convertView == null) {
            holder = new MyGiftHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.my_gift_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.my_gift_item_img);
            holder.time = (TextView) convertView.findViewById(R.id.my_gift_item_time);
            holder.tips = (TextView) convertView.findViewById(R.id.my_gift_item_tips);
            holder.name = (TextView) convertView.findViewById(R.id.my_gift_item_name);
            holder.num = (TextView) convertView.findViewById(R.id.my_gift_item_num);
            convertView.setTag(holder);
        } else {
            holder = (MyGiftHolder) convertView.getTag();
        }

        MyGiftResponse.MyGift gift = gifts.get(position);

        // A null entry leaves the row's views as they were.
        if (gift != null) {
            AppUtils.loadImage(context, ServerConfig.getGiftUrl(gift.getGiftid()), 0, holder.image);
            holder.time.setText(gift.getTimeline());
            // GET_TAB labels the row as received and SEND_TAB as sent to; for any other type the
            // label is not set.
            if (type == MyGiftActivity.GET_TAB) {
                holder.tips.setText("收到");
            } else if (type == MyGiftActivity.SEND_TAB) {
                holder.tips.setText("送给");
            }
            holder.name.setText(gift.getNickname());
            // Gift name, a literal x, then the count: name Rose with count 3 gives Rosex3.
            holder.num.setText(gift.getGift_name() + "x" + gift.getGift_num());
        }

        return convertView;
    }
}
