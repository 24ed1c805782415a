/*
 * Shows privacy and notification switches as six MyItemLayout rows, each with a right-hand image
 * that reads on or off. Each row's image click reaches one of the on...Click methods, which flips
 * a boolean field and redraws that row's image through setSwitchImage. Only the message-preview
 * switch reads and writes outside state. Its value comes from the stored
 * StatusBarNotificationConfig, and each toggle saves the changed config and pushes it to the NIM
 * SDK. loadSwitchStates runs after the views are found and sets every image once at start.
 */
package com.zenroro.club.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.prefs.MessageConfig;
import com.zenroro.club.my.view.MyItemLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class PnSettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private RelativeLayout backLayout;

	private MyItemLayout screenAccountsItem, 
		videoChatItem, 
		audioChatItem, 
		matchSuccessItem, 
		showMsgPreviewItem, 
		liveNotificationItem;

	/**
	 * Fields start false. loadSwitchStates turns on only the match-success and live-notification
	 * flags, and derives the preview flag from the stored config.
	 */
	private boolean screenAccountsOn;
	private boolean videoChatOn;
	private boolean audioChatOn;
	private boolean matchSuccessOn;
	private boolean showMsgPreviewOn;
	private boolean liveNotificationOn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pn_settings_layout);
		initViews();
		bindListeners();
		loadSwitchStates();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText.setText(getString(R.string.settings_ys_tz));

		screenAccountsItem = (MyItemLayout) findViewById(R.id.settings_screen_accounts);
		videoChatItem = (MyItemLayout) findViewById(R.id.settings_video_chat);
		audioChatItem = (MyItemLayout) findViewById(R.id.settings_audio_chat);
		matchSuccessItem = (MyItemLayout) findViewById(R.id.settings_match_success);
		showMsgPreviewItem = (MyItemLayout) findViewById(R.id.settings_show_msg_preview);
		liveNotificationItem = (MyItemLayout) findViewById(R.id.settings_live_notification);
	}

	private void bindListeners() {
		screenAccountsItem.setRightImgClick(PnSettingsScreenAccountsClickListener.create(this));
		videoChatItem.setRightImgClick(PnSettingsVideoChatClickListener.create(this));
		audioChatItem.setRightImgClick(PnSettingsAudioChatClickListener.create(this));
		matchSuccessItem.setRightImgClick(PnSettingsMatchSuccessClickListener.create(this));
		showMsgPreviewItem.setRightImgClick(PnSettingsMsgPreviewClickListener.create(this));
		liveNotificationItem.setRightImgClick(PnSettingsClickListener.create(this));
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
		break;

		default:
			break;
		}
	}

	/**
	 * Flips the switch in memory and on screen; this method changes nothing else.
	 */
	final void onScreenAccountsClick(View view) {
		screenAccountsOn = !screenAccountsOn;
		setSwitchImage (screenAccountsItem, screenAccountsOn);
	}

	final void onVideoChatClick(View view) {
		videoChatOn = !videoChatOn;
		setSwitchImage (videoChatItem, videoChatOn);
	}

	final void onAudioChatClick(View view) {
		audioChatOn = !audioChatOn;
		setSwitchImage (audioChatItem, audioChatOn);
	}

	final void onMatchSuccessClick(View view) {
		matchSuccessOn = !matchSuccessOn;
		setSwitchImage (matchSuccessItem, matchSuccessOn);
	}

	final void onShowMsgPreviewClick(View view) {
		showMsgPreviewOn = !showMsgPreviewOn;

		// Both flags are set from this one switch, so after a toggle here the config holds both
		// true or both false, which is the pair loadSwitchStates tests.
		StatusBarNotificationConfig config = MessageConfig.getNotificationConfig();
		config.titleOnlyShowAppName = !showMsgPreviewOn;
		config.hideContent = !showMsgPreviewOn;
		// Saved to preferences first, then set in MsgConfig and handed to NIMClient, so the stored
		// value and the running SDK both get the new config.
		MessageConfig.saveNotificationConfig(config);
		MsgConfig.setNotificationConfig(config);
		NIMClient.updateStatusBarNotificationConfig(config);

		setSwitchImage (showMsgPreviewItem, showMsgPreviewOn);
	}

	final void onLiveNotificationClick (View view) {
		liveNotificationOn = !liveNotificationOn;
		setSwitchImage (liveNotificationItem, liveNotificationOn);
	}

	/**
	 * 加载选项状态
	 */
	private void loadSwitchStates() {
		matchSuccessOn = true;
		liveNotificationOn = true;

		setSwitchImage (screenAccountsItem, screenAccountsOn);
		setSwitchImage (videoChatItem, videoChatOn);
		setSwitchImage (audioChatItem, audioChatOn);
		setSwitchImage (matchSuccessItem, matchSuccessOn);
		StatusBarNotificationConfig config = MessageConfig.getNotificationConfig();
		// Preview reads off only when both flags are set. Example: hideContent true with
		// titleOnlyShowAppName false gives on, and tapping it then sets both flags to true and the
		// switch to off.
		if (config.hideContent && config.titleOnlyShowAppName) {
			showMsgPreviewOn = false;
		} else {
			showMsgPreviewOn = true;
		}
		setSwitchImage (showMsgPreviewItem, showMsgPreviewOn);
		setSwitchImage (liveNotificationItem, liveNotificationOn);

	}

	/**
	 * 设置开关的图片
	 * @param itemLayout 控件
	 * @param on 是否设置为开
	 */
	private void setSwitchImage (MyItemLayout itemLayout, boolean on) {
		// Uses R.drawable.on for true and R.drawable.off for false.
		if (on) {
			itemLayout.setRightImg(getResources().getDrawable(R.drawable.on));
		} else {
			itemLayout.setRightImg(getResources().getDrawable(R.drawable.off));
		}
		
	}
	
}
