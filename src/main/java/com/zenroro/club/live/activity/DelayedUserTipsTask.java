/*
 * Captures a user's profile fields so that showUserTips can be called on LiveActivity later with
 * exactly these values, whenever the returned Runnable is executed.
 */
package com.zenroro.club.live.activity;

final class DelayedUserTipsTask
        implements Runnable {

    private final LiveActivity activity;
    private final String       appFace;
    private final int          numId;
    private final int          sex;
    private final String       nickname;

    private final int    uid;
    private final String intro;
    private final short  userType;

    /**
     * The fields are passed to showUserTips in the same order as these parameters, so keep both in
     * step when the signature changes.
     */
    private DelayedUserTipsTask(LiveActivity anchorActivity, String nickname, int numId, String appFace, int sex, short userType, int uid, String intro) {
        this.activity = anchorActivity;
        this.nickname = nickname;
        this.numId = numId;
        this.appFace = appFace;
        this.sex = sex;
        this.userType = userType;
        this.uid = uid;
        this.intro = intro;
    }

    public static Runnable create(LiveActivity anchorActivity, String nickname, int numId, String appFace, int sex, short userType, int uid, String intro) {
        return new DelayedUserTipsTask(anchorActivity, nickname, numId, appFace, sex, userType, uid, intro);
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the task, so the thread that posts it decides where
        // showUserTips runs.
        this.activity.showUserTips(this.nickname, this.numId, this.appFace, this.sex, this.userType, this.uid, this.intro);
    }
}
