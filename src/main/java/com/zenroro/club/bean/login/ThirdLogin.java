package com.zenroro.club.bean.login;

/**
 * One stored login (table ThirdInfoTb). type: 1 phone (openid = phone, access_token = password),
 * 2 QQ, 3 WeChat (openid = the auth code).
 */
public class ThirdLogin {
	private String openid;
	private String access_token;
	private String expires_in;
	private int type;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
