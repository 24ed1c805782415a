/*
 * Lists hosts as rows of cover image, region, nickname and viewer count. getView inflates a row
 * once and keeps its views in a LiveEndViewHolder stored as the row's tag. On every call it
 * rebinds the text and loads the cover through loadBackground.
 */
package com.zenroro.club.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class LiveEndAdapter  extends BaseAdapter {

	private List<HallMasterData> items = null;
	private Context context;

	public LiveEndAdapter(List<HallMasterData> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is read directly, so it must not be null; its size
		// and order are what the list view shows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LiveEndViewHolder holder;
		// Views are looked up only when a row is inflated; recycled rows reuse the holder kept in
		// the tag.
		if(convertView == null){
			holder = new LiveEndViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.liveend_list_layout, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.list_item_image);
			holder.regionText = (TextView)convertView.findViewById(R.id.postionnumber);
			holder.nicknameText = (TextView)convertView.findViewById(R.id.myuserstartitle);
			holder.viewersText = (TextView)convertView.findViewById(R.id.viewnumber);
			convertView.setTag(holder);
		}else{
			holder = (LiveEndViewHolder)convertView.getTag();
		}
		HallMasterData item = items.get(position);
		loadBackground(item,holder.iconView );
		holder.regionText.setText(item.getRegion());
		holder.nicknameText.setText(item.getNickname());
		// Concatenating with an empty string turns the numeric viewer count into text, avoiding
		// setText(int), which would treat the number as a resource id.
		holder.viewersText.setText("" + item.getView_num());
		return convertView;
	}

	private void loadBackground(HallMasterData item, ImageView iconView) {
		String bgurl = item.getRoombg();
		// With an empty URL the default background is shown, so a recycled row drops the last
		// image it showed.
		if(!TextUtils.isEmpty(bgurl)){
			AppUtils.loadImage(context,bgurl,R.drawable.default_dynamic_bg, iconView);
		}else{
			iconView.setImageResource(R.drawable.default_dynamic_bg);
		}
	}

}
