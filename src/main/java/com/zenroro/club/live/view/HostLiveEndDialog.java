/*
 * Full-screen dialog shown to the host when a broadcast ends, with summary figures and share
 * buttons. The constructor binds every view, so the chainable setters can be called right after
 * construction. Each share icon passes the ShareBean to ShareHelper with a numeric target code and
 * then dismisses the dialog. The back button dismisses and then calls the listener's onLoad, so
 * setListener must be called before the dialog is shown.
 */
package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.utils.ShareHelper;

public class HostLiveEndDialog extends Dialog implements View.OnClickListener{
    private Window window;
    private ImageView wechatIcon,qzoneIcon,qqIcon,friendsIcon;
    private TextView shareTimeText,jqText,fansText,lightText,readText,backText;
	private ShareHelper shareUtils;
	private LiveRoomListener listener;
	private ShareBean shareBean;

	private void initViews(Context context) {
		window = getWindow();
		window.setContentView(R.layout.dialog_showlive_end);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is the screen width in pixels from Dimens and height matches the parent, so the
		// dialog covers the screen.
		lp.width = (int) Dimens.pixelWidth;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		shareUtils = new ShareHelper(context);
		wechatIcon = (ImageView) findViewById(R.id.live_share_wechat);
		qzoneIcon = (ImageView) findViewById(R.id.live_share_qzone);
		qqIcon = (ImageView) findViewById(R.id.live_share_qq);
		friendsIcon = (ImageView) findViewById(R.id.live_share_friends);
		shareTimeText = (TextView) findViewById(R.id.showlivetime);
		jqText = (TextView) findViewById(R.id.showlivejq);
		fansText = (TextView) findViewById(R.id.showlivefans);
		lightText = (TextView) findViewById(R.id.showlivelight);
		readText = (TextView) findViewById(R.id.showliveread);
		wechatIcon.setOnClickListener(this);
		qzoneIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		friendsIcon.setOnClickListener(this);
		backText = (TextView) findViewById(R.id.live_end_back);
		backText.setOnClickListener(this);
	}

	public HostLiveEndDialog(Context context,ShareBean shareBean) {
		super(context,R.style.FlowerDialogStyleBottom);
		this.shareBean = shareBean;
		initViews(context);
	}

	@Override
	public void onClick(View v) {
		// Target codes here are 0 for wechatIcon, 3 for qzoneIcon, 2 for qqIcon and 1 for
		// friendsIcon; they are not the 1–4 ids that StartLiveDialog uses.
		switch (v.getId()) {
		    case R.id.live_share_wechat:
		    	shareUtils.share(shareBean, 0);
		    	dismiss();
		    	break;
		    case R.id.live_share_qzone:
		    	shareUtils.share(shareBean, 3);
		    	dismiss();
		    	break;
		    case R.id.live_share_qq:
		    	shareUtils.share(shareBean, 2);
		    	dismiss();
		    	break;
		    case R.id.live_share_friends:
		    	shareUtils.share(shareBean, 1);
		    	dismiss();
		    	break;
		    case R.id.live_end_back:
                // The dialog is closed before onLoad runs.
                dismiss();
                listener.onLoad();
		    	break;
		    default:
			break;
		}
	}
    public void setListener(LiveRoomListener listener){
    	this.listener=listener;
    }
	/**
	 * Every setter returns this so the calls can be chained; this one puts a fixed label before
	 * the given time text.
	 */
	public HostLiveEndDialog setShareTime(CharSequence time) {
		shareTimeText.setText("本次直播时长"+time);
		return this;
	}
    
	public HostLiveEndDialog setJqCount(CharSequence charSequence) {
		// The count goes inside a font tag coloured #ffda15, and the whole string is parsed by
		// Html.fromHtml, so the value is rendered as HTML rather than as literal text.
		jqText.setText(Html.fromHtml("获得 <font color='#ffda15'>"+charSequence+"</font> 恋爱豆"));
		return this;
	}
    
	public HostLiveEndDialog setFansCount(CharSequence charSequence) {
		// Same pattern as setJqCount, with different surrounding text.
		fansText.setText(Html.fromHtml("新增  <font color='#ffda15'>"+charSequence+"</font> 个粉丝"));
		return this;
	}
    
	public HostLiveEndDialog setLightCount(CharSequence charSequence) {
		lightText.setText(Html.fromHtml("获得 <font color='#ffda15'>"+charSequence+"</font> 点亮"));
		return this;
	}
	
	public HostLiveEndDialog setReadCount(CharSequence charSequence) {
		readText.setText(Html.fromHtml("累计 <font color='#ffda15'>"+charSequence+"</font> 人看过"));
		return this;
	}
	
	
}
