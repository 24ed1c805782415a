/*
 * Full-screen dialog the host fills in before going live: a title, a cover image and one share
 * target chosen from four toggle icons. The choice lives in selectedShareId: 0 for none, 1 for
 * weixinIcon, 2 for pyquanIcon, 3 for qqKongjianIcon and 4 for qqIcon. It starts from "shareId" in
 * the "share" preferences. Start hides the keyboard and sends a room-name change if a title was
 * typed. One second later StartLiveRunnable passes selectedShareId to LiveStartListener.startLive,
 * while back calls cancelLive, so setListener must be called first.
 */
package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.HashMap;

public class StartLiveDialog extends Dialog implements View.OnClickListener{
    private Window window;
    private ImageView cameraIcon, backImageIcon,liveImageIcon,weixinIcon,pyquanIcon,qqIcon,qqKongjianIcon;
    private TextView startButton,startText;
    private EditText titleEdit;
    private Context context;
    private int shareType = 1;
    /**
     * StartLiveRunnable reads this when it fires, so a change made during the one-second delay is
     * the value that gets reported.
     */
    int selectedShareId =0;//选择的分享类型
    private int savedShareId = 0;
    /**
     * At most one of these flags is true at a time; every selecting branch in onClick clears the
     * other three.
     */
    private boolean weixinSelected,pyquanSelected,qqSelected,qqKongjianSelected;
    LiveStartListener listener;
    /**
     * Built with the no-argument constructor, so the delayed start runs on the Looper of the
     * thread that created the dialog.
     */
    private Handler handler = new Handler();
    public void setListener(LiveStartListener listener) {
		this.listener = listener;
	}
    
	@Override
	public void onBackPressed()
	{   listener.cancelLive();
		super.onBackPressed();
	};
    @Override
	public void onClick(View v)
    {
    	switch(v.getId())
    	{
    	// Tapping the selected icon clears the choice to 0. Tapping any other icon resets the
    	// other three icons to their plain drawables, clears their flags and selects this one. The
    	// same toggle pattern repeats for each icon below.
    	case R.id.tolive_weixin:
    		//微信好友
    		if(weixinSelected)
    		{   selectedShareId = 0;
    			 weixinSelected = false;
    			 weixinIcon.setImageResource(R.drawable.livestart_share1);
    		}
    		else
    		{
    			qqKongjianIcon.setImageResource(R.drawable.livestart_share2);
             	qqIcon.setImageResource(R.drawable.livestart_share3);
          	 	pyquanIcon.setImageResource(R.drawable.livestart_share4);
          	 	//相关控件置为未选中
          	 	qqKongjianSelected= false;
          	 	qqSelected = false;
          	 	pyquanSelected = false;
      			 weixinSelected = true;
    			 weixinIcon.setImageResource(R.drawable.livestart_share1_click);
    			 selectedShareId = 1;
    		}
    		break;
    	case R.id.tolive_pyquan:
            //微信朋友圈
    		 if(pyquanSelected)
    		 {
    			 selectedShareId = 0;
   			     pyquanSelected = false;
   			     pyquanIcon.setImageResource(R.drawable.livestart_share4);
    		 }
    		 else
    		 {
                 weixinIcon.setImageResource(R.drawable.livestart_share1);
   			 	 qqIcon.setImageResource(R.drawable.livestart_share3);
   			 	 qqKongjianIcon.setImageResource(R.drawable.livestart_share2);
   			 	 //相关控件置为未选中
   			 	 weixinSelected = false;
   			 	 qqKongjianSelected= false;
   			 	 qqSelected = false;
   			 	 pyquanSelected = true;
   			 	 pyquanIcon.setImageResource(R.drawable.livestart_share4_click);
   			 	 selectedShareId = 2;
    		 }
    		
    		break;
    	// qqIcon maps to id 4 and qqKongjianIcon to id 3, the reverse of their order in this
    	// switch; initViews restores them with the same ids.
    	case R.id.tolive_qq:
            //qq好友
    		 if(qqSelected)
    		 {  selectedShareId = 0;
    			 qqSelected = false;
    			 qqIcon.setImageResource(R.drawable.livestart_share3);
    		 }
    		 else
    		 {
                 weixinIcon.setImageResource(R.drawable.livestart_share1);
   			 	 qqKongjianIcon.setImageResource(R.drawable.livestart_share2);
   			 	 pyquanIcon.setImageResource(R.drawable.livestart_share4);
   			 	 //相关控件置为未选中
   			 	 weixinSelected = false;
   			 	 qqKongjianSelected= false;
   			 	 pyquanSelected = false;
   			 	 qqSelected = true;
   			 	 qqIcon.setImageResource(R.drawable.livestart_share3_click);
   			 	 selectedShareId = 4;
    		 }
    		
    		break;
    	case R.id.tolive_qqkongjian:
            //qq空间
    		 if(qqKongjianSelected)
    		 {   selectedShareId = 0;
    			 qqKongjianSelected = false;
			     qqKongjianIcon.setImageResource(R.drawable.livestart_share2);
    		 }
    		 else
    		 {
                 weixinIcon.setImageResource(R.drawable.livestart_share1);
   			 	 qqIcon.setImageResource(R.drawable.livestart_share3);
   			 	 pyquanIcon.setImageResource(R.drawable.livestart_share4);
   			 	 //相关控件置为未选中
   			 	 weixinSelected = false;
   			 	 qqSelected = false;
   			 	 pyquanSelected = false;
   			 	 qqKongjianSelected= true;
   			 	 qqKongjianIcon.setImageResource(R.drawable.livestart_share2_click);
   			 	 selectedShareId = 3;
    		 }
    		break;
    	case R.id.tolive_btn1:
    		// The rename is sent only for a non-empty title and is not awaited, while the start
    		// callback is posted 1000 ms later in every case.
    		AppUtils.toggleKeyboard(false, context, titleEdit);
    		if(!titleEdit.getText().toString().equals(""))
    		{
    			changeRoomName(titleEdit.getText().toString());
    		}
    		
    		handler.postDelayed(new StartLiveRunnable(this), 1000);
    		break;
    	}
    }
    
    /**
     * Adds the new name as the roomname parameter to the user's standard params and posts it, and
     * RoomNameCallback receives the reply.
     */
    public void changeRoomName(String roomName){
		HashMap<String, String> map = AppUtils.getUserParams();
		map.put("roomname", roomName);
		ApiClient.post(ServerConfig.buildUrl("/live/anchor/change_roomname"),
				new RequestParams(map),new RoomNameCallback(StartLiveDialog.this, HttpBaseResponse.class));
	}
    
	/**
	 * Sizes the window to the screen width and full height, binds the views and click listeners,
	 * then restores the saved share choice.
	 */
	private void initViews(Context context) {
		window = getWindow();
		window.setContentView(R.layout.dialog_showlive_start);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) Dimens.pixelWidth;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		cameraIcon = (ImageView) findViewById(R.id.tolive_camera);
		backImageIcon = (ImageView) findViewById(R.id.tolive_backimage1);
		liveImageIcon = (ImageView) findViewById(R.id.toliveimg);
		weixinIcon = (ImageView) findViewById(R.id.tolive_weixin);
		pyquanIcon = (ImageView) findViewById(R.id.tolive_pyquan);
		qqIcon = (ImageView) findViewById(R.id.tolive_qq);
		qqKongjianIcon = (ImageView) findViewById(R.id.tolive_qqkongjian);
		startButton = (TextView) findViewById(R.id.tolive_btn1);
		titleEdit = (EditText) findViewById(R.id.tolive_title);
		startText = (TextView) findViewById(R.id.tolive_btn2);
		weixinIcon.setOnClickListener(this);
		pyquanIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		qqKongjianIcon.setOnClickListener(this);
		startButton.setOnClickListener(this);
		SharedPreferences share = context.getSharedPreferences("share",Context.MODE_PRIVATE);
		// The saved choice is only read here. Any value other than 1 to 4, including the default
		// 0, falls back to pyquanIcon with id 2, so a target is always preselected.
		savedShareId = share.getInt("shareId", 0);
		if(savedShareId == 1)
		{
			//微信好友
   			 weixinIcon.setImageResource(R.drawable.livestart_share1_click);
   			 weixinSelected = true;
			 selectedShareId = 1;
		}
		else if(savedShareId == 2)
		{
			//微信朋友圈
			pyquanIcon.setImageResource(R.drawable.livestart_share4_click);
			selectedShareId = 2;
	   		pyquanSelected = true;
		}
		else if(savedShareId == 3)
		{
			  //QQ空间
			 qqKongjianIcon.setImageResource(R.drawable.livestart_share2_click);
			 selectedShareId = 3;
			 qqKongjianSelected= true;
		}
		else if(savedShareId ==4 )
		{
			 //qq好友
			 qqIcon.setImageResource(R.drawable.livestart_share3_click);
			 selectedShareId = 4;
			 qqSelected = true;
		}
		else
		{
			pyquanIcon.setImageResource(R.drawable.livestart_share4_click);
	   		pyquanSelected = true;
			selectedShareId = 2;
		}
	}

	public StartLiveDialog(Context context) {
		super(context, R.style.FlowerDialogStyleBottom);
	    // Stored for later use by onClick and loadLiveImage; initViews uses its own argument.
	    this.context =context;
		initViews(context);
	}

	/**
	 * These chainable setters attach the caller's handlers to the camera, background and cover
	 * views, which get no click behavior from the dialog itself.
	 */
	public StartLiveDialog setCameraListener(View.OnClickListener listener) {
		this.cameraIcon.setOnClickListener(listener);
		return this;
	}
	
	public StartLiveDialog setStartText(CharSequence charSequence) {
		// Replaces the secondary start text only when the given text is non-empty; an empty string
		// leaves the layout's text in place.
		if(charSequence.toString()!=null&&!charSequence.toString().equals(""))
			this.startText.setText(charSequence);
		return this;
	}

	public StartLiveDialog setBackImageListener(View.OnClickListener listener) {
		this.backImageIcon.setOnClickListener(listener);
		return this;
	}

	public StartLiveDialog setLiveImageListener(View.OnClickListener listener) {
		this.liveImageIcon.setOnClickListener(listener);
		return this;
	}
    
	public void loadLiveImage(String url) {
		// An empty or null URL leaves the cover image unchanged; otherwise AppUtils.loadImage
		// loads it into liveImageIcon with 0 as the third argument.
		if (!TextUtils.isEmpty(url)) {
			AppUtils.loadImage(context, url, 0,
					liveImageIcon);
		}
	}
}
