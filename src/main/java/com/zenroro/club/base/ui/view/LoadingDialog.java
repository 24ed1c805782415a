/*
 * Loading dialog: create applies the ProgressDialog style and the loading_item layout and centres
 * the window. The frame animation in the image's background starts when window focus changes.
 */
package com.zenroro.club.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.zenroro.club.R;

public class LoadingDialog extends Dialog {
	private Context context = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.ProgressDialog);
		
		dialog.setContentView(R.layout.loading_item);
		// Gravity is written straight into the attributes object the window returns.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 获取ImageView上的动画背景
			ImageView spaceshipImage = (ImageView) findViewById(R.id.loadingImageView);
			// 开始动画
			AnimationDrawable spaceshipAnimation = (AnimationDrawable) spaceshipImage.getBackground();
			// The background must be an AnimationDrawable, or the cast fails. Starting the
			// animation here, rather than at creation, waits until the window is attached, and it
			// runs on both gaining and losing focus.
			spaceshipAnimation.start();
	}
}
