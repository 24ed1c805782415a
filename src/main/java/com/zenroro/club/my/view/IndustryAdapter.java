/*
 * Shows a list of IndustryResponse.Industry entries as rows with a name and a selection mark. An
 * entry's isOnClick flag decides the look: when set, the name is drawn black and the selectedimg
 * view is shown; otherwise the name takes the like_lovenumbertext color and the mark is removed
 * from the layout. Rows are recycled through an IndustryViewHolder kept as the row's tag.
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
import com.zenroro.club.bean.http.my.IndustryResponse;

import java.util.List;

public class IndustryAdapter extends  BaseAdapter{
	private Context context;
	private List<IndustryResponse.Industry> industries;
	private int selectedPosition = -1;
	
	public IndustryAdapter(Context context,List<IndustryResponse.Industry> industries) {
		this.context = context;
		this.industries = industries;
	}

	@Override
	public int getCount() {
		return industries.size();
	}

	@Override
	public Object getItem(int position) {
		return industries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndustryViewHolder holder = null;
		 // Views are inflated and looked up only for a new row; a recycled row supplies its holder
		 // through getTag.
		 if (convertView == null){
			 holder = new IndustryViewHolder(this);
			 convertView = LayoutInflater.from(context).inflate(R.layout.industry_item_layout, null);
			 holder.nameView = (TextView)convertView.findViewById(R.id.industryText);
			 holder.selectedView = (ImageView)convertView.findViewById(R.id.selectedimg);
			 convertView.setTag(holder);
		 }
		 else {
			 holder = (IndustryViewHolder) convertView.getTag();
		 }
		 
		 IndustryResponse.Industry industry = industries.get(position);
		 if(industry != null){
		   holder.nameView.setText(industry.getName());
		 }
		 // Both branches set the text color and the mark's visibility, so a recycled row never
		 // keeps the look of the entry it showed before.
		 if(industry.isOnClick()){
			 holder.nameView.setTextColor(Color.BLACK);
			 holder.selectedView.setVisibility(View.VISIBLE);
		 }
		 else{
			 holder.nameView.setTextColor(context.getResources().getColor(R.color.like_lovenumbertext));
			 // GONE rather than INVISIBLE, so the hidden mark takes no space in the row.
			 holder.selectedView.setVisibility(View.GONE);
		 }
		return convertView;
	}
	
}
