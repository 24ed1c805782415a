/*
 * Response type whose data holds one int, islive, read and written only through plain accessors.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {

	private CheckUpdateBean data;

	public CheckUpdateBean getData() {
		return data;
	}

	public void setData(CheckUpdateBean data) {
		this.data = data;
	}

	public static class CheckUpdateBean {
		private int islive;
		final CheckUpdateResponse outer;

		/**
		 * Requires the enclosing response as its argument, since there is no no-argument
		 * constructor.
		 */
		public CheckUpdateBean(CheckUpdateResponse response) {
			outer = response;
		}

		public int getIslive() {
			return islive;
		}

		public void setIslive(int islive) {
			this.islive = islive;
		}

	}
}
