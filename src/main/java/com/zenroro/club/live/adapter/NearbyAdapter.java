/*
 * Shows nearby users in a grid of cells with cover, name, online badge and charm level, sized so
 * three cells fill a row. It holds its activity through a WeakReference and uses it for inflation,
 * fonts, image loading and starting screens. A cover tap reaches onItemClick through a
 * NearbyClickListener. Logged-out users go to login, online users to the live screen, and others
 * to their profile.
 */
package com.zenroro.club.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.live.activity.LiveActivity;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NearbyAdapter extends BaseAdapter {

	private ArrayList<HallMasterData> items = null;
	private WeakReference<Activity> activityRef;
	/**
	 * Set true just before the login screen is launched from a cover tap. Being static, it is
	 * shared by every instance.
	 */
	public static boolean loginRedirect = false;
	
	public NearbyAdapter(WeakReference<Activity> activityRef, ArrayList<HallMasterData> items) {
		super();
		this.items = items;
		this.activityRef = activityRef;
	}

	@Override
	public int getCount() {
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyViewHolder holder;
		if(convertView == null){
			holder = new NearbyViewHolder(this);
			convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.nearby_list_item_layout, null);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.newblogimg);
			holder.onlineIcon = (ImageView)convertView.findViewById(R.id.isonlineimg);
			holder.imageLayout = (RelativeLayout)convertView.findViewById(R.id.newlin);
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_nearyfragment_item_username);
			holder.levelText = (TextView)convertView.findViewById(R.id.iv_nearyfragment_item_grade);
			// The font is loaded from assets once per inflated cell and kept while the cell is
			// recycled.
			Typeface type = Typeface.createFromAsset(activityRef.get().getAssets(), "fonts/DroidSans.ttf");
			holder.nameText.setTypeface(type);
			convertView.setTag(holder);
		}else{
			holder = (NearbyViewHolder)convertView.getTag();
		}
		
		ViewGroup.LayoutParams params1 = holder.avatarView.getLayoutParams();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) params1;
		// Cell height is the screen width minus three paddings, divided by three; the cast
		// truncates before the integer division. With a width of 1080 and a padding of 12, that is
		// (1080 - 36) / 3 = 348 pixels. The cast assumes the avatar's parent is a RelativeLayout.
		params.height = (int)(Dimens.screenWidth - activityRef.get().getResources().getDimension(R.dimen.nearby_live_list_padding) * 3) / 3;
		holder.avatarView.setLayoutParams(params);
		HallMasterData item = items.get(position);
		bindCover(item,holder.avatarView);
		holder.nameText.setText(item.getNickname());
        // Any nonzero online value shows the badge; zero hides it and frees its space.
        if(item.getIsonline() != 0){
        	holder.onlineIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.onlineIcon.setVisibility(View.GONE);
        }
        setCharmLevel(holder.levelText,item.getCharmLevel());
		return convertView;
	}


	private void bindCover(HallMasterData item, ImageView coverImage) {
		String cover = item.getRoombg();
		// A null or empty cover shows the default image, so a recycled cell drops the previous one.
		if(cover !=null && cover.length()>0){
			AppUtils.loadImage(activityRef.get(), cover, R.drawable.default_newblogface, coverImage);
		}else{
			coverImage.setImageResource(R.drawable.default_newblogface);
		}
		coverImage.setOnClickListener(NearbyClickListener.create(this, item));;
	}
	 
	/**
	 * Logged-out users are sent to login with request code 10003 and the redirect flag set. Once
	 * logged in, a nonzero online value opens the live screen and zero opens the profile.
	 */
	void onItemClick(HallMasterData item, View coverImage){
		if(!UserSession.getInstance().isLoggedIn()){
			loginRedirect = true;
			Intent intent = new Intent(activityRef.get(), LoginActivity.class);
			activityRef.get().startActivityForResult(intent, 10003);
		}else{
			if(item.getIsonline() != 0){
				openLive(item);
			}else{
				openUserInfo(item);
			}
		}	
	}
	

	private void setCharmLevel(TextView textView ,int charmLevel){
		textView.setText("" + charmLevel);
	}
	
	/**
	 * Serializes the whole item inside a bundle, using the same hall_master_data and
	 * hall_master_bundle keys as the follow list's openLive.
	 */
	private void openLive(HallMasterData item){
		Intent intent = new Intent(activityRef.get(),LiveActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("hall_master_data", item);
		intent.putExtra("hall_master_bundle",bundle);
		activityRef.get().startActivity(intent);
	}
	
	private void openUserInfo(HallMasterData item){
		Intent intent = new Intent(activityRef.get(),UserInfoActivity.class);
		intent.putExtra("touid", item.getRoomid());
		activityRef.get().startActivity(intent);
	}
	
	
}
