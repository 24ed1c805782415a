package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.R;

/**
 * One row of the chat list: a bubble (the message container) on the left for received messages
 * and on the right for sent ones, holding the content view of the subclass.
 */
public abstract class MsgViewHolderBase {
    protected IMMessage message;
    public Context context;
    /** The row. */
    protected View view;
    protected FrameLayout contentContainer;
    private MsgAdapter adapter;

    /** Layout of the bubble content. */
    protected abstract int getContentResId();

    /** Looks up the content views, once per row. */
    protected abstract void inflateContentView();

    /** Fills the content views from {@link #message}. */
    protected abstract void bindContentView();

    /** Builds the row; called once by the adapter. */
    public final View create(Context context, ViewGroup parent, MsgAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        contentContainer = new FrameLayout(context);
        contentContainer.setId(R.id.message_item_content);
        row.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        view = row;
        inflateContentView();
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return MsgViewHolderBase.this.adapter != null
                        && MsgViewHolderBase.this.adapter.onItemLongClick(message);
            }
        });
        return row;
    }

    /** Shows one message in this row. */
    public final void bind(IMMessage message) {
        this.message = message;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.gravity = isReceivedMessage() ? Gravity.LEFT : Gravity.RIGHT;
        contentContainer.setLayoutParams(lp);
        int bg = isReceivedMessage() ? leftBackground() : rightBackground();
        if (bg != 0) {
            contentContainer.setBackgroundResource(bg);
        }
        bindContentView();
    }

    public IMMessage getMessage() {
        return message;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected View findView(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    /** Sets the size of the bubble. */
    protected void setMessageContainerLayoutParams(FrameLayout.LayoutParams params) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.width = params.width;
        lp.height = params.height;
        contentContainer.setLayoutParams(lp);
    }

    /** Sets the bubble background directly. */
    protected void setMessageContainerLRBG(int resId) {
        contentContainer.setBackgroundResource(resId);
    }

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
