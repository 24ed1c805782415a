package com.zenroro.club.bean;

import java.util.Map;

/**
 * Result map of the payment SDK: resultStatus ("9000" paid), result (the signed reply), memo.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> raw) {
		if (raw == null) {
			return;
		}
		resultStatus = raw.get("resultStatus");
		result = raw.get("result");
		memo = raw.get("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
