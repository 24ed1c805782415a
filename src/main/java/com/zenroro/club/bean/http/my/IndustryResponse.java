/*
 * Wraps a list of Industry entries in data. Industry carries both a name and a query field, so one
 * type serves industries and questions, and ToUserRoomInfoResponse reuses it for a user's trade.
 */
package com.zenroro.club.bean.http.my;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Industries (and questions) to choose from.
 */
public class IndustryResponse extends HttpBaseResponse {
	private java.util.List<Industry> data;

	public java.util.List<Industry> getData() {
		return data;
	}

	public void setData(java.util.List<Industry> data) {
		this.data = data;
	}

	/**
	 * One industry / question; onClick marks the chosen one.
	 */
	public static class Industry {
		private int id;
		/**
		 * Kept apart from id; nothing here ties the two values together.
		 */
		private int trade_id;
		private String name;
		private String query;
		/**
		 * False by default, so no entry starts chosen. Nothing here keeps only one entry chosen;
		 * clearing the others is left to the caller.
		 */
		private boolean onClick;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getTrade_id() {
			return trade_id;
		}

		public void setTrade_id(int trade_id) {
			this.trade_id = trade_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getQuery() {
			return query;
		}

		public void setQuery(String query) {
			this.query = query;
		}

		public boolean isOnClick() {
			return onClick;
		}

		public void setOnClick(boolean onClick) {
			this.onClick = onClick;
		}
	}
}
