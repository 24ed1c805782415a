/*
 * Wraps the user's album as data, a list of UserPhoto rows holding key, img_url and pid, all as
 * Strings.
 */
package com.zenroro.club.bean.http.my;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * The user's album.
 */
public class UserPhotoResponse extends HttpBaseResponse {
	private java.util.List<UserPhoto> data;

	public java.util.List<UserPhoto> getData() {
		return data;
	}

	public void setData(java.util.List<UserPhoto> data) {
		this.data = data;
	}

	/**
	 * One photo: key on the server, url and id.
	 */
	public static class UserPhoto {
		/**
		 * key and img_url are set separately and unchecked, so a row may hold one without the
		 * other. pid is a String id, not an int.
		 */
		private String key;
		private String img_url;
		private String pid;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}
	}
}
