/*
 * A plain holder of an official message body: title, link, text and image address. Every field is
 * a String that stays null until set, with no checks.
 */
package com.zenroro.club.bean;

/**
 * Body of an official message.
 */
public class Feed {
	private String title;
	private String url;
	private String content;
	private String imageUrl;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
