/*
 * Opens the web page of a tapped official notice in BannerWebViewActivity, passing the feed's url
 * and title as intent extras.
 */
package com.zenroro.club.msg.fragment.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.live.activity.BannerWebViewActivity;

class OfficialMsgItemClickListener implements AdapterView.OnItemClickListener {
	final OfficialMsgActivity activity;
	
	OfficialMsgItemClickListener(OfficialMsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OfficialBean item = (OfficialBean) parent.getAdapter().getItem(position);
		// Rows with no item, no feed or an empty url are ignored, so the tap does nothing; a null
		// title is still passed as is.
		if (item != null && item.getFeed() != null && !TextUtils.isEmpty(item.getFeed().getUrl())) {
	        Intent intent = new Intent(activity, BannerWebViewActivity.class);
	        intent.putExtra("url", item.getFeed().getUrl());
	        intent.putExtra("title", item.getFeed().getTitle());
	        activity.startActivity(intent);
		}
	}

}
