/*
 * Reply to a payment-order request: HttpBaseResponse supplies the result code and message, and the
 * nested AlipayData carries two strings, sign and sign_data, read and written through plain
 * getters and setters.
 */
package com.zenroro.club.bean.http.recharge;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Signed order for the payment SDK.
 */
public class AlipayResponse extends HttpBaseResponse {
	/**
	 * Stays null until setData is called, so readers check it before getSign or getSign_data.
	 */
	private AlipayData data;

	public AlipayData getData() {
		return data;
	}

	public void setData(AlipayData data) {
		this.data = data;
	}

	/**
	 * The order string and its signature.
	 */
	public static class AlipayData {
		private String sign;
		private String sign_data;

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getSign_data() {
			return sign_data;
		}

		public void setSign_data(String sign_data) {
			this.sign_data = sign_data;
		}
	}
}
