/*
 * Shows a message as plain text. inflateContentView looks up the body TextView once per row, and
 * each bind writes getDisplayText into it. A subclass can override getDisplayText to change the
 * shown text without touching views.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.zenroro.club.R;

/**
 * A text bubble.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyText;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(getDisplayText());
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
