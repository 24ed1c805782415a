/*
 * Turns a click on a dialog button into a call to the activity's onConfirmClicked, passing along
 * the dialog this listener was built with and the clicked view.
 */
package com.zenroro.club.msg.fragment.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

final class ElseWhereLoginClickListener implements View.OnClickListener {
	// 持有外部类的引用
	private final ElseWhereLoginActivity activity;
	private final ButtonDialog dialog;
	
	// 私有化构造器
	private ElseWhereLoginClickListener(ElseWhereLoginActivity activity, ButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/**
	 * Static factory, needed because the constructor is private; the result is typed only as
	 * View.OnClickListener.
	 */
	public static View.OnClickListener create(ElseWhereLoginActivity activity, ButtonDialog dialog) {
		return new ElseWhereLoginClickListener(activity, dialog);
	}
	
	@Override
	public void onClick(View v) {
		activity.onConfirmClicked(dialog, v);
	}

}
