/*
 * Binds a list of ToUserRoomInfoResponse.Answer entries to list rows, each showing an entry's
 * query and its answer in two text views. getView inflates answer_item_layout only when no row is
 * offered for reuse, and caches both views in an AnswerViewHolder set as the row's tag. Recycled
 * rows take the holder back from that tag.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;

import java.util.List;

public class AnswerAdapter extends  BaseAdapter{
	private Context context;
	private List<ToUserRoomInfoResponse.Answer> answers;
	private int selectedPosition = -1;
	
	public AnswerAdapter(Context context,List<ToUserRoomInfoResponse.Answer> answers) {
		this.context = context;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder = null;
		 if (convertView == null){
			 holder = new AnswerViewHolder(this);
			 convertView = LayoutInflater.from(context).inflate(R.layout.answer_item_layout, null);
			 holder.questionView = (TextView)convertView.findViewById(R.id.answerText);
			 holder.answerView =(TextView)convertView.findViewById(R.id.chatanswerline);
			 convertView.setTag(holder);
		 }
		 else {
			 holder = (AnswerViewHolder) convertView.getTag();
		 }
		 
		 ToUserRoomInfoResponse.Answer answer = answers.get(position);
		 // A null entry is skipped, so a recycled row keeps both texts of the entry it last
		 // showed.
		 if(answer != null){
			holder.questionView.setText(answer.getQuery());
			holder.answerView.setText(answer.getAnswer());
		 }
		return convertView;
	}
	
}
