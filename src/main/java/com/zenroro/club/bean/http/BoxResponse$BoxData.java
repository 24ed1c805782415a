package com.zenroro.club.bean.http;

public class BoxResponse$BoxData {

	/**
	 * Reads 0 when never set, the same as a real zero.
	 */
	private int bonus;
	final BoxResponse outer;

	public BoxResponse$BoxData(BoxResponse response) {
		outer = response;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

}
