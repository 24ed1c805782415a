package com.zenroro.club.bean;

/**
 * What a share carries: target url, params [0] title and [1] summary, and the icon url.
 */
public class ShareBean {
	private String targetUrl;
	private String[] params;
	private String imageIconURL;

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	public String getImageIconURL() {
		return imageIconURL;
	}

	public void setImageIconURL(String imageIconURL) {
		this.imageIconURL = imageIconURL;
	}
}
