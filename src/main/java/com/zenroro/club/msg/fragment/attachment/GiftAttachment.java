package com.zenroro.club.msg.fragment.attachment;

/**
 * 礼物消息
 */
public class GiftAttachment extends BaseAttachment {

    private String giftId;
    private int sexLabel;

    public GiftAttachment() {
        // Type 2 must match case 2 in AttachmentParser.
        super(2);
    }

    @Override
    protected void unpackData(com.a.a.e data) {
        // Keys must match packData exactly, including the capitalisation of giftID.
        giftId = data.i("giftID");
        sexLabel = data.g("sexLabel");
    }

    @Override
    protected com.a.a.e packData() {
        com.a.a.e data = new com.a.a.e();
        data.a("giftID", giftId);
        data.a("sexLabel", sexLabel);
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
