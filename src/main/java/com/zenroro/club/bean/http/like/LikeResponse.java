/*
 * Wraps the like tab as data, a list of LikeUser cards. Each card holds uid, nickname, appface,
 * age, sex and level, all set through plain setters without checks, so unset numbers read as 0 and
 * unset strings as null.
 */
package com.zenroro.club.bean.http.like;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Cards of the like tab.
 */
public class LikeResponse extends HttpBaseResponse {
	private java.util.List<LikeUser> data;

	public java.util.List<LikeUser> getData() {
		return data;
	}

	public void setData(java.util.List<LikeUser> data) {
		this.data = data;
	}

	/**
	 * One card.
	 */
	public static class LikeUser {
		private int uid;
		private String nickname;
		private String appface;
		private int age;
		private int sex;
		/**
		 * A single level, unlike the separate charm, wealth and sweet levels kept by Friends.
		 */
		private int level;

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAppface() {
			return appface;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}
	}
}
