package com.zenroro.club.bean;

import java.io.Serializable;

/* 关于我 */
public class UserInfo$AboutMenu implements Serializable {
	/**
	 * Needs the owning UserInfo, and there is no no-argument constructor. The reference is stored
	 * as given, null included.
	 */
	public UserInfo$AboutMenu(UserInfo info) {
		outer = info;
	}

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String about_other;
	private String about_level;
	private String about_live;
	final UserInfo outer;


	public String getAbout_level() {
		return about_level;
	}

	public String getAbout_live() {
		return about_live;
	}

	public String getAbout_other() {
		return about_other;
	}

	public void setAbout_level(String about_level) {
		this.about_level = about_level;
	}

	public void setAbout_live(String about_live) {
		this.about_live = about_live;
	}

	public void setAbout_other(String about_other) {
		this.about_other = about_other;
	}

}
