/*
 * Item click handler that turns a tap in the industry list into a single selection. It flags every
 * industry sharing the tapped trade id, clears the flag on the rest, refreshes the adapter, and
 * records the chosen name and id on the activity.
 */
package com.zenroro.club.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.my.IndustryResponse;

import java.util.List;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    final IndustryChoiceActivity activity;
    final List industries;

    IndustryItemClickListener(IndustryChoiceActivity activity, List industries) {
        this.activity = activity;
        this.industries = industries;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int tradeId = ((IndustryResponse.Industry) industries.get(i)).getTrade_id();
        // Matching is by trade id rather than by position, so every row carrying the tapped row's
        // id is flagged.
        for (int j = 0; j < industries.size(); j++) {
            if (((IndustryResponse.Industry) industries.get(j)).getTrade_id() == tradeId) {
                ((IndustryResponse.Industry) industries.get(j)).setOnClick(true);
            } else {
                ((IndustryResponse.Industry) industries.get(j)).setOnClick(false);
            }
        }


        activity.adapter.notifyDataSetChanged();
        activity.tradeName = ((IndustryResponse.Industry) industries.get(i)).getName() ;
        activity.selectedTradeId = tradeId;

    }
}
