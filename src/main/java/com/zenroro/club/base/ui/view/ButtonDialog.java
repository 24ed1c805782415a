/*
 * Builds a dialog from the dialog_default layout whose window spans the full screen width, with a
 * replaceable content area and an optional pair of buttons along the bottom. The constructor
 * inflates the window and looks up every child view once, and the public setters then change those
 * views and return this so calls can be chained. A button, the bottom bar and its divider become
 * visible only when a listener is set. The divider between the two buttons appears once both are
 * visible, whichever setter runs first.
 */
package com.zenroro.club.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.utils.Dimens;

public class ButtonDialog extends Dialog {

	private Window window;
	private Context context = null;
	private LayoutInflater inflater = null;
	private DisplayMetrics metrics = null;
	/**
	 * Default width for message views: the screen width minus 40 dp, converted to pixels with the
	 * display density.
	 */
	private int contentWidth;// 内容宽度

	private LinearLayout contentLayout;
	private View buttonDivider, bottomDivider;
	private Button positiveButton, negativeButton;
	private ImageView topImage;

	private LinearLayout bottomLayout = null;
	/**
	 * The same params instance is given to both contentLayout and bottomLayout, so both fill the
	 * width and wrap their height.
	 */
	private LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public ButtonDialog(Context context) {
		super(context, R.style.msDialogTheme);
		initWindow(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private void initWindow(Context context, int width, int height) {
		window = this.getWindow();
		// 设置全屏
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout has to be set before the findViewById calls below, or they would find no
		// views.
		window.setContentView(R.layout.dialog_default);
		this.context = context;
		metrics = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams params = window.getAttributes();
		// For example, a screen 1080 px wide at density 3 gives 1080 - 120 = 960 px of content
		// width.
		contentWidth = (int) (Dimens.screenWidth - 40 * metrics.density);
		// The window takes the whole screen width and wraps its height to the content.
		params.width = (int) (Dimens.screenWidth);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		
		inflater = LayoutInflater.from(context);

		contentLayout = (LinearLayout) findViewById(R.id.dialog_content_main);
		contentLayout.setLayoutParams(contentParams);
		positiveButton = (Button) findViewById(R.id.dialog_positive_button);
		negativeButton = (Button) findViewById(R.id.dialog_negative_button);
		buttonDivider = (View) findViewById(R.id.dialog_button_line);
		bottomDivider = (View) findViewById(R.id.dialog_bottom_line);
		bottomLayout = (LinearLayout) findViewById(R.id.dialog_bottom);
		bottomLayout.setLayoutParams(contentParams);
		topImage = (ImageView) findViewById(R.id.dialog_top_img);
	}

	/** 设置Dialog的对话内容 */
	public ButtonDialog setMessageView(View messageView) {
		// Message views added this way take contentWidth as their width and wrap their height.
		setMessageView(messageView, new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/** 设置Dialog的对话内容 */
	public ButtonDialog setMessageView(View messageView, LinearLayout.LayoutParams params) {
		contentLayout.setVisibility(View.VISIBLE);
		// Clearing first means each call replaces the previous message view, so the content area
		// holds only one child.
		contentLayout.removeAllViews();
		contentLayout.addView(messageView, params);
		return this;
	}
	
	/** 设置Dialog的对话内容 */
	public ButtonDialog setMessage(CharSequence text) {
		// Inflating with a null parent drops the root layout params from the XML, and
		// setMessageView supplies its own instead.
		TextView tvMessage = (TextView) inflater.inflate(R.layout.dialog_textview, null);
		tvMessage.setText(text);
		setMessageView(tvMessage);
		return this;
	}

	/** 设置Dialog的确定按钮 */
	public ButtonDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
		positiveButton.setText(text);
		setPositiveListener(listener);
		return this;
	}

	/** 设置Dialog的确定按钮 */
	public ButtonDialog setPositiveListener(View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomDivider.setVisibility(View.VISIBLE);
		// The divider is shown only if the other button is already visible; setNegativeListener
		// makes the same check, so both call orders end with it shown.
		if(negativeButton.getVisibility()==View.VISIBLE){
			buttonDivider.setVisibility(View.VISIBLE);
		}
		positiveButton.setOnClickListener(listener);
		return this;
	}

	/** 设置Dialog的取消按钮 */
	public ButtonDialog setNegativeButton(CharSequence text, View.OnClickListener click) {
		negativeButton.setText(text);
		setNegativeListener(click);
		return this;
	}

	/** 设置Dialog的取消按钮 */
	public ButtonDialog setNegativeListener(View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomDivider.setVisibility(View.VISIBLE);
		negativeButton.setOnClickListener(listener);
		// Mirrors the check in setPositiveListener, so the divider appears after the second of the
		// two buttons is set.
		if(positiveButton.getVisibility()==View.VISIBLE){
			buttonDivider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	
}
