/*
 * One gift banner row. It shows the sender's avatar and name, a prompt built from the count and
 * the gift name, an optional multiplier label and a gift image picked by id. Setters update fields
 * and views together. setUserInfo hands user data to a GiftQueueTask, and show or reset return the
 * row to a hidden idle state, clearing that queue and the number wheel. hideWithAnimation slides
 * the row up and fades it out once per cycle until reset runs again. The views are found in
 * onFinishInflate, so setGift_id and reset need inflation to have finished.
 */
package com.zenroro.club.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

public class GiftbannerViewItemLayout extends RelativeLayout {
	private int uid;
	private String appFace, nickname, packageName;
	NumberWheelView numWheel;
	private boolean unknownGift;
	private int giftNum;
	private int giftTotalNum;
	private int giftId;
	private String giftName;
	LinearLayout giftNumLayout;
	private int startX, leftMargin;
	private ImageView giftImg, flowerImg, placeholderView;
	private LinearLayout flowerLayout;
	private TextView userGiftNameView, userGiftNumView, winMulView;
	private boolean animating;
	RoomUserInfo userInfo;
	int maxItems = 10;
	private boolean idle = true;
	private int durationMs = 350;
	private int offset = 0;
	/**
	 * Created on the constructing thread and used to cancel the queued user-info and hide-timer
	 * tasks.
	 */
	Handler handler = new Handler();
	AnimationEndListener showRunnable = new AnimationEndListener(this);
	ShowTimerTask hideRunnable;
	boolean dismissed;
	GiftQueueTask userInfoBinder = new GiftQueueTask(this);
	Context context;
	/**
	 * Thirty density-independent pixels, for example 90 px at density 3. hideWithAnimation slides
	 * the row up by this much.
	 */
	private int diverHeight;

	public GiftbannerViewItemLayout(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		this.packageName = context.getPackageName();
		setWillNotDraw(false);
		diverHeight = (int) (Dimens.density * 30);
		hideRunnable = new ShowTimerTask(this);
		placeholderView = new ImageView(this.context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		placeholderView.setLayoutParams(lp);
		placeholderView.setImageDrawable(context.getResources().getDrawable(R.drawable.x));
		// attachToRoot is true, so the layout's children become direct children of this view and
		// onFinishInflate can find them.
		LayoutInflater.from(context).inflate(R.layout.live_gift_banner, this, true);
	}

	public GiftbannerViewItemLayout(Context context) {
		this(context, null, 0);
	}

	public GiftbannerViewItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		giftImg = (ImageView) findViewById(R.id.gift_img);
		flowerImg = (ImageView) findViewById(R.id.live_bottom_flower_img);
		userGiftNameView = (TextView) findViewById(R.id.usergiftname);
		userGiftNumView = (TextView) findViewById(R.id.usergiftnum);
		giftNumLayout = (LinearLayout) findViewById(R.id.giftnum);
		flowerLayout = (LinearLayout) findViewById(R.id.liveflower);
		winMulView = (TextView) findViewById(R.id.gift_win_mul);
	}

	public void setUserImg(String url) {
		if (this.giftImg != null) {
			if (!TextUtils.isEmpty(url)) {
				AppUtils.loadCircleImage(context, url, R.drawable.default_newblogfaceico, giftImg);
			}
		}
	}

	public void setUserName(String nikname) {
		if (this.userGiftNameView != null) {
			if (!TextUtils.isEmpty(nikname)) {
				this.userGiftNameView.setText(nikname);
			}
		}
	}

	/**
	 * A multiplier of 0 hides the label but keeps its space. Any other value shows it, so 3 shows
	 * "3倍".
	 */
	public void setWinMulContent(int mul){
		if(this.winMulView!=null){
			if(mul==0){
				this.winMulView.setVisibility(View.INVISIBLE);
			}else{
				this.winMulView.setVisibility(View.VISIBLE);
				this.winMulView.setText(mul+"倍");
			}
		}
	}
	
	/**
	 * The prompt is "送上", then the count, then giftName, so setGift_id should run first for the
	 * name to be set.
	 */
	public void setUserPrompt(int num) {
		if (this.userGiftNumView != null) {
			this.userGiftNumView.setText("送上" + num + this.giftName);
		}
	}

	public void setTotalNum(final RoomUserInfo user){

	}

	/**
	 * Picks the drawable named "num" plus the digit, so 7 gives num7. Any failure is swallowed and
	 * the image stays unchanged.
	 */
	public void setNum_Bg(int digit, ImageView imageview) {
		try {
			imageview.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("num" + digit, "drawable", this.packageName)));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public String getAppface() {
		return appFace;
	}

	public void setAppface(String appface) {
		this.appFace = appface;
		setUserImg(appface);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		setUserName(nickname);
	}

	public int getGift_num() {
		return giftNum;
	}

	/**
	 * Storing the count also rewrites the prompt text.
	 */
	public void setGift_num(int gift_num) {
		this.giftNum = gift_num;
		setUserPrompt(gift_num);
	}

	public void setGiftWinMul(int mul){
		setWinMulContent(mul);
	}
	
	public int getGift_total_num() {
		return giftTotalNum;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setGift_total_num(int gift_total_num) {
		this.giftTotalNum = gift_total_num;
	}

	public int getGift_id() {
		return giftId;
	}

	/**
	 * Does not bind immediately. The info is queued on userInfoBinder, which hideWithAnimation can
	 * cancel and reset clears.
	 */
	public void setUserInfo(final RoomUserInfo info) {
		userInfoBinder.enqueue(info);
	}

	/**
	 * Ids 1 to 22 each set a gift name string and a drawable in flowerImg. Any other id sets
	 * unknownGift and leaves the previous name and image in place.
	 */
	public void setGift_id(int gift_id) {
		this.giftId = gift_id;
		this.unknownGift = false;
		if (gift_id == 1) {
			this.giftName = "\u6735\u73ab\u7470\u82b1";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_flower));
		} else if (gift_id == 2) {
			this.giftName = "\u4e2a\u8001\u53f8\u673a";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_laosiji));
		} else if (gift_id == 3) {
			this.giftName = "\u53ea\u94bb\u6212";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_ring));
		} else if (gift_id == 4) {
			this.giftName = "\u8f86\u8dd1\u8f66";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_car));
		} else if (gift_id == 5) {
			this.giftName = "\u4e2a666";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_666));
		} else if (gift_id == 6) {
			this.giftName = "\u6839\u9ec4\u74dc";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_huanggua));
		} else if (gift_id == 7) {
			this.giftName = "\u4e2a\u4eb2\u4eb2";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_kiss));
		} else if (gift_id == 8) {
			this.giftName = "\u4e2a\u62b1\u62b1";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_hug));
		} else if (gift_id == 9) {
			this.giftName = "\u6839\u9999\u8549";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_banana));
		} else if (gift_id == 10) {
			this.giftName = "\u4e2a\u6c61";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_wu));
		} else if (gift_id == 11) {
			this.giftName = "\u4e2a\u6c42\u5305\u517b";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_qiubaoyang));
		} else if (gift_id == 12) {
			this.giftName = "\u4e2a\u5de7\u514b\u529b";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_qiaokeli));
		} else if (gift_id == 13) {
			this.giftName = "\u4e2a\u6587\u80f8";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_xiongzhao));
		} else if (gift_id == 14) {
			this.giftName = "\u4e2a\u62db\u8d22\u732b";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_zhaocaimao));
		} else if (gift_id == 15) {
			this.giftName = "\u4e2a\u8292\u679c";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_mangguo));
		} else if (gift_id == 16) {
			this.giftName = "\u4e2a\u6708\u997c";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_yuebing));
		} else if (gift_id == 17) {
			this.giftName = "\u4e2a\u767d\u9e3d";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_baige));
		} else if (gift_id == 18) {
			this.giftName = "\u4e2a\u56fd\u65d7";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_guoqi));
		} else if (gift_id == 19) {
			this.giftName = "\u4e2a\u8354\u679d";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_lizhi));
		} else if (gift_id == 20) {
			this.giftName = "\u4e2a\u69b4\u83b2";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_liulian));
		} else if (gift_id == 21) {
			this.giftName = "\u70ae\u70df\u82b1";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_yanhua));
		} else if (gift_id == 22) {
			this.giftName = "\u4e2a\u706b\u7bad";
			this.flowerImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chat_rocket));
		} else {
			this.unknownGift = true;
		}
	}

	public void setStart_x(int start_x) {
		this.startX = start_x;
	}

	public void setLeft_margin(int margin) {
		this.leftMargin = margin;
	}

	/**
	 * The animating flag lets only one hide run until reset clears it. Pending user-info work is
	 * cancelled first. The row moves up by diverHeight while alpha goes to 0 over 500 ms. For an
	 * unknown gift the fade starts at 0, so the row stays invisible throughout.
	 */
	public void hideWithAnimation(final Animator.AnimatorListener callback) {
		if (!animating) {
			animating = true;
			handler.removeCallbacks(userInfoBinder);
			this.setGift_total_num(0);
			float srcAlpha = unknownGift ? 0 : 1;
			ObjectAnimator alpha1 = ObjectAnimator
					.ofFloat(this, "translationY", new float[] { this.getTranslationY(),this.getTranslationY() - diverHeight });
			ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", new float[] { srcAlpha, 0 });
			AnimatorSet set = new AnimatorSet();
			set.play(alpha1).with(alpha);
			set.setDuration(500);
			if (callback != null)
				set.addListener(callback);
			set.start();
		}
	}

	public void show() {
		idle = true;
		reset();
	}

	/**
	 * Alpha 0 hides the row without removing it. The hide timer and queued user info are
	 * cancelled, the per-sender state is cleared, and animating is set to false so the next
	 * hideWithAnimation can run. The number wheel is released and the digit views are removed.
	 */
	public void reset() {
		this.setAlpha(0);
		handler.removeCallbacks(hideRunnable);
		this.setTranslationY(0);
		userInfoBinder.clearQueue();
		idle = true;
		uid = 0;
		giftNum = 0;
		animating = false;
		userInfo = null;
		releaseNumWheel();
		this.giftNumLayout.removeAllViews();
	}

	/**
	 * Nulling the field after release means a second call does nothing.
	 */
	private void releaseNumWheel(){
		if(numWheel!=null){
			numWheel.release();
			numWheel = null;
		}
	}
	
	public int getDiverHeight() {
		return diverHeight;
	}
}
