/*
 * Shows a grid of gifts, each with an icon, a coin price and a computed experience value. One
 * position at a time can be selected through select, which also keeps a running click count.
 * getView draws the selection frame and count for that position and runs a short pulse animation
 * on it. The animation's update listeners mirror the scale onto the view's other axis.
 */
package com.zenroro.club.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.GetGiftListResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<GetGiftListResponse.Gift> gifts;
	/**
	 * -1 means no gift is selected.
	 */
	private int selectedPosition = -1;
	private int clickCount;
	
	public GiftAdapter(Context context, ArrayList<GetGiftListResponse.Gift> gifts) {
		super();
		this.context = context;
		this.gifts = gifts;
	}
	
	/**
	 * Tapping the selected gift again adds one to clickCount and clears the selection; tapping any
	 * other gift selects it and resets the count to 0. For example, select(3) then select(3)
	 * leaves clickCount 1 and selectedPosition -1, and a following select(5) gives count 0 and
	 * position 5. Only state changes here; the grid shows it once getView runs again.
	 */
	public void select(int position){
		if(selectedPosition == position){
			clickCount ++ ;
			selectedPosition = -1;
		}else{
			clickCount = 0;
			selectedPosition = position;
		}
	}
	
	public void setClickCount(int clickCount){
		this.clickCount = clickCount;
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	@Override
	public int getCount() {
		return gifts != null ? gifts.size():0;
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if(convertView == null){
			holder = new GiftViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.gift_grid_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.gift_icon);
			holder.priceText = (TextView)convertView.findViewById(R.id.gift_price);
			holder.experienceText = (TextView)convertView.findViewById(R.id.gift_experience);
			holder.bgLayout = (RelativeLayout)convertView.findViewById(R.id.gift_bg_layout);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.gift_status);
			holder.selectIcon = (ImageView)convertView.findViewById(R.id.gift_select);
			holder.luckyIcon = (ImageView)convertView.findViewById(R.id.gift_lucky);
			holder.selectRectLayout = (RelativeLayout)convertView.findViewById(R.id.gift_select_rect_layout);
			holder.sendNumText = (TextView) convertView.findViewById(R.id.gift_send_num);
			convertView.setTag(holder);
		}else{
			holder = (GiftViewHolder)convertView.getTag();
		}
		
		GetGiftListResponse.Gift gift = gifts.get(position);
		if(gift != null){
			int coin = gift.getCoin();
			int reper = gift.getReper();
			// Experience is coin times reper divided by 100 in integer math, so 50 coins at 30
			// gives 15, and 5 coins at 30 gives 1.
			int experience = coin * reper / 100;
			int giftid = gift.getGiftid();
			holder.priceText.setText("" + coin);
			holder.experienceText.setText("+"+ experience +"经验");
			// The selected cell hides the lucky icon and pulses its frame. Other cells hide the
			// frame and show the lucky icon only when the group name matches the fixed label. Both
			// branches write the shared click count.
			if(position == selectedPosition){
				holder.selectRectLayout.setVisibility(View.VISIBLE);
				if(holder.luckyIcon.getVisibility() == View.VISIBLE)
					holder.luckyIcon.setVisibility(View.INVISIBLE);
				holder.sendNumText.setText("X" + clickCount);
				animateScale(holder.selectRectLayout);
			}else{
				holder.selectRectLayout.setVisibility(View.INVISIBLE);
				holder.sendNumText.setText("X" + clickCount);
				if(gift.getGroup_name().equals("幸运"))
					holder.luckyIcon.setVisibility(View.VISIBLE);
				else
					holder.luckyIcon.setVisibility(View.INVISIBLE);
			}
			// getGiftIcon returns -1 when no bundled drawable exists for the id. In that case the
			// icon is loaded from the server URL with no placeholder, a status overlay is shown,
			// and the URL is stored as the icon view's tag. A bundled icon clears any overlay left
			// by an earlier row.
			int icon = AppUtils.getGiftIcon(giftid);
			if(icon != -1){
				holder.iconView.setImageResource(icon);
				holder.statusIcon.setImageDrawable(null);
			}else{
				holder.statusIcon.setImageResource(R.drawable.gift_con);
				AppUtils.loadImage(context, ServerConfig.getGiftUrl(gift.getGiftid()),0, holder.iconView);
				holder.iconView.setTag(ServerConfig.getGiftUrl(gift.getGiftid()));
			}
		}
		return convertView;
	}
	
	/**
	 * Plays two 50 ms steps, 0.97 to 1.05 and back, on the view's scaleY; the listeners copy each
	 * value to scaleX so the frame grows and shrinks evenly. The animators are built with the
	 * adapter as target, then retargeted to the view before the set starts.
	 */
	private void animateScale(View view){
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "scaleY", 0.97f,1.05f);	
		animator1.addUpdateListener(new ScaleUpListener(this, view));
		animator1.setDuration(50);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "scaleY", 1.05f,0.97f);	
		animator2.addUpdateListener(new ScaleDownListener(this, view));
		animator2.setDuration(50);
		animator1.setTarget(view);
		animator2.setTarget(view);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setTarget(view);
		animatorSet.play(animator2).after(animator1);
		animatorSet.start();
	}
	
}
