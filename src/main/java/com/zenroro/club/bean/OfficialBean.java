/*
 * Holds one official or system message as a bean: its cat, a String uid, a long timeline and a
 * Feed payload, which stays null until setFeed is called.
 */
package com.zenroro.club.bean;

/**
 * An official/system message.
 */
public class OfficialBean {
	private int cat;
	private String uid;
	private long timeline;
	private Feed feed;

	public int getCat() {
		return cat;
	}

	public void setCat(int cat) {
		this.cat = cat;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}

	public Feed getFeed() {
		return feed;
	}

	public void setFeed(Feed feed) {
		this.feed = feed;
	}
}
