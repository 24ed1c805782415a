/*
 * Wraps the account returned by logins and registration in data as LoginData. LoginData holds two
 * int ids, sex, appface, nickname and two separate tokens, one per service, kept in their own
 * fields so they are never swapped.
 */
package com.zenroro.club.bean.http.login;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Reply of every login and of registration: the account (token = server token, netease_token = IM token).
 */
public class LoginResponse extends HttpBaseResponse {
	private LoginData data;

	public LoginData getData() {
		return data;
	}

	public void setData(LoginData data) {
		this.data = data;
	}

	/**
	 * The logged-in account.
	 */
	public static class LoginData {
		/**
		 * uid and numid are two separate int ids, and nothing here converts one into the other.
		 */
		private int uid;
		private int numid;
		private int sex;
		/**
		 * Null until set, as is netease_token; a reply without either leaves it null.
		 */
		private String token;
		private String appface;
		private String nickname;
		private String netease_token;

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public int getNumid() {
			return numid;
		}

		public void setNumid(int numid) {
			this.numid = numid;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getAppface() {
			return appface;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getNetease_token() {
			return netease_token;
		}

		public void setNetease_token(String netease_token) {
			this.netease_token = netease_token;
		}
	}
}
