/*
 * Feeds a list of followed hosts into a ListView as cards. Each card shows an avatar, name, room
 * intro, viewer count, charm level, a square cover and up to six floating tags. getView inflates a
 * card once, caches its views in a FollowViewHolder and places the six tag layouts using margins
 * computed in the constructor; later calls only rebind data. Avatar and cover taps go through
 * small listener objects that call back into openUserInfo and openLive, which start the next
 * activity from the adapter's context.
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
import com.zenroro.club.bean.FollowDataTag;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.live.activity.LiveActivity;
import com.zenroro.club.live.view.TagLayout;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseAdapter {

	private ArrayList<HallMasterData> items;
	private Context context;
	/**
	 * Cover size in pixels. Both equal the screen width, so every cover is a square spanning the
	 * screen, and the tag margins are fractions of this width.
	 */
	private int itemWidth;
	private int itemHeight;
	private List<TagPosition> positions;
	
	public FollowListAdapter(Context context, ArrayList<HallMasterData> items) {
		super();
		this.items = items;
		this.context = context;
		itemWidth = (int)Dimens.screenWidth;
		itemHeight = (int)Dimens.screenWidth;
		// Must run after the size setup above, because the tag margins are derived from itemWidth.
		initPositions();
	}

	/**
	 * Builds six fixed tag offsets, in pixels, as fractions of the cover width, in the order of
	 * tag slots 1 to 6. Integer division runs before the multiply. With a width of 1080, slot 4
	 * gets left 216*2 = 432 and top 216*3 = 648, and slot 6 gets left 360*2 = 720 and top 180*5 =
	 * 900.
	 */
	private void initPositions() {
		positions = new ArrayList<TagPosition>();
		TagPosition position1 = new TagPosition(this);
		position1.leftMargin = itemWidth / 30;
		position1.topMargin = itemWidth / 10;
		positions.add(position1);
		
		TagPosition position2 = new TagPosition(this);
		position2.leftMargin = itemWidth / 4;
		position2.topMargin = itemWidth / 2;
		positions.add(position2);
		
		TagPosition position3 = new TagPosition(this);
		position3.leftMargin = itemWidth /  2;
		position3.topMargin = itemWidth / 3;
		positions.add(position3);
		
		TagPosition position4 = new TagPosition(this);
		position4.leftMargin = (itemWidth / 5) * 2;
		position4.topMargin = (itemWidth / 5) * 3;
		positions.add(position4);
		
		TagPosition position5 = new TagPosition(this);
		position5.leftMargin = itemWidth / 8;
		position5.topMargin = (itemWidth / 5) * 4;
		positions.add(position5);
		
		TagPosition position6 = new TagPosition(this);
		position6.leftMargin = (itemWidth / 3) * 2;
		position6.topMargin = (itemWidth / 6) * 5;
		positions.add(position6);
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
		FollowViewHolder holder;
		// A fresh card is inflated and its views looked up only once. The holder is stored as the
		// view's tag, so recycled rows skip findViewById.
		if(convertView == null){
			holder = new FollowViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.follow_live_list_item_layout, null);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.follow_list_item_faceimg);
			holder.nicknameText = (TextView)convertView.findViewById(R.id.follow_list_item_nickname);
			holder.levelText = (TextView)convertView.findViewById(R.id.follow_list_item_mlevel);
			holder.introText = (TextView)convertView.findViewById(R.id.follow_list_item_intro);
			holder.viewingText = (TextView)convertView.findViewById(R.id.follow_list_item_viewing);
			holder.livingIcon = (ImageView) convertView.findViewById(R.id.follow_list_item_living_ico);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.follow_list_item_image);
			holder.viewNumText = (TextView) convertView.findViewById(R.id.follow_list_item_viewnum);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.follow_list_item_image_layout);
			holder.tagLayouts[0] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag1);
			holder.tagLayouts[1] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag2);
			holder.tagLayouts[2] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag3);
			holder.tagLayouts[3] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag4);
			holder.tagLayouts[4] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag5);
			holder.tagLayouts[5] = (TagLayout)convertView.findViewById(R.id.follow_list_item_tag6);
			// Tag margins depend only on the screen width, so they are applied at inflation and
			// left alone on reuse. The loop indexes tagLayouts by position, so positions must hold
			// no more than the six slots the holder allocates. The layout params cast assumes each
			// tag sits in a RelativeLayout.
			for (int i = 0; i < positions.size(); i++) {
				TagPosition tagPosition = positions.get(i);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.tagLayouts[i].getLayoutParams();
				params1.leftMargin = tagPosition.leftMargin;
				params1.topMargin = tagPosition.topMargin;
				holder.tagLayouts[i].setLayoutParams(params1);
			}
			convertView.setTag(holder);
		}else{
			holder = (FollowViewHolder)convertView.getTag();
		}
		
		HallMasterData item = items.get(position);
		bindAvatar(item , holder.avatarView);
		// Empty names and intros clear the text, so a recycled card never shows the previous
		// item's text.
		setTextIfPresent(item.getNickname(), holder.nicknameText);
		String intro = item.getRoomname();
		// Room names over 16 characters are cut to their first 16 plus an ellipsis, so a
		// 20-character name shows as 19 characters; a name of exactly 16 is kept whole.
		if(!TextUtils.isEmpty(intro) && intro.length() > 16){
		    intro = intro.substring(0,16) + "..." ;
		}
		setTextIfPresent(intro, holder.introText);
		holder.viewNumText.setText("" + item.getView_num());
		setCharmLevel(holder.levelText, item.getCharmLevel());
		 bindCover(item, holder.coverImage);
		bindTags(holder,item.getTags());
		return convertView;
	}
	
	private void setCharmLevel(TextView textView ,int charmLevel){
		textView.setText("" + charmLevel);
	}

	/**
	 * All six tag slots are hidden and reset first, so a recycled card keeps none of the previous
	 * item's tags; then each tag is shown in the slot given by its position. A position outside 0
	 * to 5 throws ArrayIndexOutOfBoundsException. Two tags with the same position share one slot,
	 * and the later tag's name is the one shown. A null tag list leaves every slot hidden.
	 */
	private void bindTags(FollowViewHolder holder,List<FollowDataTag> itemTags) {
		TagLayout[] tagLayouts = holder.tagLayouts;
		for(TagLayout view : tagLayouts){
			view.setVisibility(View.GONE);
			view.reset();
		}
		if(itemTags != null){
			for(FollowDataTag tag : itemTags){
				tagLayouts[tag.getTagPos()].setVisibility(View.VISIBLE);
				tagLayouts[tag.getTagPos()].setContent(tag.getTagName());
				tagLayouts[tag.getTagPos()].display();
			}
		}
	}

	/**
	 * Null or empty text clears the TextView.
	 */
	private void setTextIfPresent(String text,  TextView textView){
        if(!TextUtils.isEmpty(text))
        	textView.setText(text);
        else
        	textView.setText("");
    }

	/**
	 * A null avatar shows the default image, and the click listener is always rebound to the current
	 * item.
	 */
	private void bindAvatar(HallMasterData item, ImageView avatarView) {
		String avatar = item.getAppface();
		 if(avatar != null)
			 AppUtils.loadCircleImage(context, avatar, R.drawable.default_newblogfaceico, avatarView);
		 else
			 avatarView.setImageResource(R.drawable.default_newblogfaceico);
        avatarView.setOnClickListener(new FollowAvatarClickListener(this,item));
	}
	
	/**
	 * Opens the profile screen, passing the item's room id under the extra key touid.
	 */
	final void openUserInfo(HallMasterData item){
		Intent intent = new Intent(context,UserInfoActivity.class);
		intent.putExtra("touid", item.getRoomid());
		context.startActivity(intent);
	}
	
	/**
	 * The cast assumes the cover's parent is a RelativeLayout. Its size is forced to itemWidth by
	 * itemHeight on every bind. An empty or null cover URL falls back to the default background,
	 * so a recycled card drops the old image. The click listener is recreated each time so it
	 * points at the current item.
	 */
	private void bindCover(HallMasterData item, ImageView coverImage) {
		
		ViewGroup.LayoutParams params1 = coverImage.getLayoutParams();
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) params1;
		params2.width = itemWidth;
		params2.height = itemHeight;
		coverImage.setLayoutParams(params2);
		 String cover = item.getRoombg();
		 if(!TextUtils.isEmpty(cover)){
			 AppUtils.loadImage(context, cover, R.drawable.default_dynamic_bg, coverImage);
		 }else{
			  coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_dynamic_bg));
		 }
		coverImage.setOnClickListener(new FollowCoverClickListener(this, item));;
	}
	
	/**
	 * Wraps the whole item, which must be Serializable, in a Bundle under hall_master_data. That
	 * bundle is passed as the hall_master_bundle extra, so the receiving screen must unpack both
	 * keys.
	 */
	final void openLive(HallMasterData item){
		Intent intent = new Intent(context,LiveActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("hall_master_data", item);
		intent.putExtra("hall_master_bundle",bundle);
		context.startActivity(intent);
	}
}
