/*
 * Receives payment results from the IWXAPI SDK, records whether payment succeeded in the static
 * paySuccess for other code to check, shows a message and closes. Responses of other types are
 * ignored, and the activity stays open.
 */
package com.zenroro.club.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenroro.club.utils.AppUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static boolean paySuccess = false;
    private IWXAPI wxApi;
    
    private String payMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		// 5: pay response
		if (resp.getType() == 5) {
			
			// Only codes 0, -1 and -2 set a message; any other code leaves payMessage and
			// paySuccess as they were before the toast.
			if (resp.errCode == 0) {
				
				payMessage = "支付成功";
				paySuccess = true;
				
			}else if (resp.errCode == -1) {
				
				payMessage = "出现异常,请重新尝试";
				paySuccess = false;
				
			}else if (resp.errCode == -2) {
				
				payMessage = "支付中断";
				paySuccess = false;
				
			}
			
			AppUtils.showToast(this, payMessage);
			
			finish();
		}
	}
}
