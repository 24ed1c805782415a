/*
 * Shows TagResponse.Tags entries as rows with a name and a check image. A tag whose isClick flag
 * is set gets a black name and the choice_yes image; otherwise it gets the like_lovenumbertext
 * color and choice_no. Rows are recycled through a TagViewHolder stored as the row's tag.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.TagResponse;

import java.util.List;

public class TagAdapter extends  BaseAdapter{
	private Context context;
	private List<TagResponse.Tags> tags;
	private int selectedPosition = -1;
	
	public TagAdapter(Context context,List<TagResponse.Tags> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		 // Views are inflated and looked up only for a new row; a recycled row supplies its holder
		 // through getTag.
		 if (convertView == null){
		 holder = new TagViewHolder(this);
		 convertView = LayoutInflater.from(context).inflate(R.layout.tags_item_layout, null);
		 holder.nameView = (TextView)convertView.findViewById(R.id.tagsText);
		 holder.selectedView = (ImageView)convertView.findViewById(R.id.selectedimg);
		 convertView.setTag(holder);
		 }
		 else {
		 holder = (TagViewHolder) convertView.getTag();
		 }
		 
		 TagResponse.Tags tag = tags.get(position);
		 if(tag != null){
		   holder.nameView.setText(tag.getName());
		 }
		 // The mark always stays visible and only swaps its image. Both branches set the color and
		 // the image, so a recycled row never keeps the previous tag's look.
		 if(tag.isClick()){
			 holder.nameView.setTextColor(Color.BLACK);
			 holder.selectedView.setImageResource(R.drawable.choice_yes);
		 }
		 else{
			 holder.nameView.setTextColor(context.getResources().getColor(R.color.like_lovenumbertext));
			 holder.selectedView.setImageResource(R.drawable.choice_no);
		 }
		return convertView;
	}
	
}
