/*
 * Full-screen prompt over a translucent backdrop that shows a message set by the caller and two
 * choices, wait or recharge. A tap on either choice goes to the registered listener as WAIT or
 * RECHARGE and does not close the popup. A touch released above or below the prompt box closes it.
 */
package com.netease.nim.uikit.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.R;

public class BalanceInsufficientPromtPopuWindow extends BasePopuWindow implements View.OnClickListener {
    private TextView content;
    private TextView waitPromt;
    private TextView recharge;
    public static final int WAIT = 0;
    public static final int RECHARGE = 1;
    public OnPromtPopuClickListener listener;

    public interface OnPromtPopuClickListener {
        void click(int index);
    }

    public BalanceInsufficientPromtPopuWindow(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.balance_promt_popu_layout, null);
        setContentView(view);

        content = (TextView) view.findViewById(R.id.balance_promt_content);
        waitPromt = (TextView) view.findViewById(R.id.balance_promt_wait_promt);
        recharge = (TextView) view.findViewById(R.id.balance_promt_recharge);


        waitPromt.setOnClickListener(this);
        recharge.setOnClickListener(this);


        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);


        // Attached to the full-screen content view, so it receives the touches that the option
        // views do not consume.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                View root = view.findViewById(R.id.balance_promt_root);
                int top = root.getTop();

                int y = (int) event.getY();
                // dismiss only when the touch ends outside the prompt box
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Both y and the box's top are measured in the content view's coordinates. For
                    // example, with top 400 and height 300, a release at y 350 or 720 dismisses,
                    // while one at 500 does not.
                    if (y < top || y > top + root.getHeight()) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the backdrop.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.balance_promt_wait_promt) {
            if (listener != null) {
                listener.click(WAIT);
            }
        } else if (v.getId() == R.id.balance_promt_recharge) {
            if (listener != null) {
                listener.click(RECHARGE);
            }
        }
    }

    /**
     * Only replaces the message text; the view was bound in the constructor, so this can be called
     * any time after construction.
     */
    public void setContent(String text) {
        content.setText(text);
    }

    public void setListener(OnPromtPopuClickListener listener) {
        this.listener = listener;
    }


}
