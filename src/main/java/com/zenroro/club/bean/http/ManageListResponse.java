package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Room managers (or black list) of a live room.
 */
public class ManageListResponse extends HttpBaseResponse {
	private ManageListData data;

	public ManageListData getData() {
		return data;
	}

	public void setData(ManageListData data) {
		this.data = data;
	}

	/**
	 * The list and the most managers a room may have.
	 */
	public static class ManageListData {
		private java.util.List<ManagerInfo> list;
		private int maxManageNum;

		public java.util.List<ManagerInfo> getList() {
			return list;
		}

		public void setList(java.util.List<ManagerInfo> list) {
			this.list = list;
		}

		public int getMaxManageNum() {
			return maxManageNum;
		}

		public void setMaxManageNum(int maxManageNum) {
			this.maxManageNum = maxManageNum;
		}
	}

	/**
	 * One manager row: the user's profile plus seconds, the time left of a kick.
	 */
	public static class ManagerInfo extends com.zenroro.club.bean.UserInfo {
		private int seconds;

		public int getSeconds() {
			return seconds;
		}

		public void setSeconds(int seconds) {
			this.seconds = seconds;
		}
	}
}
