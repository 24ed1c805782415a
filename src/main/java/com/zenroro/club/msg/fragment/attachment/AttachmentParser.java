/*
 * Converts custom message JSON of the form {"type": int, "data": object} to and from attachment
 * objects. parse picks the subclass from type, then lets it read the data object through loadData.
 * BaseAttachment.toJson goes the other way, passing the subclass's packData output through
 * buildJson.
 */
package com.zenroro.club.msg.fragment.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息格式说明：
 * <p/>
 * 1. 根节点下的字段说明
 * <p/>
 * type  表示消息类型，字段类型必须为int
 * data  表示消息内容，字段类型必须为json object
 * <p/>
 * 2. type对应的类型
 * <p/>
 * case 2 类型为GiftAttachment
 * case 3 类型为UserAttachment
 * 其余类型为RawAttachment
 */
public class AttachmentParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = null;
        try {
            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(json);
            // getIntValue yields 0 when the key is missing, so a message without a type becomes a
            // RawAttachment.
            int type = object.getIntValue(KEY_TYPE);
            com.alibaba.fastjson.JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case 2:
                    // 送礼物
                    attachment = new GiftAttachment();
                    break;
                case 3:
                    // 用户消息
                    attachment = new UserAttachment();
                    break;
                default:
                    // Unknown types, for example 5, are kept as RawAttachment so their data
                    // survives as text.
                    attachment = new RawAttachment();
                    break;
            }

            if (attachment != null) {
                attachment.loadData(data);
            }
        } catch (Exception e) {

        }

        // If parsing throws, the exception is dropped. The result is null when the JSON itself
        // fails, or the partly filled attachment when loadData fails.
        return attachment;
    }

    public static String buildJson(int type, com.alibaba.fastjson.JSONObject data) {
        com.alibaba.fastjson.JSONObject objData = new com.alibaba.fastjson.JSONObject();
        objData.put(KEY_TYPE, type);
        // A null data object leaves out the "data" key entirely; buildJson(3, null) gives
        // {"type":3}.
        if (data != null) {
            objData.put(KEY_DATA, data);
        }

        return objData.toJSONString();
    }
}
