/*
 * Passes like messages on to native like animations. The constructor chooses the rule set: one for
 * the viewer screen and one for the anchor screen. Each rule set uses the web type and the JSON
 * likeNum to pick a Runnable for that screen's GL view. The viewer-side tasks call back into the
 * static helpers here, which differ only in the number they pass to nativeAddLikeByNumber. Both
 * rule sets also update likeNum on matching room-user entries, though not in the same way.
 */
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
 * OtherLikeTask. On the anchor screen (built with a WantToLiveActivity) the anchor's rules apply:
 * see onAnchorResult.
 */
class ThumbsUpObserver implements ResultCallback {

    /**
     * Exactly one of the two activity fields is non-null, set by whichever constructor was used.
     */
    final LiveActivity activity;
    final WantToLiveActivity anchorActivity;

    ThumbsUpObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
        this.anchorActivity = null;
    }

    ThumbsUpObserver(WantToLiveActivity activity) {
        this.activity = null;
        this.anchorActivity = activity;
    }

    @Override
    public void onResult(Object response) {
        if (anchorActivity != null) {
            onAnchorResult(response);
            return;
        }
        if (response instanceof TcpThumbsupResponse) {
            TcpThumbsupResponse thumbsResponse = (TcpThumbsupResponse) response;
            Logger.getInstance().error("thumbsupObserver-->json:" + thumbsResponse.getJson());
            try {
                if (thumbsResponse.getThumbsupRequestWebType() == 1) {
                    // A web type 1 message with empty JSON queues nothing.
                    if (!TextUtils.isEmpty(thumbsResponse.getJson())) {
                        // getInt throws JSONException when likeNum is missing or not numeric; the
                        // catch below then drops the message before anything is queued.
                        int likeCount = new JSONObject(thumbsResponse.getJson()).getInt("likeNum");
                        // A count of exactly 1 queues LikeOneTask, which passes 0 to the native
                        // call. A count above 1 queues LikeMultiTask, which passes 1. A count of
                        // zero or less queues nothing.
                        if (likeCount == 1) {
                            this.activity.glSurfaceView.queueEvent(LikeOneTask.create
                                    (thumbsResponse));
                        } else if (likeCount > 1) {
                            this.activity.glSurfaceView.queueEvent(LikeMultiTask.create
                                    (thumbsResponse));
                        }
                        // Only the session's own like resets its room-user likeNum to 0; likes
                        // from others leave the list untouched.
                        if (thumbsResponse.getUid() == UserSession.getInstance().getUid()) {
                            RoomUserInfo info = this.activity.findRoomUser(thumbsResponse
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
                // Reached only for web types other than 1.
                this.activity.glSurfaceView.queueEvent(OtherLikeTask.create(thumbsResponse));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static void addLikeZero(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, response.getUid());
    }

    static void addLikeOne(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(1, response.getUid());
    }

    static void addLikeFromOther(TcpThumbsupResponse response) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, response.getUid());
    }

    /**
     * Reads both likeNum and thumbsupRequestWebType from the JSON, so a missing key sends the
     * whole message to the catch before anything is queued.
     */
    private void onAnchorResult(Object object) {
        if(object instanceof TcpThumbsupResponse) {
            TcpThumbsupResponse thumbsupResponse = (TcpThumbsupResponse)object;
            Logger.getInstance().error("thumbsupObserver-->json:" + thumbsupResponse.getJson());

            try {
                if(thumbsupResponse.getThumbsupRequestWebType() == 1) {
                    if(!TextUtils.isEmpty(thumbsupResponse.getJson())) {
                        JSONObject jsonObject = new JSONObject(thumbsupResponse.getJson());
                        int likeNum = jsonObject.getInt("likeNum");
                        int webType = jsonObject.getInt("thumbsupRequestWebType");
                        // A JSON web type of 0 takes priority over the count: webType 0 with
                        // likeNum 5 queues the web runnable, not the room-one runnable. A likeNum
                        // of 1 also goes to the web runnable.
                        if(webType == 0 || likeNum == 1) {
                            this.anchorActivity.cocosView.queueEvent(ThumbsupWebRunnable.create(thumbsupResponse));
                        }
                        else if(likeNum > 1) {
                            this.anchorActivity.cocosView.queueEvent(ThumbsupRoomOneRunnable.create(thumbsupResponse));
                        }

                        // Any sender found in the list gets the received likeNum stored, whatever
                        // its uid.
                        RoomUserInfo roomUserInfo = this.anchorActivity.findRoomUser(thumbsupResponse.getUid());
                        if(roomUserInfo != null) {
                            roomUserInfo.setLikeNum(likeNum);
                        }
                    }
                }
                else {
                    // Response web types other than 1 queue the room-zero runnable without reading
                    // the JSON.
                    this.anchorActivity.cocosView.queueEvent(ThumbsupRoomZeroRunnable.create(thumbsupResponse));
                }
            }
            catch(JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * These three helpers pass 0, 1 and 0 respectively as the number for nativeAddLikeByNumber.
     */
    static void addLikeFromWeb(TcpThumbsupResponse thumbsupResponse) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, thumbsupResponse.getUid());
    }

    static void addLikeRoomOne(TcpThumbsupResponse thumbsupResponse) {
        Cocos2dxRenderer.nativeAddLikeByNumber(1, thumbsupResponse.getUid());
    }

    static void addLikeRoomZero(TcpThumbsupResponse thumbsupResponse) {
        Cocos2dxRenderer.nativeAddLikeByNumber(0, thumbsupResponse.getUid());
    }
}
