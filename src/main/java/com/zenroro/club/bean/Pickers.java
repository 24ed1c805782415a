package com.zenroro.club.bean;

/**
 * One item of a PickerScrollView: the text shown (e.g. "1990年") and its id (e.g. "1990").
 */
public class Pickers {
	private String showContent;
	private String showId;

	public Pickers(String showContent, String showId) {
		this.showContent = showContent;
		this.showId = showId;
	}

	public String getShowConetnt() {
		return showContent;
	}

	public String getShowId() {
		return showId;
	}

	/**
	 * PickerScrollView.setSelected(String) compares items with the selected text, so a String equal
	 * to the shown text or the id matches too.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof String) {
			return o.equals(showContent) || o.equals(showId);
		}
		if (!(o instanceof Pickers)) {
			return false;
		}
		Pickers p = (Pickers) o;
		return String.valueOf(showContent).equals(String.valueOf(p.showContent))
				&& String.valueOf(showId).equals(String.valueOf(p.showId));
	}

	@Override
	public int hashCode() {
		return String.valueOf(showContent).hashCode() * 31 + String.valueOf(showId).hashCode();
	}
}
