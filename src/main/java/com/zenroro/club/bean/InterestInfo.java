package com.zenroro.club.bean;

/**
 * An interest tag of a user.
 */
public class InterestInfo {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
