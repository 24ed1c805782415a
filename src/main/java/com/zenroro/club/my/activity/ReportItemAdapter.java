/*
 * Shows ReportActivity.reportItems as rows that each hold a name, a choice icon and a divider.
 * Each row's look follows the item's isClick flag. Rows are recycled through a
 * ReportItemViewHolder stored in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.zenroro.club.my.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.ReportResponse;

class ReportItemAdapter extends BaseAdapter {
    final ReportActivity activity;

    public ReportItemAdapter(ReportActivity reportactivity) {
        activity = reportactivity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list live, so changes there show after notifyDataSetChanged.
        return activity.reportItems.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.reportItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, because the items carry no stable id of their own.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ReportItemViewHolder reportitemviewholder;
        // A null convertView means no row can be reused, so a new one is inflated and its views
        // are looked up once.
        if(view == null)
        {
            reportitemviewholder = new ReportItemViewHolder(this);
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // from a parent.
            view = LayoutInflater.from(activity).inflate(R.layout.report_item_layout, null);
            reportitemviewholder.nameText = (TextView)view.findViewById(R.id.report_item_name);
            reportitemviewholder.choiceImage = (ImageView)view.findViewById(R.id.report_item_choice);
            reportitemviewholder.lineView = (TextView)view.findViewById(R.id.report_item_line);
            view.setTag(reportitemviewholder);
        } else
        {
            // A recycled row returns the holder set when it was first inflated.
            reportitemviewholder = (ReportItemViewHolder)view.getTag();
        }
        ReportResponse.ReportCfgObject reportcfgobject = activity.reportItems.get(i);
        reportitemviewholder.nameText.setText(reportcfgobject.getName());
        // Both branches set the color and the icon, because a recycled row still carries the
        // previous item's state.
        if(reportcfgobject.isClick())
        {
            reportitemviewholder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
            reportitemviewholder.choiceImage.setImageResource(R.drawable.choice_yes);
        } else
        {
            reportitemviewholder.choiceImage.setImageResource(R.drawable.choice_no);
            reportitemviewholder.nameText.setTextColor(activity.getResources().getColor(R.color.like_lovenumbertext));
        }
        // The last item has no divider line
        if(i == activity.reportItems.size() - 1)
            reportitemviewholder.lineView.setVisibility(View.GONE);
        else
            reportitemviewholder.lineView.setVisibility(View.VISIBLE);
        return view;
    }
}
