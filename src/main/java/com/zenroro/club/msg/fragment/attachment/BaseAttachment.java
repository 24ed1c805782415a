/*
 * Base for the custom attachments. Each subclass fixes its type code in the constructor and
 * supplies packData and unpackData, while this class wraps them in AttachmentParser's type/data
 * envelope.
 */
package com.zenroro.club.msg.fragment.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseAttachment implements MsgAttachment {

    protected int type;

    BaseAttachment(int type) {
        this.type = type;
    }

    public void loadData(com.alibaba.fastjson.JSONObject data) {
        // A missing data object leaves the subclass fields at their defaults instead of calling
        // unpackData.
        if (data != null) {
            unpackData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return AttachmentParser.buildJson(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void unpackData(com.alibaba.fastjson.JSONObject data);

    protected abstract com.alibaba.fastjson.JSONObject packData();
}
