/*
 * Binds a list of IndustryResponse.Industry entries to list rows. Each row shows the entry's query
 * text and stores the entry's id, as an Integer, in the text view's tag. Rows are recycled: a new
 * row gets an AddProblemViewHolder that keeps its text view lookup, and reused rows get that
 * holder back from the row's tag.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.IndustryResponse;

import java.util.List;

public class AddProblemAdapter extends  BaseAdapter{
	private Context context;
	private List<IndustryResponse.Industry> industries;
	private int selectedPosition = -1;
	
	public AddProblemAdapter(Context context,List<IndustryResponse.Industry> industries) {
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
		// The row id is just the position, so an item's id changes whenever entries are inserted,
		// removed or reordered.
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddProblemViewHolder holder = null;
		 if (convertView == null){
			 holder = new AddProblemViewHolder(this);
			 // Inflation happens only when no row is offered for reuse; the holder is then stored
			 // as the row's tag so later calls skip findViewById.
			 convertView = LayoutInflater.from(context).inflate(R.layout.addproblem_item_layout, null);
			 holder.textView = (TextView)convertView.findViewById(R.id.problemanswer);
			 convertView.setTag(holder);
		 }
		 else {
			 holder = (AddProblemViewHolder) convertView.getTag();
		 }
		 
		 IndustryResponse.Industry industry = industries.get(position);
		 // A null entry is skipped, so a recycled row keeps the text and tag of the entry it
		 // showed before.
		 if(industry != null){
			holder.textView.setText(industry.getQuery());
			holder.textView.setTag(Integer.valueOf(industry.getId()));
		 }
		 return convertView;
	}
	
}
