/*
 * Bottom-anchored dialog built from dialog_photo_select with optional title, album, camera and
 * cancel rows. The setters only store values that onCreate reads, so they take effect only if
 * called before the dialog is first shown. Each tap on a row closes the dialog, and only the album
 * and camera taps reach the listener.
 */
package com.zenroro.club.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenroro.club.R;

/**
 * Bottom chooser between the photo album (pick_image) and the camera (pick_camera). A tap on either
 * closes the dialog and is passed to the listener, which tells the two apart by view id; the cancel
 * row only closes it.
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;
    private String titleText;
    private boolean cancelEnabled = true;
    private boolean cancelOnTouch = true;

    public PhotoSelectDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
    }

    public void setCancelOnTouch(boolean cancelOnTouch) {
        this.cancelOnTouch = cancelOnTouch;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Back-key and outside-touch cancelling both default to enabled.
        setCancelable(cancelEnabled);
        setCanceledOnTouchOutside(cancelOnTouch);
        TextView title = (TextView) findViewById(R.id.pick_title);
        // With no title set, the title row is hidden.
        if (titleText != null) {
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
        }
        findViewById(R.id.pick_image).setOnClickListener(this);
        findViewById(R.id.pick_camera).setOnClickListener(this);
        findViewById(R.id.pick_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs. The cancel row is never forwarded, and a missing
        // listener just closes the dialog.
        dismiss();
        if (v.getId() != R.id.pick_cancel && listener != null) {
            listener.onClick(v);
        }
    }
}
