/*
 * Wraps the server settings as data.chatcfg, a list of ChatCfg entries. Each entry pairs an int
 * slot with an address string.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Server settings: the chat socket address of each slot.
 */
public class ServerConfigResponse extends HttpBaseResponse {
	private ServerConfigData data;

	public ServerConfigData getData() {
		return data;
	}

	public void setData(ServerConfigData data) {
		this.data = data;
	}

	/**
	 * The settings.
	 */
	public static class ServerConfigData {
		private java.util.List<ChatCfg> chatcfg;

		public java.util.List<ChatCfg> getChatcfg() {
			return chatcfg;
		}

		public void setChatcfg(java.util.List<ChatCfg> chatcfg) {
			this.chatcfg = chatcfg;
		}
	}

	/**
	 * A chat server: slot number and address.
	 */
	public static class ChatCfg {
		/**
		 * Nothing here makes slots unique or ordered, so two entries with the same slot can both
		 * be in the list.
		 */
		private int slot;
		private String addr;

		public int getSlot() {
			return slot;
		}

		public void setSlot(int slot) {
			this.slot = slot;
		}

		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}
	}
}
