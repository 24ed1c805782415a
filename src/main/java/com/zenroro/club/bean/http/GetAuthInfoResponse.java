/*
 * Wraps the video verification reply in data, an AuthInfo holding the picture url, the video url
 * and an int state. data is null until set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Video verification state: picture, video and state.
 */
public class GetAuthInfoResponse extends HttpBaseResponse {
	private AuthInfo data;

	public AuthInfo getData() {
		return data;
	}

	public void setData(AuthInfo data) {
		this.data = data;
	}

	/**
	 * The verification record.
	 */
	public static class AuthInfo {
		private String img_url;
		private String video_url;
		/**
		 * Its values are not named here; an unset state reads as 0.
		 */
		private int state;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getVideo_url() {
			return video_url;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}
	}
}
