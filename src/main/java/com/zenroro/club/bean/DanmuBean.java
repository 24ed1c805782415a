/*
 * A plain holder of one bullet-comment line: the message, the sender's photo and title, a vip
 * value, and index and width. It does no checking and is not Serializable.
 */
package com.zenroro.club.bean;

/**
 * A danmu (bullet comment) line of a live room.
 */
public class DanmuBean {
	/**
	 * index and width are plain ints with no rule here linking them to the other fields. Both are
	 * 0 until set.
	 */
	private int index;
	private String msg;
	private String photoUrl;
	/**
	 * String fields stay null until set.
	 */
	private String title;
	private int vip;
	private int width;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
