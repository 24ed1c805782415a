/*
 * A BaseAdapter that renders each ManagerInfo in the given list as a row with avatar, VIP badge,
 * nickname, gender icon, grade, intro and an optional seconds counter. Rows are recycled through a
 * ManagerViewHolder kept in each view's tag. Every bind therefore sets all fields, including empty
 * text and hidden icons, so no value from an earlier row remains.
 */
package com.zenroro.club.live.view.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.UserInfo;
import com.zenroro.club.bean.http.ManageListResponse.ManagerInfo;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

public class ManagerListAdapter extends BaseAdapter {

	private List<ManagerInfo> managers;
	private Context context;

	public ManagerListAdapter(List<ManagerInfo> managers, Context context) {
		// Holds the caller's list itself, so the caller's changes appear once it calls
		// notifyDataSetChanged.
		this.managers = managers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return managers.size();
	}

	@Override
	public Object getItem(int position) {
		return managers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position, so ids shift when rows are removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManagerViewHolder holder;
		// A new row is inflated and its child views looked up only once. Reused rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new ManagerViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.manager_list_item_layout, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.manager_list_item_photo);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.manager_list_item_vip);
			holder.rightTime = (TextView) convertView.findViewById(R.id.manager_list_item_right_time);
			holder.name = (TextView) convertView.findViewById(R.id.manager_list_item_name);
			holder.sex = (ImageView) convertView.findViewById(R.id.manager_list_item_sex);
			holder.grade = (TextView) convertView.findViewById(R.id.manager_list_item_grade);
			holder.intro = (TextView) convertView.findViewById(R.id.manager_list_item_intro);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.manager_list_item_right_layout);
			convertView.setTag(holder);
		} else {
			holder = (ManagerViewHolder) convertView.getTag();
		}
		// Every field below is rebound on each call, because a recycled row still shows the last
		// row's values.
		ManagerInfo info = managers.get(position);
		loadAvatar(info, holder.photo);
		loadVip(info.getVip(), holder.vipIcon);
		setNameText(info.getNickname(), holder.name);
		setGenderIcon(info.getSex(), holder.sex);
		AppUtils.bindGrade(context, info.getLevel(), holder.grade);
		// The same helper fills the intro, so a null or empty intro becomes empty text.
		setNameText(info.getIntro(), holder.intro);
		setRightTime(info.getSeconds(), holder);
		return convertView;
	}

	/**
	 * A positive count is shown as its raw number, so 90 becomes "90". Zero or a negative value
	 * hides the block with INVISIBLE, which keeps its space in the row.
	 */
	private void setRightTime(int seconds, ManagerViewHolder holder) {
		if (seconds > 0) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			setNameText(seconds + "", holder.rightTime);
		} else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * A non-empty face URL is loaded as a circle with the default avatar as placeholder. A null or
	 * empty URL shows the default avatar directly.
	 */
	private void loadAvatar(UserInfo info, ImageView photo) {
		String face = info.getAppface();
		if ((face != null) && (face.length() > 0)) {
			AppUtils.loadCircleImage(context, face, R.drawable.default_newblogfaceico, photo);
		} else
			photo.setImageDrawable(context.getResources().getDrawable(R.drawable.default_newblogfaceico));
	}

	private void loadVip(int vipLevel, ImageView vipIcon) {
		Drawable vip = AppUtils.getVipDrawable(context, vipLevel);
		// A null drawable from AppUtils hides the badge, so rows without one keep their layout
		// space.
		if (vip != null) {
			vipIcon.setImageDrawable(vip);
			vipIcon.setVisibility(View.VISIBLE);
		} else {
			vipIcon.setVisibility(View.INVISIBLE);
		}
	}

	private void setNameText(String name, TextView nameTextView) {
		// Empty text is set explicitly so a recycled row does not keep the previous name.
		if (!TextUtils.isEmpty(name))
			nameTextView.setText(name);
		else
			nameTextView.setText("");
	}

	/**
	 * Only 1 shows the boy icon, and every other value, 0 included, shows the girl icon.
	 */
	private void setGenderIcon(int sex, ImageView genderIV) {
		if (sex == 1)
			genderIV.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_boy));
		else
			genderIV.setImageDrawable(context.getResources().getDrawable(R.drawable.gender_girl));
	}

}
