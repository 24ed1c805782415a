/*
 * Carries one one-to-one chat message and serves both as the socket push and as the stored row. It
 * has a getter and setter per field and no validation. cat and whoSend are plain ints, so values
 * outside the ones named in the class comment pass through unchanged.
 */
package com.zenroro.club.bean;

/**
 * One-to-one push of the chat socket and its local row. cat: 0 official, 1 match, 2 fans, 3 super-like. whoSend: 1 when this user sent it.
 */
public class MatchMessageBean {
	private int uid;
	private int cat;
	/**
	 * A long, unlike the int fields, so it holds values past the int limit of 2147483647, such as
	 * millisecond times; the unit itself is not fixed here.
	 */
	private long timeline;
	private String content;
	private String title;
	private String url;
	private String nickname;
	private String appface;
	private int age;
	private int sex;
	private int level;
	/**
	 * Defaults to 0 when never set, and 0 is not the value 1, so such a row reads as a message
	 * this user did not send.
	 */
	private int whoSend;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getCat() {
		return cat;
	}

	public void setCat(int cat) {
		this.cat = cat;
	}

	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public int getWhoSend() {
		return whoSend;
	}

	public void setWhoSend(int whoSend) {
		this.whoSend = whoSend;
	}
}
