/*
 * A plain holder of one fan entry: uid, age, face image, charm and wealth levels, intro, nickname,
 * sex and a follow value. It has only getters and setters, with no checks and no defaults beyond
 * Java's own.
 */
package com.zenroro.club.bean;

/**
 * A fan row.
 */
public class FansFriends {
	private int uid;
	private int age;
	private String appface;
	private int charmLevel;
	private int wealthLevel;
	/**
	 * An int whose values are not read or interpreted in this class. It is 0 until set.
	 */
	private int follow;
	private String intro;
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

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
