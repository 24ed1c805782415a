/*
 * Message with type code 3 that carries one user UID under the JSON key "userUID". Packing and
 * unpacking use the same key, so the value round-trips through AttachmentParser.
 */
package com.zenroro.club.msg.fragment.attachment;

/**
 * 携带用户UID的消息
 */
public class UserAttachment extends BaseAttachment {

    private String userUid;

    public UserAttachment() {
        super(3);
    }

    @Override
    protected void unpackData(com.alibaba.fastjson.JSONObject data) {
        // A missing key leaves userUid null.
        userUid = data.getString("userUID");
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("userUID", userUid);
        return data;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }
}
