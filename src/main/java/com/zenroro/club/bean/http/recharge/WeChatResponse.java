/*
 * Reply to a WeChat prepaid-order request: HttpBaseResponse gives the result and message, and
 * WeChatData carries seven string fields (app id, merchant id, nonce, prepay id, return message,
 * signature, timestamp) through getters and setters.
 */
package com.zenroro.club.bean.http.recharge;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Prepaid order for the WeChat payment request.
 */
public class WeChatResponse extends HttpBaseResponse {
	/**
	 * Null until setData is called.
	 */
	private WeChatData data;

	public WeChatData getData() {
		return data;
	}

	public void setData(WeChatData data) {
		this.data = data;
	}

	/**
	 * The order fields.
	 */
	public static class WeChatData {
		private String appid;
		private String mch_id;
		private String nonce_str;
		private String prepay_id;
		private String return_msg;
		private String sign;
		/**
		 * Kept as a String like every other field here, not parsed to a number, so any arithmetic
		 * on it needs a conversion first.
		 */
		private String timestamp;

		public String getAppid() {
			return appid;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public String getMch_id() {
			return mch_id;
		}

		public void setMch_id(String mch_id) {
			this.mch_id = mch_id;
		}

		public String getNonce_str() {
			return nonce_str;
		}

		public void setNonce_str(String nonce_str) {
			this.nonce_str = nonce_str;
		}

		public String getPrepay_id() {
			return prepay_id;
		}

		public void setPrepay_id(String prepay_id) {
			this.prepay_id = prepay_id;
		}

		public String getReturn_msg() {
			return return_msg;
		}

		public void setReturn_msg(String return_msg) {
			this.return_msg = return_msg;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
	}
}
