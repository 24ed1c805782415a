/*
 * Lists coin recharge records, one row per RechargeDetail, and recycles rows through a
 * RechargeDetailHolder tag. Each row shows the date part of the timeline, the coin amount in the
 * content view, and the payment method in the balance view.
 */
package com.zenroro.club.settings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.recharge.RechargeDetailResponse;

import java.util.ArrayList;

public class RechargeDetailAdapter extends BaseAdapter {

    private ArrayList<RechargeDetailResponse.RechargeDetail> details;
    private Context context;

    public RechargeDetailAdapter(Context context, ArrayList<RechargeDetailResponse.RechargeDetail> details) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size is called without a check.
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeDetailHolder holder;

        if (convertView == null) {
            holder = new RechargeDetailHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_detail_item_layout, null);
            holder.date = (TextView) convertView.findViewById(R.id.gold_detail_date);
            holder.content = (TextView) convertView.findViewById(R.id.gold_detail_content);
            holder.balance = (TextView) convertView.findViewById(R.id.gold_detail_balance);
            convertView.setTag(holder);
        } else {
            holder = (RechargeDetailHolder) convertView.getTag();
        }

        RechargeDetailResponse.RechargeDetail detail = details.get(position);

        if (detail != null) {
            // Takes the text before the first space of the timeline: 'day time' gives 'day', and a
            // value with no space is kept whole.
            setTextIfNotEmpty(detail.getTimeline().split(" ")[0], holder.date);
            setTextIfNotEmpty(detail.getCoin() + "", holder.content);
            // This is set directly, so an empty payment method clears the view, unlike the two
            // fields above.
            holder.balance.setText(detail.getPaymethod());
        }
        return convertView;
    }

    /**
     * Null or empty text is skipped, leaving the recycled view's earlier text in place.
     */
    private void setTextIfNotEmpty(String content, TextView view) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }
}
