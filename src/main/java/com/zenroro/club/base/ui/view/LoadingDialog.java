package com.zenroro.club.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.zenroro.club.R;

public class LoadingDialog extends Dialog {
	private Context context = null;
	/**
	 * create() overwrites this reference. Focus changes on any instance then animate the most
	 * recently created dialog.
	 */
	private static LoadingDialog currentDialog = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		currentDialog = new LoadingDialog(context, R.style.ProgressDialog);
		
		currentDialog.setContentView(R.layout.loading_item);
		currentDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return currentDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (currentDialog == null) {
			return;
		}

		// 获取ImageView上的动画背景
			ImageView spaceshipImage = (ImageView) currentDialog.findViewById(R.id.loadingImageView);
			// 开始动画
			AnimationDrawable spaceshipAnimation = (AnimationDrawable) spaceshipImage.getBackground();
			spaceshipAnimation.start();
	}
}
