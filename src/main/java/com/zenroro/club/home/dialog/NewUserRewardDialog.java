/*
 * Shows a reward dialog whose image depends on the session's gender; tapping its button shows a
 * toast and closes it. The views are set up in the constructor, so gender is read once when the
 * dialog is built, not when it is shown.
 */
package com.zenroro.club.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

public class NewUserRewardDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Window window;

	private TextView rewardButton;
	private ImageView rewardImage;


	public NewUserRewardDialog(Context context) {
		super(context, R.style.msDialogTheme);
		this.context = context;
		initViews();
	}

	private void initViews() {
		window = getWindow();
		window.setContentView(R.layout.dialog_new_user_reward);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The configured width is truncated to whole pixels, and the height follows the content.
		lp.width = (int) Dimens.dialogWidth;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		rewardImage = (ImageView) this.findViewById(R.id.new_user_reward_img);
		// Gender 1 shows the energy image; any other value, including the default 0, shows the
		// bean image.
		if (UserSession.getInstance().getGender() == 1) {
			rewardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.new_user_reward_energy));
		} else {
			rewardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.new_user_reward_bean));
		}

		rewardButton = (TextView) this.findViewById(R.id.new_user_reward_button);
		rewardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_user_reward_button:
			AppUtils.showToast(context,"领取成功");
			dismiss();
			break;
		default:
			break;
		}
	}

}
