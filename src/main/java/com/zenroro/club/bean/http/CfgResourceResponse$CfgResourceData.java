package com.zenroro.club.bean.http;

public class CfgResourceResponse$CfgResourceData {
	private String masterLevelURL;
	/**
	 * Reads 0 when never set, and masterLevelURL stays null in that case too.
	 */
	private int levelVersion;
	final CfgResourceResponse outer;

	public CfgResourceResponse$CfgResourceData(CfgResourceResponse response) {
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
