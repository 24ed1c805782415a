/*
 * Receives callbacks from the IWXAPI SDK: onCreate and onNewIntent pass the incoming intent to
 * handleIntent, which calls onReq or onResp on this activity. A successful response is kept in the
 * static lastResp for other code to read. Any other result clears it and shows a toast, and each
 * callback closes the activity.
 */
package com.zenroro.club.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public static BaseResp lastResp = null;
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		this.finish();
	}

	@Override
	public void onResp(BaseResp resp) {

		// Error code 0 stores the response, -4 and -2 show the rejection and cancellation toasts,
		// and any other code shows a generic one.
		switch (resp.errCode) {
		case 0:
			if (resp != null) {
				lastResp = resp;
			}
			finish();
			break;
		case -4:
			Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
			lastResp = null;
			this.finish();
			break;
		case -2:
			Toast.makeText(this, "发送取消", Toast.LENGTH_LONG).show();
			lastResp = null;
			this.finish();
			break;
		default:
			Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
			lastResp = null;
			this.finish();
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
		finish();
	}
}
