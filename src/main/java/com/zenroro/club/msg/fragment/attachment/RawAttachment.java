/*
 * Holds a message of unknown type as the JSON text of its data object, with type code 0. This lets
 * it be serialized again without knowing its fields.
 */
package com.zenroro.club.msg.fragment.attachment;

/**
 * 未知消息类型
 */
public class RawAttachment extends BaseAttachment {

    private String content;

    public RawAttachment() {
        super(0);
    }

    @Override
    protected void unpackData(com.alibaba.fastjson.JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        com.alibaba.fastjson.JSONObject data = null;
        try {
            // If content is unset or cannot be parsed, data stays null and buildJson omits the
            // data key.
            data = com.alibaba.fastjson.JSON.parseObject(content);
        } catch (Exception e) {
        }
        return data;
    }

    public String getContent() {
        return content;
    }
}
