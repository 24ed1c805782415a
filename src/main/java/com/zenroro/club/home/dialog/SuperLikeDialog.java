/*
 * Shows a dialog whose text and background depend on the session's gender, and reports a tap on
 * its menu button to a listener set by the caller. Gender is read once, in the constructor.
 * Tapping the look-at text closes the dialog, but the menu tap leaves it open, so the listener
 * must dismiss it if needed.
 */
package com.zenroro.club.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.utils.Dimens;

public class SuperLikeDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Window window;
	/**
	 * Optional and read at click time, so it can be set after construction; while it is null, the
	 * menu tap does nothing.
	 */
	private SuperLikeListener listener;

	private View seduceBtnMenu;
	private TextView superLikeTips;
	private ImageView seduceBg;
	private TextView lookAtText;
	private RelativeLayout seduceWindow;

	public SuperLikeDialog(Context context) {
		super(context, R.style.msDialogTheme);
		this.context = context;
		initViews();
	}

	private void initViews() {
		window = getWindow();
		window.setContentView(R.layout.dialog_super_like);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) Dimens.dialogWidth;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		seduceBg = (ImageView) this.findViewById(R.id.seduce_bg);
		superLikeTips = (TextView) this.findViewById(R.id.super_like_tips);
		// Gender 1 gets the girls text and image; any other value gets the boys text and image.
		if (UserSession.getInstance().getGender() == 1) {
			superLikeTips.setText(context.getString(R.string.seducnes_girls_text));
			seduceBg.setImageDrawable(context.getResources().getDrawable(R.drawable.seducegirls));
		} else {
			superLikeTips.setText(context.getString(R.string.seducnes_boys_text));
			seduceBg.setImageDrawable(context.getResources().getDrawable(R.drawable.seduceboys));
		}
		lookAtText = (TextView) this.findViewById(R.id.lookattext);
		seduceWindow = (RelativeLayout) this.findViewById(R.id.seduce_window);
		seduceBtnMenu = this.findViewById(R.id.seducebtn_menu);
		seduceBtnMenu.setOnClickListener(this);
		lookAtText.setOnClickListener(this);
	}

	public void setListener(SuperLikeListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seducebtn_menu:
			// The dialog stays open after this call.
			if(listener != null){
				listener.onSuperLike();
			}
			break;
		case R.id.lookattext:
			dismiss();
			break;
		default:
			break;
		}
	}


}
