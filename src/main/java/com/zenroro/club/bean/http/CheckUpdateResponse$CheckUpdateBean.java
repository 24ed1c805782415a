package com.zenroro.club.bean.http;

public class CheckUpdateResponse$CheckUpdateBean {
	/**
	 * An int rather than a boolean, and 0 when never set.
	 */
	private int islive;
	final CheckUpdateResponse outer;

	public CheckUpdateResponse$CheckUpdateBean(CheckUpdateResponse response) {
		outer = response;
	}

	public int getIslive() {
		return islive;
	}

	public void setIslive(int islive) {
		this.islive = islive;
	}

}
