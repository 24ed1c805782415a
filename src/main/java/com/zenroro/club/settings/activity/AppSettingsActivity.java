/*
 * Shows the app settings screen, with a clear-cache item and an item showing the version name.
 * Cache work runs on one Timer, whose background thread executes CacheClearTask and
 * VersionInfoTask, and onDestroy cancels that Timer. Clearing needs confirmation: tapping the item
 * builds a dialog, and its positive button leads to onClearConfirmed, which schedules the clear
 * task and closes the dialog.
 */
package com.zenroro.club.settings.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.common.info.AppInfo;
import com.zenroro.club.my.view.MyItemLayout;
import com.zenroro.club.utils.CacheUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AppSettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private RelativeLayout backLayout;
	MyItemLayout clearCacheItem;
	private MyItemLayout versionUpdateItem;

	/**
	 * At most one pending task of each kind is kept: a new request cancels the previous one before
	 * it can start, though cancel does not stop a task that is already running.
	 */
	private TimerTask clearCacheTask, cacheSizeTask;
	/**
	 * One Timer thread runs both tasks one after another, so a clear and a size calculation never
	 * run at the same time.
	 */
	private Timer timer = new Timer();

	Handler handler = new AppSettingsHandler (this);

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_settings_layout);
		findViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onDestroy () {
		// Cancelling the Timer drops any tasks still queued, so none runs after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	private void initData () {
		startCacheSizeCalc();
		versionUpdateItem.setTextRightContent(AppInfo.getVersionName(this));
	}

	/**
	 * 控件初始化
	 */
	private void findViews () {
		titleText = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText.setText(getString(R.string.settings_app));

		clearCacheItem = (MyItemLayout) findViewById(R.id.settings_clear_cache);
		versionUpdateItem = (MyItemLayout) findViewById(R.id.settings_version_update);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners () {
		clearCacheItem.setOnClickListener(this);
		versionUpdateItem.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override public void onClick (View v) {
		switch (v.getId()) {
		case R.id.settings_clear_cache:
			showClearCacheDialog();
			break;

		case R.id.top_back:
			finish();
		break;

		default:
			break;
		}
	}



	private void startClearCache () {
		if (clearCacheTask != null) {
			clearCacheTask.cancel();
		}

		clearCacheTask = new CacheClearTask (this);
		// A delay of 0 runs the task as soon as the Timer thread is free, off the UI thread.
		timer.schedule(clearCacheTask, 0);
	}

	final void startCacheSizeCalc () {
		if (cacheSizeTask != null) {
			cacheSizeTask.cancel();
		}

		cacheSizeTask = new VersionInfoTask (this);
		timer.schedule(cacheSizeTask, 0);
	}

	/**
	 * Returns the size text from CacheUtils, or an empty string if computing it throws.
	 */
	final String getCacheSize () {
		String cache = "";
		try {
			cache = CacheUtils.getTotalCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}

	private ButtonDialog clearCacheDialog;

	public void showClearCacheDialog () {
		// A new dialog is built on every tap and stored in the field, so onClearConfirmed and
		// onClearCancelled close the one shown last.
		clearCacheDialog = new ButtonDialog (this);
		clearCacheDialog.setCanceledOnTouchOutside(true);
		clearCacheDialog.setMessage("是否确认清除？");
		clearCacheDialog.setPositiveButton(getResources().getString(R.string.ok),
			AppSettingsClickListener.create(this));
		clearCacheDialog.setNegativeButton(getResources().getString(R.string.cancel),
			AppSettingsCancelClickListener.create(this));
		clearCacheDialog.show();
	}

	/**
	 * Must follow showClearCacheDialog, since it dismisses the dialog that method stored.
	 */
	final void onClearConfirmed (View view) {
		startClearCache();
		clearCacheDialog.dismiss();
	}

	final void onClearCancelled (View view) {
		clearCacheDialog.dismiss();
	}
}
