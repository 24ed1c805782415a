/*
 * Models the room master's profile reply as nested beans. The response holds MasterInfoData, which
 * holds MasterInfo, so reading a field takes getData().getUserinfo() and each step can be null if
 * its object was never set. HttpBaseResponse supplies whatever this reply has in common with the
 * other replies.
 */
package com.zenroro.club.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Reply of the room master's profile: data.userinfo.
 */
public class MasterInfoResponse extends HttpBaseResponse {
	/**
	 * Null until setData is called, so check it before calling getUserinfo.
	 */
	private MasterInfoData data;

	public MasterInfoData getData() {
		return data;
	}

	public void setData(MasterInfoData data) {
		this.data = data;
	}

	/**
	 * The data object.
	 */
	public static class MasterInfoData {
		private MasterInfo userinfo;

		public MasterInfo getUserinfo() {
			return userinfo;
		}

		public void setUserinfo(MasterInfo userinfo) {
			this.userinfo = userinfo;
		}
	}

	/**
	 * The master's profile as a viewer sees it; follow 1 when the viewer follows.
	 */
	public static class MasterInfo {
		private int uid;
		private String nickname;
		private String appface;
		private int age;
		private int sex;
		private int level;
		/**
		 * An int, not a boolean; an unset value reads as 0, which is not the value 1 that marks a
		 * followed master.
		 */
		private int follow;
		private int isVerfy;
		private String intro;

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

		public int getFollow() {
			return follow;
		}

		public void setFollow(int follow) {
			this.follow = follow;
		}

		public int getIsVerfy() {
			return isVerfy;
		}

		public void setIsVerfy(int isVerfy) {
			this.isVerfy = isVerfy;
		}

		private int numid;

		public int getNumid() {
			return numid;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}
	}
}
