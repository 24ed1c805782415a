/*
 * Wraps the report reasons as data.report_cfg, a list of plain Strings. ReportCfgObject is a
 * separate row type with name, category and a click flag, and nothing in this file turns the
 * Strings into those rows.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Report reasons offered by the server.
 */
public class ReportResponse extends HttpBaseResponse {
	private ReportData data;

	public ReportData getData() {
		return data;
	}

	public void setData(ReportData data) {
		this.data = data;
	}

	/**
	 * The reasons.
	 */
	public static class ReportData {
		private java.util.List<String> report_cfg;

		public java.util.List<String> getReport_cfg() {
			return report_cfg;
		}

		public void setReport_cfg(java.util.List<String> report_cfg) {
			this.report_cfg = report_cfg;
		}
	}

	/**
	 * A reason as shown in the list; click marks the chosen one.
	 */
	public static class ReportCfgObject {
		private String name;
		private int category;
		/**
		 * False by default, so no reason starts out chosen until setClick(true) is called. Nothing
		 * here clears the other rows' flags.
		 */
		private boolean click;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCategory() {
			return category;
		}

		public void setCategory(int category) {
			this.category = category;
		}

		public boolean isClick() {
			return click;
		}

		public void setClick(boolean click) {
			this.click = click;
		}
	}
}
