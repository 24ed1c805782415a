/*
 * Wraps the interest tags offered for choosing as data, a list of Tags rows. Each row has a String
 * id, a name and a click flag.
 */
package com.zenroro.club.bean.http.my;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Interest tags to choose from.
 */
public class TagResponse extends HttpBaseResponse {
	private java.util.List<Tags> data;

	public java.util.List<Tags> getData() {
		return data;
	}

	public void setData(java.util.List<Tags> data) {
		this.data = data;
	}

	/**
	 * One tag; click marks the chosen ones.
	 */
	public static class Tags {
		private String id;
		private String name;
		/**
		 * Several tags may have click set at once; nothing here caps how many are chosen.
		 */
		private boolean click;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isClick() {
			return click;
		}

		public void setClick(boolean click) {
			this.click = click;
		}
	}
}
