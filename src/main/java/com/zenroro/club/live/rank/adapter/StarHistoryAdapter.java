/*
 * Backs a ranking list with CouponClass entries, using two row layouts: positions 0 to 2 use
 * star_list_layout with a medal image and colored backgrounds, and later positions use
 * star_fourlist_layout with a numeric rank. Each layout has its own holder class, stored as the
 * row's tag, and getView reuses a recycled row only when that tag matches the layout needed.
 * Shared helpers fill the avatar, name, gender and level the same way in both branches. The list
 * is read on every call, so after changing it callers must call notifyDataSetChanged.
 */
package com.zenroro.club.live.rank.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean.CouponClass;
import com.zenroro.club.live.rank.activity.UserConsumStarActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class StarHistoryAdapter extends BaseAdapter{

	
	/**
	 * Kept by reference, not copied; getCount and getView read it on each call, so it must not be
	 * null.
	 */
	private List<CouponClass> coupons;
	/**
	 * Serves as the Context for inflating rows and loading images and drawables.
	 */
	private UserConsumStarActivity activity;


	public StarHistoryAdapter(List<CouponClass> coupons,
			UserConsumStarActivity activity) {
		this.coupons = coupons;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an entry when the list changes.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponClass c = coupons.get(position);
		
		// The top three rows use the medal layout. Example: position 2 takes this branch, and
		// position 3 takes the numbered one.
		if(position<=2){
			StarHistoryViewHolder vHolder;
			// The instanceof check keeps a recycled numbered row from being cast to this holder;
			// on a mismatch a fresh view is inflated.
			if (convertView != null && convertView.getTag() instanceof StarHistoryViewHolder) {
				vHolder = (StarHistoryViewHolder) convertView.getTag();
			} else {
				vHolder = new StarHistoryViewHolder(this);
				// With a null parent the root's layout attributes are dropped, and the ListView
				// gives the row default layout params.
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_list_layout, null);
				vHolder.menuLayout=(RelativeLayout) convertView.findViewById(R.id.menu);
				vHolder.rankingImg = (ImageView) convertView.findViewById(R.id.leftimgRanking);
				vHolder.avatarImg = (ImageView) convertView.findViewById(R.id.userimg);
				vHolder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
				vHolder.sexImg = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
				vHolder.levelImg = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
				vHolder.fansNumberText=(TextView) convertView.findViewById(R.id.fansnumber);
				vHolder.vipImg= (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				vHolder.avatarMenu=(RelativeLayout) convertView.findViewById(R.id.userimgmenu);
				vHolder.couponNumberText=(TextView) convertView.findViewById(R.id.weekcousmnumber);
				vHolder.weekCouponText=(TextView)convertView.findViewById(R.id.weekcousm);
				vHolder.liangIcon=(ImageView) convertView.findViewById(R.id.liangicon);
				
				// Tagging the view with its holder lets later binds skip the findViewById lookups.
				convertView.setTag(vHolder);
			}
			// Every row gets the same fixed label text.
			vHolder.weekCouponText.setText("今日恋爱豆");
			setLevelIcon(vHolder.levelImg,c.getLevel());
			// Each of the three cases sets the medal image, row background and avatar frame, so a
			// reused top row never keeps another rank's look.
			if(position==0){
				vHolder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
				vHolder.menuLayout.setBackgroundResource(R.drawable.star_today_bg1);
				vHolder.avatarMenu.setBackgroundResource(R.drawable.headbg_yellow);
			}else if(position==1){
				vHolder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				vHolder.menuLayout.setBackgroundResource(R.drawable.star_today_bg2);
				vHolder.avatarMenu.setBackgroundResource(R.drawable.headbg_silvery);
			}else if(position==2){
				vHolder.rankingImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				vHolder.menuLayout.setBackgroundResource(R.drawable.star_today_bg3);
				vHolder.avatarMenu.setBackgroundResource(R.drawable.headbg_coppery);
			}
			
			// An empty avatar shows the placeholder and an empty name clears the text, so no
			// previous row's content remains.
			loadAvatar(c, vHolder.avatarImg);
			setNameText(c.getNickname(), vHolder.nameText);
			setGenderIcon(c.getSex(), vHolder.sexImg);
			// String.valueOf is needed because setText with an int would be read as a string
			// resource id.
			vHolder.fansNumberText.setText(String.valueOf(c.getNumid()));
		}else{
			StarHistoryFourViewHolder fourHolder;
			// Same tag check for the numbered layout, so a recycled top-three row is never reused
			// here.
			if (convertView != null && convertView.getTag() instanceof StarHistoryFourViewHolder) {
				fourHolder = (StarHistoryFourViewHolder) convertView.getTag();
			} else {
				fourHolder = new StarHistoryFourViewHolder(this);
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_fourlist_layout, null);
				fourHolder.rankText = (TextView) convertView.findViewById(R.id.fourleftimgRanking);
				fourHolder.avatarImg = (ImageView) convertView.findViewById(R.id.fouruserimg);
				fourHolder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
				fourHolder.sexImg = (ImageView) convertView.findViewById(R.id.fourusergouponsex);
				fourHolder.levelImg = (ImageView) convertView.findViewById(R.id.fourusergouponlevle);
				fourHolder.fansNumberText=(TextView) convertView.findViewById(R.id.fansnumber);
				fourHolder.vipImg= (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				fourHolder.couponNumberText=(TextView) convertView.findViewById(R.id.weekcousmnumber);
				fourHolder.weekCouponText=(TextView)convertView.findViewById(R.id.weekcousm);
				fourHolder.liangIcon=(ImageView) convertView.findViewById(R.id.liangicon);
				
				convertView.setTag(fourHolder);
			}
			setLevelIcon(fourHolder.levelImg,c.getLevel());
			fourHolder.weekCouponText.setText("今日恋爱豆");
			// Positions 3 to 5 (ranks 4 to 6) get the highlighted badge with white text; from
			// position 6 on, resource 0 removes the badge and the text turns black, which also
			// resets recycled rows.
			if(position<=5){
				fourHolder.rankText.setBackgroundResource(R.drawable.today_fourbg);
				fourHolder.rankText.setTextColor(Color.WHITE);
			}else{
				fourHolder.rankText.setBackgroundResource(0);
				fourHolder.rankText.setTextColor(Color.BLACK);
			}
			// The shown rank is position plus one, so position 3 shows "4".
			fourHolder.rankText.setText((position+1)+"");
			
			loadAvatar(c, fourHolder.avatarImg);
			setNameText(c.getNickname(), fourHolder.nameText);
			setGenderIcon(c.getSex(), fourHolder.sexImg);
			fourHolder.fansNumberText.setText(String.valueOf(c.getNumid()));
		}
		
		
		// A new listener is set on every bind, replacing whatever the recycled row had.
		convertView.setOnClickListener(new EmptyClickListener(this));
		return convertView;
	}

	/**
	 * Used by both row layouts; the same placeholder is passed to loadCircleImage for its own use.
	 */
	private void loadAvatar(CouponClass c,ImageView imageView) {
		String avatar = c.getAppface();
		// A null or empty avatar skips loading and shows the default placeholder instead.
		if (avatar != null && avatar.length() > 0) {
			AppUtils.loadCircleImage(activity, avatar,R.drawable.default_newblogfaceico,
					imageView);
		} else {
			imageView.setImageResource(R.drawable.default_newblogfaceico);
		}
	}
	
	// 名字
	private void setNameText(String name, TextView text) {
		// An empty name clears the TextView's earlier text.
		if (!TextUtils.isEmpty(name)) {
			text.setText(name);
		} else {
			text.setText("");
		}
	}

	// 等级
	private void setLevelIcon(ImageView imageView,int level) {
        // Delegates entirely to AppUtils.loadMasterLevel, with the activity as context.
        AppUtils.loadMasterLevel(activity,level,imageView);
	}

	// 性别
	@SuppressLint("NewApi")
	private void setGenderIcon(int sex, ImageView genderShow) {
		// Only sex 1 gets the boy icon; 0 or any other value shows the girl icon. The icon is set
		// as the view's background, not its image.
		if(sex==1){
			
			genderShow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_boy));
		}else{
			genderShow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_girl));
		}
	}
	
}
