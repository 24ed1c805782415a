package com.zenroro.club.bean.http.my;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Reply of a profile edit; taskReward > 0 when a task reward was earned.
 */
public class UpdateNameResponse extends HttpBaseResponse {
	private UpdateNameData data;

	public UpdateNameData getData() {
		return data;
	}

	public void setData(UpdateNameData data) {
		this.data = data;
	}

	/**
	 * The data.
	 */
	public static class UpdateNameData {
		private int taskReward;

		public int getTaskReward() {
			return taskReward;
		}

		public void setTaskReward(int taskReward) {
			this.taskReward = taskReward;
		}
	}
}
