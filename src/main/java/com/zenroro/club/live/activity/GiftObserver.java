/*
 * Handles TCP gift messages for LiveActivity. It parses five counters from the message JSON, shows
 * the bean count, queues a trimmed copy of the sender onto userQueue and re-sorts the room list.
 * It then queues GiftEffectRunnable, built from the parsed values, on the GL surface. A JSON error
 * is logged and skips everything after the failing read.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpGiftResponse;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

class GiftObserver
        implements ResultCallback {

    final LiveActivity activity;

    GiftObserver(LiveActivity anchorActivity) {
        this.activity = anchorActivity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpGiftResponse))
            return;

        TcpGiftResponse tcpGiftResponse = (TcpGiftResponse) obj;
        Logger.getInstance().error("giftObserver-->uid:" + tcpGiftResponse.getUid() + ",giftId:" + ((TcpGiftResponse) obj).getGift_id() + ",giftNum:" + ((TcpGiftResponse) obj).getGift_num() + ",json:" + ((TcpGiftResponse) obj).getJson());
        try {
            JSONObject jSONObject = new JSONObject(((TcpGiftResponse) obj).getJson());
            // getInt throws JSONException if any of these five keys is missing or not numeric,
            // which skips the UI updates and the gift effect.
            int coin = jSONObject.getInt("coin");
            int winCoin = jSONObject.getInt("winCoin");
            int multiple = jSONObject.getInt("multiple");
            int giftTotalNum = jSONObject.getInt("giftTotalNum");
            int historyBeanNum = jSONObject.getInt("historyBeanNum");
            activity.jqNumberText.setText("" + historyBeanNum);
            RoomUserInfo findRoomUser = this.activity.findRoomUser(tcpGiftResponse.getUid());
            if (findRoomUser != null) {
                // Only uid, face and nickname are copied, so userQueue holds a separate snapshot
                // and not the list entry itself.
                RoomUserInfo roomUserInfo = new RoomUserInfo();
                roomUserInfo.setUid(findRoomUser.getUid());
                roomUserInfo.setAppface(findRoomUser.getAppface());
                roomUserInfo.setNickname(findRoomUser.getNickname());
                activity.userQueue.add(roomUserInfo);
                try {
                    // Sort failures are swallowed so the adapter refresh and the gift effect still
                    // happen.
                    Collections.sort(activity.roomUsers, activity.chatHelper);
                } catch (Exception exception) {
                }
                activity.topUserAdapter.notifyDataSetChanged();
            }

            this.activity.glSurfaceView.queueEvent(GiftEffectRunnable.create((TcpGiftResponse) obj, coin, multiple, winCoin, giftTotalNum));
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }


    /**
     * Argument order to the native call differs from this method's: the gift count goes between
     * coin and multiple, so keep the two in step when editing.
     */
    static void addGiftToNative(TcpGiftResponse tcpGiftResponse, int coin, int multiple, int winCoin, int totalGiftNum) {
        Cocos2dxRenderer.nativeAddaGift(
                tcpGiftResponse.getUid(),
                tcpGiftResponse.getGift_id(),
                coin,
                tcpGiftResponse.getGift_num(),
                multiple,
                winCoin,
                totalGiftNum);
    }
}
