/*
 * Compact long-press menu for a chat message with copy, delete and more options. It sizes itself
 * to its content, with no backdrop or animation. Each option tap goes to the registered listener
 * as ITEM_COPY, ITEM_DELETE or ITEM_MORE, and the menu stays open after it. The only way the menu
 * closes itself is a touch released above the item container.
 */
package com.netease.nim.uikit.popuwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zenroro.club.R;

public class MessageItemLongClickPopuwindow extends BasePopuWindow implements View.OnClickListener {
    private View copy;
    private View delete;
    private View more;
    /**
     * Indices handed to OnMessagePopuClickListener.click. onClick maps the three options to 0, 1
     * and 2.
     */
    public static final int ITEM_COPY = 0;
    public static final int ITEM_DELETE = 1;
    public static final int ITEM_MORE = 2;
    View rootView;

    public OnMessagePopuClickListener onMessagePopuClickListener;

    public MessageItemLongClickPopuwindow(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.message_item_long_click_popu_layout, null);
        setContentView(rootView);

        copy = rootView.findViewById(R.id.message_long_click_puopu_item_copy);
        delete = rootView.findViewById(R.id.message_long_click_puopu_item_delete);
        more = rootView.findViewById(R.id.message_long_click_puopu_item_more);

        copy.setOnClickListener(this);
        delete.setOnClickListener(this);
        more.setOnClickListener(this);

        // Zero selects no animation, so the menu appears and disappears without a transition.
        setAnimationStyle(0);
        // Overrides the base backdrop and full-screen size, so only the menu's own views show.
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = rootView.findViewById(R.id.message_long_click_puopu_item_container).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Here y is relative to the root view. For example, if the container's top is
                    // 20, a release at y 10 dismisses, while releases inside or below the
                    // container do not.
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    /**
     * A click with no listener set is ignored, and the menu stays open either way.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_long_click_puopu_item_copy) {
            if (onMessagePopuClickListener != null) {
                onMessagePopuClickListener.click(ITEM_COPY);
            }
        } else if (v.getId() == R.id.message_long_click_puopu_item_delete) {
            if (onMessagePopuClickListener != null) {
                onMessagePopuClickListener.click(ITEM_DELETE);
            }
        } else if (v.getId() == R.id.message_long_click_puopu_item_more) {
            if (onMessagePopuClickListener != null) {
                onMessagePopuClickListener.click(ITEM_MORE);
            }
        }
    }

    public void setOnMessagePopuClickListener(OnMessagePopuClickListener onMessagePopuClickListener) {
        this.onMessagePopuClickListener = onMessagePopuClickListener;
    }

    public interface OnMessagePopuClickListener {
        void click(int index);
    }
}
