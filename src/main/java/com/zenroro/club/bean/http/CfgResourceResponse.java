package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CfgResourceResponse extends HttpBaseResponse {
	/**
	 * Public, so it can be assigned directly as well as through setData.
	 */
	public CfgResourceResponse$CfgResourceData data;

	public CfgResourceResponse$CfgResourceData getData() {
		return data;
	}

	public void setData(CfgResourceResponse$CfgResourceData data) {
		this.data = data;
	}
}
