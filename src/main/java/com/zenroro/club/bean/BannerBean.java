/*
 * A plain holder of one banner entry with getters and setters and no checks. It implements
 * Serializable, so it can be put in an Intent or Bundle extra.
 */
package com.zenroro.club.bean;

/**
 * Banner item: image, kind (1 web page, 2 in-app) and target url.
 */
public class BannerBean implements java.io.Serializable {
	private String img_url;
	/**
	 * 0 until set, because int fields default to 0.
	 */
	private int type;
	private String url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
