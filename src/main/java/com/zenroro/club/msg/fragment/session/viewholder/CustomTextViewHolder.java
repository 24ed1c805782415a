/*
 * Shows a custom attachment as plain text of its type and raw content, for example "type: 3, data:
 * {...}".
 */
package com.zenroro.club.msg.fragment.session.viewholder;

import com.zenroro.club.msg.fragment.attachment.RawAttachment;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 文本消息显示的ViewHolder
 */

public class CustomTextViewHolder extends MsgViewHolderText {

    @Override
    protected String getDisplayText() {
        RawAttachment attachment = (RawAttachment) message.getAttachment();
        return "type: " + attachment.getType() + ", data: " + attachment.getContent();
    }
}
