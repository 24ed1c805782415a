/*
 * A single scrolling barrage item. setDm fills a title, an HTML message with inline face images
 * and a round avatar, then styles the row by VIP level. It then measures its natural width and
 * animates itself from the right screen edge until it is fully past the left edge. Movement and
 * end events go to DanmuMoveListener and DanmuAnimatorListener, which are built around this view
 * and the row index it was placed in. The listener field is the DanmuItemListener that those
 * helpers can reach.
 */
package com.zenroro.club.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.CenteredImageSpan;
import com.zenroro.club.bean.DanmuBean;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

public class DanmuItemView extends LinearLayout{
	private TextView titleView;
	private TextView contentView;
	private ImageView photoView;
	private ImageView vipIconView,photoBgView;
	private Context context;
	private DanmuBean dm;
	/**
	 * Package-visible so the move and animator helpers built on this view can report to the owner
	 * set through setListener.
	 */
	DanmuItemListener listener;

	/**
	 * Only this constructor inflates the layout and also looks up the child views. With the other
	 * constructors the view fields stay null, and the null checks in the text setters allow for
	 * that.
	 */
	public DanmuItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.danmu_item, this);

		titleView = (TextView)findViewById(R.id.danmu_item_title);
		contentView = (TextView)findViewById(R.id.danmu_item_content);
		photoView = (ImageView)findViewById(R.id.danmu_item_photo);
		vipIconView = (ImageView)findViewById(R.id.danmu_vip_ico);
		photoBgView = (ImageView)findViewById(R.id.danmu_photo_bg);
	}
	
	public DanmuItemView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public DanmuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.danmu_item, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setTitleContentPhoto(String title,String content,String url){
		if(this.titleView!=null){
			if(!TextUtils.isEmpty(title))
				this.titleView.setText(title);
		}
		if(this.contentView!=null){
			if(!TextUtils.isEmpty(content))
				this.contentView.setText(content);
		}
		if(this.photoView!=null){
			if(!TextUtils.isEmpty(url))
				AppUtils.loadCircleImage(this.context, url, R.drawable.default_newblogfaceico, photoView);
		}
	}
	/**
	 * Levels 1 to 6 show the matching badge and set the head frame, text colours and content
	 * background. Level 0 hides the badge and resets the frame and colours but leaves the content
	 * background as it was. Any other value changes nothing.
	 */
	public void setVip(int vip){
		switch(vip){
			case 1:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip1));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip1));
				titleView.setTextColor(context.getResources().getColor(R.color.vip1_color));
				contentView.setTextColor(context.getResources().getColor(R.color.vip1_color));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip1_conent_bg));
				break;
			case 2:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip2));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip2));
				titleView.setTextColor(context.getResources().getColor(R.color.vip2_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip2_conent_bg));
				break;
			case 3:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip3));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip3));
				titleView.setTextColor(context.getResources().getColor(R.color.vip3_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip3_conent_bg));
				break;
			case 4:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip4));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip4));
				titleView.setTextColor(context.getResources().getColor(R.color.vip4_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip4_conent_bg));
				break;
			case 5:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip5));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip5));
				titleView.setTextColor(context.getResources().getColor(R.color.vip5_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip5_conent_bg));
				break;
			case 6:
				vipIconView.setVisibility(View.VISIBLE);
				vipIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.danmu_vip6));
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip6));
				titleView.setTextColor(context.getResources().getColor(R.color.vip6_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vip6_conent_bg));
				break;
			case 0:
				vipIconView.setVisibility(View.INVISIBLE);
				photoBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.headbg_vip_none));
				titleView.setTextColor(context.getResources().getColor(R.color.vip_none_nick_color));
				contentView.setTextColor(context.getResources().getColor(R.color.white));
				break;
			default:break;
		}
	}
	
	public DanmuBean getDm() {
		return dm;
	}

	/**
	 * The vip style is applied only when the title is non-empty. index is the row the view was
	 * added to, and it is forwarded to the end listener.
	 */
	public void setDm(DanmuBean dm,int index) {
		this.dm = dm;
		String title = dm.getTitle();
		String content = dm.getMsg();
		String url = dm.getPhotoUrl();
		if(this.titleView!=null){
			if(!TextUtils.isEmpty(title)){
				this.titleView.setText(title);
				setVip(dm.getVip());
			}
		}
		if(this.contentView!=null){
			if(!TextUtils.isEmpty(content)){
				// The message is parsed as HTML and given LinkMovementMethod so links are
				// clickable. The resulting text is copied into a builder so face tags can be
				// overlaid with image spans at half size.
				Spanned span = Html.fromHtml(content);
				this.contentView.setText(span);
				this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
				SpannableStringBuilder builder = new SpannableStringBuilder(this.contentView.getText());
				builder = replaceFaceTags(builder,0.5d);
				this.contentView.setText(builder);
			}
		}
		if(this.photoView!=null){
			if(!TextUtils.isEmpty(url))
				AppUtils.loadCircleImage(this.context, url, R.drawable.default_newblogfaceico, photoView);
		}
		// Both specs are UNSPECIFIED, so the view reports the full width of its content on one
		// line, without being clipped to any parent. That width is stored back in the bean and
		// fixed in the layout params.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		this.measure(widthSpec, heightSpec);
		int width = this.getMeasuredWidth();
		this.dm.setWidth(width);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		// Passing the negative width as the end x means the animation stops only when the right
		// edge of the item has left the screen.
		startMoveAnimation(index, - width);
	}
	
	/**
	 * x runs linearly from Dimens.screenWidth to lineWidth over 10 seconds. For example, a screen
	 * width of 1080 and an item width of 300 give a path from 1080 to -300, which is 1380 px at
	 * 138 px per second, so wider items move faster. The line parameter only reaches
	 * DanmuAnimatorListener.
	 */
	private void startMoveAnimation(int line,int lineWidth){
		ObjectAnimator a1 = ObjectAnimator.ofFloat(this, "x", Dimens.screenWidth,lineWidth);
		a1.setInterpolator(new LinearInterpolator());
		a1.addUpdateListener(new DanmuMoveListener(this));
		a1.setTarget(this);
	    AnimatorSet set = new AnimatorSet();
	    
	    set.setTarget(this);
	    set.play(a1);
	    set.setDuration(1000 * 10);
	    set.addListener(new DanmuAnimatorListener(this,line));
	    set.start();
	}
	/**
	 * No method in this class assigns it. It is read through getCurrent_X.
	 */
	float currentX ;
	public float getCurrent_X() {
		return currentX;
	}
	
	public void setListener(DanmuItemListener listener) {
		this.listener = listener;
	}

	// Replaces each face tag in the text with a scaled image span.
	public SpannableStringBuilder replaceFaceTags(SpannableStringBuilder builder, double scale) {
		String text = builder.toString();
		int end = 0;
		// Each pass finds the next "[image=" opening from the end of the previous match. It then
		// finds the fixed closing suffix after it and spans everything from the opening through
		// the end of the suffix. Because the builder was made from the same text, the indices line
		// up.
		while (true) {
			int start = text.indexOf("[image=", end);
			// With no further opening the builder is returned along with any spans already set.
			if (start < 0) {
				return builder;
			}
			end = text.indexOf("scale=0.8 offsety=-8][/image]", start + 1);
			// An opening without a closing suffix ends the scan, and later text is left as it is.
			if (end < 0) {
				break;
			}
			Drawable drawable = getFaceDrawable(text.substring(start, "scale=0.8 offsety=-8][/image]".length() + end));
			// A tag that is not in the face list gets no span, and scanning continues after it.
			// Bounds are the intrinsic size minus 5, times scale. For example, 60 x 60 at 0.5
			// gives 27 x 27.
			if (drawable != null) {
				drawable.setBounds(0, 0, (int) ((drawable.getIntrinsicWidth() - 5) * scale),
						(int) ((drawable.getIntrinsicHeight() - 5) * scale));
				// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
				// covered by the image.
				builder.setSpan(new CenteredImageSpan(drawable), start,
						"scale=0.8 offsety=-8][/image]".length() + end, 33);
			}
		}
		return builder;
	}

	/**
	 * The face tag list is loaded from the string array on every call and compared entry by entry.
	 * A match at position i picks the drawable named "face" + (i + 1), so the third entry gives
	 * face3. No match returns null.
	 */
	private Drawable getFaceDrawable(String tag) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context, R.array.chat_face_room_index, android.R.layout.simple_spinner_item);

		for(int index = 0; index < adapter.getCount(); ++index) {
			if(tag.equals(adapter.getItem(index).toString())) {
				Resources resources = this.context.getResources();
				Resources identifierResources = this.context.getResources();
				int resId = identifierResources.getIdentifier("face" + (index + 1), "drawable", this.context.getPackageName());
				return resources.getDrawable(resId);
			}
		}

		return null;
	}
}
