/*
 * TCP callback for gifts. Each TcpGiftResponse has its JSON payload parsed for coin, win coin,
 * multiple, gift total and history bean count, and the count is written into the activity's
 * counter text. If the sender is a known room user, a copy of that user is queued and the room
 * list is re-sorted. Finally the gift goes to the native layer through GiftNativeRunnable on the
 * cocos view.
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

class GiftResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  GiftResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  static void addGiftToNative(TcpGiftResponse response, int coin, int multiple, int winCoin, int giftTotalNum)
  {
    Cocos2dxRenderer.nativeAddaGift(response.getUid(), response.getGift_id(), coin, response.getGift_num(), multiple, winCoin, giftTotalNum);
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpGiftResponse))
    {
      TcpGiftResponse response = (TcpGiftResponse)result;
      try
      {
        // A missing key or malformed JSON throws JSONException. Every read happens before any UI
        // change, so the text update, the queueing and the native gift are all skipped and the
        // exception is only logged.
        JSONObject json = new JSONObject(response.getJson());
        int coin = json.getInt("coin");
        int winCoin = json.getInt("winCoin");
        int multiple = json.getInt("multiple");
        int giftTotalNum = json.getInt("giftTotalNum");
        int historyBeanNum = json.getInt("historyBeanNum");
        this.activity.jqCountText.setText("" + historyBeanNum);
        RoomUserInfo roomUser = this.activity.findRoomUser(response.getUid());
        if (roomUser != null)
        {
          // A copy holding only uid, face and nickname is appended to roomUserList, the queue that
          // RoomUserQueueHandler drains one entry at a time.
          RoomUserInfo queuedUser = new RoomUserInfo();
          queuedUser.setUid(roomUser.getUid());
          queuedUser.setAppface(roomUser.getAppface());
          queuedUser.setNickname(roomUser.getNickname());
          this.activity.roomUserList.add(queuedUser);
          try
          {
            // Sorts roomUsers, not the queue, with the activity's rank comparator.
            Collections.sort(this.activity.roomUsers, this.activity.rankComparator);
          }
          catch (Exception ignored)
          {
            // a failed sort keeps the current order
          }
          this.activity.roomUserAdapter.notifyDataSetChanged();
        }
        this.activity.cocosView.queueEvent(GiftNativeRunnable.create(response, coin, multiple, winCoin, giftTotalNum));
      }
      catch (JSONException exception)
      {
        Logger.getInstance().logException(exception);
      }
    }
  }
}
