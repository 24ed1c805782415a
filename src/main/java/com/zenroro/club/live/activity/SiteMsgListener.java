/*
 * Turns site-wide TCP messages into on-screen effects. onResult parses the response JSON, branches
 * on its "CMD" field, and reads that command's fields. It then queues a FireworkTask or RocketTask
 * on the activity's glSurfaceView. The static showFireworks and showRocket forward those plain
 * values to native Cocos2dxRenderer methods, so parsing and rendering are kept apart.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpSiteMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

class SiteMsgListener implements ResultCallback {

	final LiveActivity activity;

	SiteMsgListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		// Results of any other type are ignored.
		if (result instanceof TcpSiteMsgResponse) {
			TcpSiteMsgResponse response = (TcpSiteMsgResponse) result;
			Logger.getInstance().error("siteMsgObserver-->json:" + response.getJson());
			try {
				JSONObject json = new JSONObject(response.getJson());
				// A missing "CMD" throws JSONException; commands other than SEND_FIREWORK and
				// SEND_ROCKET fall through both branches and queue nothing.
				String action = json.getString("CMD");
				if (action.equals("SEND_FIREWORK")) {
					int roomid = json.getInt("rid");
					int roomid1 = json.getInt("rid");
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
					// queueEvent defers the native call to the surface's rendering thread instead
					// of making it on the callback thread.
					activity.glSurfaceView.queueEvent(FireworkTask.create(roomid, hsg, rmg, rmn, psm, sad, tig, ttm,
							snn, rnn, roomid1,raf));
				}else if(action.equals("SEND_ROCKET")){
					String sendNname = json.getString("sendNname");
					int roomid = json.getInt("roomid");
					String receNname = json.getString("receNname");
					int seconds = json.getInt("seconds");
					activity.glSurfaceView.queueEvent(RocketTask.create(roomid,seconds, sendNname, receNname));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	static void showFireworks(int roomid, String hsg, String rmg, String rmn, String psm, String sad, int tig, int ttm,
			String snn, String rnn, int roomid1,String raf) {
		// The seventh native argument is passed as the constant 0, between sad and tig.
		Cocos2dxRenderer.nativeShowFireworks(roomid, hsg, rmg, rmn, psm, sad, 0, tig, ttm, snn, rnn, roomid1,raf);
	}
	
	static void showRocket(int roomid,int seconds,String sendNname,String receNname){
		Cocos2dxRenderer.nativeShowRocket(roomid,seconds, sendNname, receNname);
	}

}
