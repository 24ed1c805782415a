/*
 * TCP callback for site-wide messages. Each TcpSiteMsgResponse has its JSON logged and parsed, and
 * the CMD field selects either a fireworks or a rocket effect. The effect's fields are read from
 * the JSON and queued on the cocos view as a native runnable. The static helpers forward such
 * values to Cocos2dxRenderer, and showRocketNative is the one RocketNativeRunnable calls.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpSiteMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

class SiteMsgResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  SiteMsgResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Forwards the fireworks values to the native call and inserts a fixed 0 after sad; the other
   * arguments keep this method's parameter order.
   */
  static void showFireworksNative(int rid, String hsg, String rmg, String rmn, String psm, String sad, int tig, int ttm, String snn, String rnn, int ridCopy, String raf)
  {
    Cocos2dxRenderer.nativeShowFireworks(rid, hsg, rmg, rmn, psm, sad, 0, tig, ttm, snn, rnn, ridCopy, raf);
  }

  static void showRocketNative(int roomId, int seconds, String sendName, String receName)
  {
    Cocos2dxRenderer.nativeShowRocket(roomId, seconds, sendName, receName);
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpSiteMsgResponse))
    {
      TcpSiteMsgResponse response = (TcpSiteMsgResponse)result;
      Logger.getInstance().error("focusObserver-->json:" + response.getJson());
      try
      {
        JSONObject json = new JSONObject(response.getJson());
        String command = json.getString("CMD");
        // CMD values other than these two are ignored. A missing CMD or field throws
        // JSONException, which is printed and drops the whole message.
        if (command.equals("SEND_FIREWORK"))
        {
          int rid = json.getInt("rid");
          // rid is read twice into separate variables, and both are passed through to the
          // runnable.
          int ridCopy = json.getInt("rid");
          String hsg = json.getString("hsg");
          String rmg = json.getString("rmg");
          String rmn = json.getString("rmn");
          String psm = json.getString("psm");
          String sad = json.getString("sad");
          int tig = json.getInt("tig");
          int ttm = json.getInt("ttm");
          String snn = json.getString("snn");
          String rnn = json.getString("rnn");
          String raf = json.getString("raf");
          this.activity.cocosView.queueEvent(FireworksNativeRunnable.create(rid, hsg, rmg, rmn, psm, sad, tig, ttm, snn, rnn, ridCopy, raf));
        }
        else if (command.equals("SEND_ROCKET"))
        {
          // The rocket uses its own keys (sendNname, roomid, receNname, seconds), separate from
          // the short fireworks keys.
          String sendName = json.getString("sendNname");
          int roomId = json.getInt("roomid");
          String receName = json.getString("receNname");
          int seconds = json.getInt("seconds");
          this.activity.cocosView.queueEvent(RocketNativeRunnable.create(roomId, seconds, sendName, receName));
        }
      }
      catch (JSONException exception)
      {
        exception.printStackTrace();
      }
    }
  }
}
