/*
 * Shows recharge price options; each row has a scaled amount, an optional bonus percentage and a
 * price button. All rows share the one touch listener given at construction. Each button carries
 * its price as a tag, so the listener can tell which option was touched.
 */
package com.zenroro.club.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.RechargeRebate;

import java.util.ArrayList;

public class RechargeRebateAdapter extends BaseAdapter {
    private View.OnTouchListener touchListener;
    private ArrayList<RechargeRebate> rebates;
    private Context context;
    private int selected;
    /**
     * Multiplier applied to every price; while it is 0, getCount reports no rows.
     */
    private int num;

    public RechargeRebateAdapter(Context context, int num, ArrayList<RechargeRebate> rebates, View.OnTouchListener listener) {
        this.num = num;
        this.rebates = rebates;
        this.context = context;
        this.touchListener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selected = index;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the list shows the new multiplier only after the next
     * refresh, such as one from setSelectedIndex.
     */
    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int getCount() {
        return rebates != null && num != 0 ? rebates.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeRebateHolder holder;

        if (convertView == null) {
            holder = new RechargeRebateHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_item_layout, null);
            holder.num = (TextView) convertView.findViewById(R.id.recharge_num);
            holder.tips = (TextView) convertView.findViewById(R.id.recharge_tips);
            holder.button = (TextView) convertView.findViewById(R.id.recharge_num_btn);
            // Attached once per inflated row, so recycled rows keep the same listener.
            holder.button.setOnTouchListener(touchListener);
            convertView.setTag(holder);
        } else {
            holder = (RechargeRebateHolder) convertView.getTag();
        }

        RechargeRebate bean = rebates.get(position);

        if (bean != null && num != 0) {
            // Price times the multiplier: price 6 with num 10 shows 60.
            holder.num.setText(bean.getPrice() * num + "");

            // A non-zero rebate shows either a first-recharge bonus label or a plain bonus label,
            // so rebate 10 ends in 10%; a rebate of zero hides and clears the label.
            if (bean.getRebate() != 0) {
                if (bean.isFirst_pay()) {
                    holder.tips.setText("首冲奖励" + bean.getRebate() + "%");
                } else {
                    holder.tips.setText("奖励" + bean.getRebate() + "%");
                }
                holder.tips.setVisibility(View.VISIBLE);
            } else {
                holder.tips.setVisibility(View.GONE);
                holder.tips.setText("");
            }
            holder.button.setText("￥" + bean.getPrice());
            holder.button.setTag(bean.getPrice());
        }

        return convertView;
    }
}
