/*
 * Gift message carrying a gift id and the peer's sexLabel under the JSON keys "giftID" and
 * "sexLabel". packData and unpackData use the same keys, so a sent gift parses back unchanged.
 */
package com.zenroro.club.msg.fragment.attachment;

/**
 * 礼物消息
 */
public class GiftAttachment extends BaseAttachment {

    private String giftId;
    private int sexLabel;

    public GiftAttachment() {
        // Type code 2 must match case 2 in AttachmentParser.parse.
        super(2);
    }

    @Override
    protected void unpackData(com.alibaba.fastjson.JSONObject data) {
        giftId = data.getString("giftID");
        // getIntValue yields 0 when sexLabel is absent.
        sexLabel = data.getIntValue("sexLabel");
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("giftID", giftId);
        data.put("sexLabel", sexLabel);
        return data;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getSexLabel() {
        return sexLabel;
    }

    public void setSexLabel(int sexLabel) {
        this.sexLabel = sexLabel;
    }
}
