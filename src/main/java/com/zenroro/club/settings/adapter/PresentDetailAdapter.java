/*
 * Lists cash-out records, one row per PresentDetail, and recycles rows through a
 * PresentDetailHolder tag. Each row shows the date part of the record's timestamp, the amount, the
 * mode text, and a coloured status label chosen from the numeric state.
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
import com.zenroro.club.bean.http.PresentDetailResponse;

import java.util.ArrayList;

public class PresentDetailAdapter extends BaseAdapter {

    private ArrayList<PresentDetailResponse.PresentDetail> details;
    private Context context;

    public PresentDetailAdapter(Context context, ArrayList<PresentDetailResponse.PresentDetail> details) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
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


    /**
     * Suppresses the lint warning about inflating with a null parent, which getView does below.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PresentDetailHolder holder;

        if (convertView == null) {
            holder = new PresentDetailHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.present_detail_item_layout, null);
            holder.date = (TextView) convertView.findViewById(R.id.present_detail_date);
            holder.price = (TextView) convertView.findViewById(R.id.present_detail_price);
            holder.type = (TextView) convertView.findViewById(R.id.present_detail_type);
            holder.state = (TextView) convertView.findViewById(R.id.present_detail_state);
            convertView.setTag(holder);
        } else {
            holder = (PresentDetailHolder) convertView.getTag();
        }

        PresentDetailResponse.PresentDetail detail = details.get(position);

        if (detail != null) {
            // Keeps only the text before the first space, so 'day time' becomes 'day'; a value
            // without a space is used whole.
            setTextIfNotEmpty(detail.getDatetime().split(" ")[0], holder.date);
            setTextIfNotEmpty(detail.getMoney() + "", holder.price);
            holder.type.setText(detail.getMode());

            // State 0 shows processing, 1 shows cash-out success and 2 shows operation failed,
            // each with its own colour resource; any other value leaves the label's text and
            // colour unchanged.
            if (detail.getState() == 0) {
                holder.state.setText("处理中");
                holder.state.setTextColor(context.getResources().getColor(R.color.color_43b1fd));
            } else if (detail.getState() == 1) {
                holder.state.setText("兑现成功");
                holder.state.setTextColor(context.getResources().getColor(R.color.color_10e000));
            } else if (detail.getState() == 2) {
                holder.state.setText("操作失败");
                holder.state.setTextColor(context.getResources().getColor(R.color.color_fd4343));
            }

        }

        return convertView;
    }

    /**
     * Skips null or empty strings, so the view keeps its previous text instead of being cleared.
     */
    private void setTextIfNotEmpty(String content, TextView view) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }
}
