/*
 * Action sheet with options for PULL_BACK, recharge rules, clearing chat history, the other user's
 * info and cancel. It keeps the base class's full-screen size and translucent backdrop. Every
 * option except cancel sends its index to the registered listener. The sheet closes after any
 * option tap or after a touch released above the menu root.
 */
package com.netease.nim.uikit.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.R;

public class MoreActivePopuWindow extends BasePopuWindow implements View.OnClickListener {
    private TextView tvPullBlack;
    private TextView tvRechargeRule;
    private TextView tvClearRecord;
    private TextView tvUserinfo;
    private TextView tvCancel;

    /**
     * Indices passed to OnMoreItemClickListener.click, 0 through 3; cancel has no index and only
     * closes the sheet.
     */
    public static final int PULL_BACK = 0;
    public static final int RECHARGE_RULE = 1;
    public static final int CLEAR_CHAT_HISTORY = 2;
    public static final int HOME_PAGE = 3;
    View rootView;

    public MoreActivePopuWindow(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.more_active_popuwindow_layout, null);
        setContentView(rootView);
        initView(rootView);

        // A release above the menu root's top dismisses. For example, with top 900, a release at y
        // 500 closes the sheet. All touches on the backdrop are consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = rootView.findViewById(R.id.more_active_popu_root).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Binds the five option views and routes all their clicks to onClick.
     */
    private void initView(View view) {
        tvPullBlack = (TextView) view.findViewById(R.id.tv_pull_back);
        tvRechargeRule = (TextView) view.findViewById(R.id.tv_recharge_rule);
        tvClearRecord = (TextView) view.findViewById(R.id.tv_clear_chat_record);
        tvUserinfo = (TextView) view.findViewById(R.id.tv_touser_info);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvPullBlack.setOnClickListener(this);
        tvRechargeRule.setOnClickListener(this);
        tvClearRecord.setOnClickListener(this);
        tvUserinfo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public OnMoreItemClickListener onMoreItemClickListener;


    /**
     * The listener is called before dismiss, so it runs while the popup is still showing. With no
     * listener set, every option just closes the sheet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pull_back) {
            if (onMoreItemClickListener != null) {
                onMoreItemClickListener.click(PULL_BACK);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_recharge_rule) {
            if (onMoreItemClickListener != null) {
                onMoreItemClickListener.click(RECHARGE_RULE);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_clear_chat_record) {
            if (onMoreItemClickListener != null) {
                onMoreItemClickListener.click(CLEAR_CHAT_HISTORY);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_touser_info) {
            if (onMoreItemClickListener != null) {
                onMoreItemClickListener.click(HOME_PAGE);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener onMoreItemClickListener) {
        this.onMoreItemClickListener = onMoreItemClickListener;
    }

    public interface OnMoreItemClickListener {
        void click(int index);
    }
}
