/*
 * Fills hall list rows with one HallMasterData per host: face, nickname, charm level, viewer
 * count, a rocket-hall flag, a square room cover, and text that depends on the is_common mode.
 * getView reuses rows through a HallViewHolder tag, then delegates to loadFace and setupRoomCover.
 * Those two also attach fresh click listeners bound to the row's data. HallUserClickListener
 * routes face taps back to openUserInfo. HallRoomClickListener routes cover taps to onCoverClick
 * when the mode is 1, or to startLive otherwise.
 */
package com.zenroro.club.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.live.activity.LiveActivity;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.List;

public class HallListAdapter extends BaseAdapter{

	private List<HallMasterData> masters;
	private Context context;
	/**
	 * Cover size in pixels, read once in the constructor from Dimens.value4. The height equals the
	 * width, so every cover is square.
	 */
	private int itemWidth;
	private int itemHeight;
	
	public HallListAdapter(Context context,List<HallMasterData> masters){
		this.masters = masters;
		this.context = context;
		itemWidth = (int)(Dimens.value4);
		itemHeight = itemWidth;
	}
	@Override
	public int getCount() {
		return masters.size();
	}

	@Override
	public Object getItem(int position) {
		return masters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HallViewHolder holder;
		// A single layout serves all rows, so any non-null convertView can be reused with a plain
		// cast of its tag.
		if(convertView == null){
			holder = new HallViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hall_list_item_layout, null);
			holder.topLayout = (RelativeLayout)convertView.findViewById(R.id.hall_list_item_top); 
			holder.face = (ImageView) convertView.findViewById(R.id.hall_list_item_faceimg);//用户头像
			holder.nickname = (TextView) convertView.findViewById(R.id.hall_list_item_nickname);//用户昵称
			holder.gradeLevel = (TextView) convertView.findViewById(R.id.hall_list_item_gradeico);//用户等级征信
			holder.autograph = (TextView) convertView.findViewById(R.id.hall_list_item_autograph);//个性签名
			holder.viewing = (TextView) convertView.findViewById(R.id.hall_list_item_viewing);//正在直播
			holder.livingIcon = (ImageView) convertView.findViewById(R.id.hall_list_item_living_ico);//直播图标
			
			holder.coverImage =  (ImageView) convertView.findViewById(R.id.hall_list_item_image); //直播图片
			holder.viewNum = (TextView) convertView.findViewById(R.id.hall_list_item_viewnum); //用户观看人数
			holder.topLine =  convertView.findViewById(R.id.top_line); //与上一项之间的分隔线
			holder.sign = (TextView) convertView.findViewById(R.id.hall_list_item_sign); //直播预告
			holder.hjFlag = (ImageView)convertView.findViewById(R.id.hall_list_item_hjflag);//是否是火箭厅
			holder.mLevelIcon = (ImageView)convertView.findViewById(R.id.hall_list_item_mlevel);//主持等级
			convertView.setTag(holder);
		}else{
			holder = (HallViewHolder) convertView.getTag();
		}
		// The divider above a row is hidden only on the first row. It must be shown again on every
		// other row, because a recycled row may have had it hidden.
		if(position == 0){
			holder.topLine.setVisibility(View.GONE);
		}else{
			holder.topLine.setVisibility(View.VISIBLE);
		}
		HallMasterData data = masters.get(position);
		loadFace(data,holder.face);
		setTextOrEmpty(data.getNickname(),holder.nickname);
		String roomName = data.getRoomname();
		// Room names are cut to 16 characters plus an ellipsis, so a 20-character name becomes its
		// first 16 characters followed by ..., 19 in all. The room name must not be null, since
		// length() is called on it.
		if(roomName.length() > 16){
			roomName = roomName.substring(0, 16) + "...";
		}
		// The rocket flag shows only for a room id that is non-empty and not "0". isEmpty also
		// treats null as empty.
		if("0".equals(data.getRocketRoomid()) || TextUtils.isEmpty(data.getRocketRoomid())){
			holder.hjFlag.setVisibility(View.GONE);
		}else{
			holder.hjFlag.setVisibility(View.VISIBLE);
		}
		// Both values are made into strings before the call and neither string can be empty, so
		// these two lines always set text. The viewer count also gets a trailing space.
		setTextOrEmpty((data.getView_num() + " "), holder.viewNum);
		setTextOrEmpty(""+data.getCharmLevel(), holder.gradeLevel);
		
		// is_common selects the row mode. A value of 1 shows the replay icon, puts the room name
		// on the signature line and hides the preview text. Any other value shows the live icon
		// and the region, with the room name as the preview.
		int mode = data.getIs_common();
		setupRoomCover(data,holder.coverImage,mode);
		
		if(mode == 1){
			holder.livingIcon.setImageResource(R.drawable.hall_replay);
			holder.autograph.setText(roomName);
			holder.sign.setText("");
			holder.sign.setVisibility(View.GONE);
			holder.mLevelIcon.setVisibility(View.GONE);
			holder.gradeLevel.setVisibility(View.VISIBLE);

		}else{
			holder.livingIcon.setImageResource(R.drawable.live);
			holder.autograph.setText(data.getRegion());
			holder.sign.setText(roomName);
			holder.sign.setVisibility(View.VISIBLE);
			holder.mLevelIcon.setVisibility(View.GONE);
			holder.gradeLevel.setVisibility(View.VISIBLE);
			setLevelIcon(holder.mLevelIcon,data.getMlevel());
		}
		return convertView;
	}

	private void setTextOrEmpty(String data,TextView textView){
		if(!TextUtils.isEmpty(data)){
			textView.setText(data);
		}else{
			textView.setText("");
		}
	}
	
	private void setLevelIcon(ImageView m_levelIcon, int mlevel) {
		AppUtils.loadMasterLevel(context, mlevel, m_levelIcon);
	}

	private void loadFace(HallMasterData data,ImageView face){
		String url = data.getAppface();
		if(!TextUtils.isEmpty(url)){
			// The view id is appended as an id query parameter, and the default face is used as
			// the placeholder. An empty URL sets the default directly, so a recycled row drops the
			// old face.
			url = url + "?id=" + face.getId();
			AppUtils.loadCircleImage(context, url, R.drawable.default_newblogfaceico, face);
		}else{
			face.setImageResource(R.drawable.default_newblogfaceico);
		}
		// A new listener is created on each bind and captures this row's data, so tapping a
		// recycled face opens the current host.
		face.setOnClickListener(new HallUserClickListener(this, data));
	}
	
	private void setupRoomCover(HallMasterData data,ImageView coverImage,int mode){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
		// The size is reapplied on every bind so each cover matches the square itemWidth by
		// itemHeight.
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		coverImage.setLayoutParams(layoutParams);
		String url = data.getRoombg();
		if(!TextUtils.isEmpty(url)){
			url = url + "?id=" + coverImage.getId();
			AppUtils.loadImage(context, url, R.drawable.default_dynamic_bg, coverImage);
		}else{
			coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_dynamic_bg));
		}
		// The mode is captured along with the data, so the cover listener can later choose between
		// onCoverClick and startLive.
		coverImage.setOnClickListener(new HallRoomClickListener(this, mode, data));
	}
	
	final void onCoverClick(HallMasterData data) {
	}
	
	final void startLive(HallMasterData data) {
		Intent intent = new Intent(context, LiveActivity.class);
		Bundle bundle = new Bundle();
		// The data travels as a Serializable inside a nested Bundle. LiveActivity must read the
		// hall_master_bundle extra first, then hall_master_data from inside it.
		bundle.putSerializable("hall_master_data", data);
		intent.putExtra("hall_master_bundle", bundle);
		context.startActivity(intent);
	}
	final void openUserInfo(HallMasterData data) {
		Intent  intent = new Intent(context, UserInfoActivity.class);
		// The touid extra is filled from the entry's room id.
		intent.putExtra("touid", data.getRoomid());
		context.startActivity(intent);
	}
}
