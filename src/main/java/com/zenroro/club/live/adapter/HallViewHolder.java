package com.zenroro.club.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one hall row, looked up once at inflation and then reused through the row's tag.
 */
class HallViewHolder{
	ImageView face; //用户头像
	TextView nickname;	//用户昵称
	TextView gradeLevel;	//等级征信
	TextView autograph;		//个性签名
	TextView viewing;		//正在直播
	ImageView livingIcon;	//直播图标
	ImageView coverImage; //直播图片
	TextView viewNum;		//用户观看人数
	View topLine;			// 和上一个item 相隔的line
	TextView sign;			// 主播的预告
	ImageView hjFlag;//是否是火箭厅标识
	ImageView mLevelIcon;		//主持等级
	RelativeLayout topLayout;
}
