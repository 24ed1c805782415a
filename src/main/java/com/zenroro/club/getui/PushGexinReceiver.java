/*
 * Receives broadcasts from the push SDK and branches on the integer action in the extras. Payload
 * messages are decoded to text and appended to a shared log. A client id triggers binding the
 * current user's uid as the push alias. Online-state changes are only logged.
 */
package com.zenroro.club.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.live.activity.LiveActivity;

public class PushGexinReceiver extends BroadcastReceiver {

	/**
	 * Static, so the text of every received payload builds up here for the whole process, one
	 * message per line.
	 */
	public static StringBuilder messageLog = new StringBuilder();
	private int randomCode;

	public PushGexinReceiver() {
		randomCode = (int) (Math.random() * 10000);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload.length > 0) {
					// Decodes the bytes with the platform's default charset.
					String message=new String(payload);
					messageLog.append(message);
					messageLog.append("\n");
					openLiveActivity(context,message);
				}

				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				if(cid!=null&&!cid.equals("")){
					int userId=UserSession.getInstance().getUid();
					// Binding is skipped when no user is set (uid 0); the uid is sent as decimal
					// text.
					if(userId!=0&&PushManager.getInstance().bindAlias(context, userId+"")){
						Log.d("mrs","--------------绑定成功----------------");
					}
				}
				break;

			case 10007:
				boolean online = bundle.getBoolean("onlineState");
				Log.d("GetuiSdkDemo", "online = " + online);
				break;

			default:
				break;
		}
	}

	public void openLiveActivity(Context context, String message){
		if(messageLog != null) {
			Intent pushIntent = new Intent(context, LiveActivity.class);
		}
	}
}
