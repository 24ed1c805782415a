package com.zenroro.club.login.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OK on the "WeChat is not installed, download it now?" dialog: closes the dialog and opens the
 * WeChat download page.
 */
class LoginNoWeChatListener implements View.OnClickListener {
	static final String WECHAT_DOWNLOAD_URL = "https://weixin.qq.com/";
	final LoginActivity activity;

	LoginNoWeChatListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WECHAT_DOWNLOAD_URL)));
		} catch (ActivityNotFoundException e) {
			// No browser: nothing more to do.
		}
	}
}
