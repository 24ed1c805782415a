/*
 * Response type, built on HttpBaseResponse, whose payload is an AnchorLive record of five Strings:
 * appface, nickname, roomid, rtmp and share_addr. It adds only the data field and its accessors.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class AnchorLiveResponse extends HttpBaseResponse {
	/**
	 * Null until setData runs.
	 */
	private AnchorLive data;

	public AnchorLive getData() {
		return data;
	}

	public void setData(AnchorLive data) {
		this.data = data;
	}

	public static class AnchorLive {
		private String appface;
		private String nickname;
		/**
		 * Held as a String here while UserInfo keeps roomid as an int, so copying between them
		 * needs a conversion.
		 */
		private String roomid;
		private String rtmp;
		private String share_addr;
		/**
		 * Final and set once from the constructor argument, so an AnchorLive stays tied to the
		 * response it was built with.
		 */
		final AnchorLiveResponse outer;

		public AnchorLive(AnchorLiveResponse response) {
			outer = response;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public String getRoomid() {
			return roomid;
		}

		public String getRtmp() {
			return rtmp;
		}

		public String getShare_addr() {
			return share_addr;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setRoomid(String roomid) {
			this.roomid = roomid;
		}

		public void setRtmp(String rtmp) {
			this.rtmp = rtmp;
		}

		public void setShare_addr(String share_addr) {
			this.share_addr = share_addr;
		}

	}
}
