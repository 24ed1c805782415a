/*
 * Response type whose LiveStatus payload holds region and roombg as Strings and state and
 * is_online as ints, each with a plain getter and setter.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class LiveStatusResponse extends HttpBaseResponse {

	private LiveStatus data;

	public LiveStatus getData() {
		return data;
	}

	public void setData(LiveStatus data) {
		this.data = data;
	}

	public static class LiveStatus {

		private String region;

		private String roombg;

		private int state;

		/**
		 * Final and set only by the constructor from its argument.
		 */
		final LiveStatusResponse outer;

		public LiveStatus(LiveStatusResponse response) {
			outer = response;
		}

		public String getRegion() {
			return region;
		}

		public void setRegion(String region) {
			this.region = region;
		}

		public String getRoombg() {
			return roombg;
		}

		public void setRoombg(String roombg) {
			this.roombg = roombg;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getIs_online() {
			return is_online;
		}

		public void setIs_online(int is_online) {
			this.is_online = is_online;
		}

		/**
		 * Declared after its accessors, which Java allows, and it reads as 0 until setIs_online
		 * runs.
		 */
		private int is_online;
	}
}
