package com.zenroro.club.bean;

/**
 * TCP chat endpoint of a live room (kept in HallMasterData, so Serializable).
 */
public class ChatServer implements java.io.Serializable {
	private String host;
	private int port;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
