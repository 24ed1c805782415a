package com.zenroro.club.live.activity;

import android.text.TextUtils;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns like notifications into renderer like effects and keeps the sender's stored like count
 * current.
 */
class ThumbsupObserver implements ResultCallback {

    final WantToLiveActivity activity;

    ThumbsupObserver(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        if(object instanceof TcpThumbsupResponse) {
            TcpThumbsupResponse thumbsupResponse = (TcpThumbsupResponse)object;
            Logger.getInstance().error("thumbsupObserver-->json:" + thumbsupResponse.getJson());

            try {
                // Type 1 needs a JSON body. An empty body does nothing, with no effect and no
                // count update.
                if(thumbsupResponse.getThumbsupRequestWebType() == 1) {
                    if(!TextUtils.isEmpty(thumbsupResponse.getJson())) {
                        JSONObject jsonObject = new JSONObject(thumbsupResponse.getJson());
                        // A missing likeNum or thumbsupRequestWebType key throws JSONException,
                        // which skips both the effect and the count update.
                        int likeNum = jsonObject.getInt("likeNum");
                        int webType = jsonObject.getInt("thumbsupRequestWebType");
                        // webType 0 or a count of exactly 1 takes the web effect. Counts above 1
                        // take the room-one effect. Any other combination adds no effect but still
                        // stores likeNum.
                        if(webType == 0 || likeNum == 1) {
                            this.activity.glSurfaceView.queueEvent(ThumbsupWebRunnable.create(thumbsupResponse));
                        }
                        else if(likeNum > 1) {
                            this.activity.glSurfaceView.queueEvent(ThumbsupRoomOneRunnable.create(thumbsupResponse));
                        }

                        // The count is stored only for users already in the room list.
                        RoomUserInfo roomUserInfo = this.activity.getRoomUser(thumbsupResponse.getUid());
                        if(roomUserInfo != null) {
                            roomUserInfo.setLikeNum(likeNum);
                        }
                    }
                }
                else {
                    // Non-type-1 notifications always queue the room-zero effect and never update
                    // the stored like count.
                    this.activity.glSurfaceView.queueEvent(ThumbsupRoomZeroRunnable.create(thumbsupResponse));
                }
            }
            catch(JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    static void addLikeFromWeb(TcpThumbsupResponse thumbsupResponse) {
        // Passes 0, the same value as addLikeRoomZero.
        Cocos2dxRenderer.nativeAddLikeByNumber(0, thumbsupResponse.getUid());
    }

    static void addLikeRoomOne(TcpThumbsupResponse thumbsupResponse) {
        Cocos2dxRenderer.nativeAddLikeByNumber(1, thumbsupResponse.getUid());
    }

    static void addLikeRoomZero(TcpThumbsupResponse thumbsupResponse) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, thumbsupResponse.getUid());
    }
}
