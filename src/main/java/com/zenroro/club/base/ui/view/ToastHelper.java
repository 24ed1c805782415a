/*
 * Lazily created singleton that shows a vertically centred toast built from the toast_default
 * layout. Each call cancels the previous toast before showing the new one, so messages replace
 * each other instead of queuing.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.club.R;

public class ToastHelper {
	private static ToastHelper instance;
	private Toast toast;

	private ToastHelper() {
	}

	public static ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void showToast(Context context, String message, int duration) {
		View toastRoot = LayoutInflater.from(context).inflate(
				R.layout.toast_default, null);
		TextView tvMsg = (TextView) toastRoot.findViewById(R.id.toast_content);
		tvMsg.setText(message);

		// Cancelling the stored toast hides a message that is still showing, so the new one
		// appears at once.
		if (toast != null) {
			toast.cancel();
		}
		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(toastRoot);
		toast.show();
	}
}
