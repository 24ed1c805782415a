/*
 * Response type carrying a CfgResourceData with a masterLevelURL String and an int levelVersion,
 * each behind plain accessors.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CfgResourceResponse extends HttpBaseResponse {
	/**
	 * Public as well as exposed through getData and setData, so it can be replaced directly
	 * without going through the setter.
	 */
	public CfgResourceData data;

	public CfgResourceData getData() {
		return data;
	}

	public void setData(CfgResourceData data) {
		this.data = data;
	}

	public static class CfgResourceData {
		private String masterLevelURL;
		/**
		 * Reads as 0 until setLevelVersion runs.
		 */
		private int levelVersion;
		final CfgResourceResponse outer;

		public CfgResourceData(CfgResourceResponse response) {
			outer = response;
		}

		public String getMasterLevelURL() {
			return masterLevelURL;
		}

		public void setMasterLevelURL(String masterLevelURL) {
			this.masterLevelURL = masterLevelURL;
		}

		public int getLevelVersion() {
			return levelVersion;
		}

		public void setLevelVersion(int levelVersion) {
			this.levelVersion = levelVersion;
		}
	}
}
