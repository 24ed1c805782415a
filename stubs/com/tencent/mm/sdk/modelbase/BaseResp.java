// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp).
// errCode: 0 ok, -2 user cancelled, -4 auth denied. getType: 1 auth, 2 share, 5 pay.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	public abstract int getType();
}
