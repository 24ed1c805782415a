package com.zenroro.club.common.net;

/**
 * Base of every server reply: {"result":int,"msg":String,...}. Only result == 1 counts as success.
 */
public class HttpBaseResponse {
	private int result;
	private String msg;

	public HttpBaseResponse() {
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
