package com.zenroro.club.msg.fragment.attachment;

/**
 * 携带用户UID的消息
 */
public class UserAttachment extends BaseAttachment {

    private String userUid;

    public UserAttachment() {
        // Type 3 must match case 3 in AttachmentParser.
        super(3);
    }

    @Override
    protected void unpackData(com.a.a.e data) {
        // The key userUID must stay identical in packData and unpackData.
        userUid = data.i("userUID");
    }

    @Override
    protected com.a.a.e packData() {
        com.a.a.e data = new com.a.a.e();
        data.a("userUID", userUid);
        return data;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }
}
