/*
 * Holds one user row of a friend or blacklist list as a plain mutable bean. Each field is private
 * with a matching getter and setter and no checks, so a field never set keeps the Java default: 0
 * for the ints and null for appface, intro and nickname.
 */
package com.zenroro.club.bean;

/**
 * A friend / blacklist row; viewType picks the list row layout.
 */
public class Friends {
	private int uid;
	private int age;
	private String appface;
	private int charmLevel;
	private int sweetLevel;
	private int wealthLevel;
	private String intro;
	private String nickname;
	/**
	 * Stays 0 unless setViewType is called, so all rows built without it share the same layout
	 * value.
	 */
	private int viewType;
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

	public int getSweetLevel() {
		return sweetLevel;
	}

	public void setSweetLevel(int sweetLevel) {
		this.sweetLevel = sweetLevel;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
