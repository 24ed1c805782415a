package com.zenroro.club.live.activity;

import android.text.TextUtils;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles like messages; only web type 1 reads likeNum from the JSON, and any other type queues
 * OtherLikeTask.
 */
class ThumbsUpObserver implements ResultCallback {

    final LiveActivity activity;

    ThumbsUpObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object response) {
        if (response instanceof TcpThumbsupResponse) {
            TcpThumbsupResponse thumbsResponse = (TcpThumbsupResponse) response;
            Logger.getInstance().error("thumbsupObserver-->json:" + thumbsResponse.getJson());
            try {
                if (thumbsResponse.getThumbsupRequestWebType() == 1) {
                    // Empty JSON for type 1 ends handling without any native call.
                    if (!TextUtils.isEmpty(thumbsResponse.getJson())) {
                        // A missing likeNum or bad JSON throws JSONException, caught below, so
                        // nothing is queued.
                        int likeCount = new JSONObject(thumbsResponse.getJson()).getInt("likeNum");
                        // likeNum 1 queues LikeOneTask, above 1 queues LikeMultiTask, and 0 or
                        // negative queues nothing.
                        if (likeCount == 1) {
                            this.activity.glSurfaceView.queueEvent(LikeOneTask.create
                                    (thumbsResponse));
                        } else if (likeCount > 1) {
                            this.activity.glSurfaceView.queueEvent(LikeMultiTask.create
                                    (thumbsResponse));
                        }
                        // For the current user, the stored likeNum in the room list is reset to 0
                        // after queuing.
                        if (thumbsResponse.getUid() == UserSession.getInstance().getUid()) {
                            RoomUserInfo info = this.activity.getRoomUserInfo(thumbsResponse
                                    .getUid());
                            if (info != null) {
                                info.setLikeNum(0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.activity.glSurfaceView.queueEvent(OtherLikeTask.create(thumbsResponse));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only addLikeOne passes 1 as the first native argument; the other two pass 0.
     */
    static void addLikeZero(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, response.getUid());
    }

    static void addLikeOne(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(1, response.getUid());
    }

    static void addLikeFromOther(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, response.getUid());
    }
}
