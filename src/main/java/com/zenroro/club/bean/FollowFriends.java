/*
 * A plain holder of one followed-user entry. It has the same profile fields as the fan entry, but
 * carries isfans where the fan entry carries follow. It has only getters and setters and does no
 * checks.
 */
package com.zenroro.club.bean;

/**
 * A followed-user row.
 */
public class FollowFriends {
	private int uid;
	private int age;
	private String appface;
	private int charmLevel;
	private int wealthLevel;
	private String intro;
	/**
	 * An int whose values are not interpreted in this class. It is 0 until set.
	 */
	private int isfans;
	private String nickname;
	/**
	 * The meaning of the sex codes is not defined in this class.
	 */
	private int sex;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public int getCharmLevel() {
		return charmLevel;
	}

	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
	}

	public int getWealthLevel() {
		return wealthLevel;
	}

	public void setWealthLevel(int wealthLevel) {
		this.wealthLevel = wealthLevel;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getIsfans() {
		return isfans;
	}

	public void setIsfans(int isfans) {
		this.isfans = isfans;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
