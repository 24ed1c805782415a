/*
 * Dialog with extra actions for a user profile. The constructor puts the layout into the window,
 * sets its width to the screen width with a wrap-content height, and looks up the buttons and
 * divider lines. Chained setters then attach listeners and, for some buttons, change visibility.
 * Each setter returns the dialog and relies on views found during construction.
 */
package com.zenroro.club.like.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.utils.Dimens;

public class UserInfoMoreDialog extends Dialog {

    private Window window = null;

    private Button cancelFollowButton;

    private Button cancelButton;
    private Button reportButton;
    private Button blackButton;

    private TextView lineView;
    private TextView lineOneView;
    private TextView lineTwoView;

    public UserInfoMoreDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        initViews(context);
    }

    private void initViews(Context context) {
        window = getWindow();
        window.setContentView(R.layout.dialog_userinfomore_layout);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) Dimens.screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        //初始化资源
        cancelFollowButton = (Button) findViewById(R.id.dialog_cancelfollow);
        cancelButton = (Button) findViewById(R.id.dialog_more_cancel);
        reportButton = (Button) findViewById(R.id.dialog_more_report);
        blackButton = (Button) findViewById(R.id.dialog_more_addblack);

        lineView = (TextView) findViewById(R.id.dialog_more_line);
        lineOneView = (TextView) findViewById(R.id.dialog_more_lineone);
        lineTwoView = (TextView) findViewById(R.id.dialog_more_two);
    }

    public UserInfoMoreDialog setCancelClickListener(View.OnClickListener clickListener) {
        // Setting a listener also makes the cancel button visible.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * A status of "1" hides the cancel-follow button and its divider, any other non-null status
     * shows both, and null leaves their visibility unchanged. The listener is attached in every
     * case.
     */
    public UserInfoMoreDialog setFollowClickListener(View.OnClickListener clickListener, CharSequence status) {
        if (status != null) {
            if ("1".equals(status)) {
                cancelFollowButton.setVisibility(View.GONE);
                lineTwoView.setVisibility(View.GONE);
            } else {
                cancelFollowButton.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
            }
        }

        cancelFollowButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Unlike the cancel setter, this only attaches the listener and does not change visibility.
     */
    public UserInfoMoreDialog setReportClickListener(View.OnClickListener clickListener) {
        reportButton.setOnClickListener(clickListener);
        return this;
    }

}
