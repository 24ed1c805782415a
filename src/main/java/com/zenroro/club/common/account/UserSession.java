/*
 * Keeps one lazily created, process-wide record of the signed-in user's fields, reached through
 * getInstance and changed through plain setters. Other classes read uid, gender and the avatar
 * field from it, and reset returns part of it to a signed-out state.
 */
package com.zenroro.club.common.account;

public class UserSession {
	/**
	 * Creates the instance on the first call, and checks for null again inside the class lock so
	 * that a thread that waited on the lock does not build a second instance.
	 */
	public static UserSession getInstance() {
		if (instance == null) {
			synchronized (UserSession.class) {
				if (instance == null) {
					instance = new UserSession();				
				}
			}
		}
		return instance;
	}
	
	private UserSession() {
	}
	/**
	 * Acts on the shared instance rather than this. It clears uid, avatar, token, beans and the
	 * logged-in flag; account, nickname, level, gender and energy keep their old values.
	 */
	public void reset() {
		instance.setUid(0);
		instance.setAvatarUrl("");
		instance.setToken("");
		instance.setBeans(0);
		instance.setLoggedIn(false);
	}	
	private static UserSession instance;
	private String account;
	private String nickname;
	private String token;
	private String avatarUrl;
	private boolean loggedIn;
	private int level;
	private int beans;
	private int gender;
	private int uid;
	private int energy;
	public String getAccount() {
		return account;
	}
	public String getNickname() {
		return nickname;
	}
	public String getToken() {
		return token;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public int getLevel() {
		return level;
	}
	public boolean isLoggedIn() {
		return loggedIn;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getGender() {
		return gender;
	}
	public void setBeans(int beans) {
		this.beans = beans;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public int getEnergy() {
		return energy;
	}
	public void setEnergy(int energy) {
		this.energy = energy;
	}

}
