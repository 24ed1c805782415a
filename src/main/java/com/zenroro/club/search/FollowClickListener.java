/*
 * Follow checkbox click handler: it reads the box's checked state after the tap and asks the
 * adapter to follow this row's result when checked, or to cancel following when unchecked.
 */
package com.zenroro.club.search;

import android.view.View;

import com.zenroro.club.bean.http.SearchResultResponse.SearchResult;

class FollowClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final ViewHolder holder;
    final SearchResult result;

    FollowClickListener(SearchResultAdapter adapter, ViewHolder holder, SearchResult result) {
        this.adapter = adapter;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        adapter.requestFollow(holder.followCheck.isChecked(), result);
    }

}
