package com.zenroro.club.bean.http;

import java.util.ArrayList;

public class GetGiftListResponse$Giftlist{
	/**
	 * Typed as ArrayList, so setReal_gift accepts no other List implementation.
	 */
	private ArrayList<GetGiftListResponse$Gift> real_gift;
	/**
	 * Returned as stored, so writes to its elements change this object. It is null when never set.
	 */
	private int[] sendGiftNum;
	final GetGiftListResponse outer;

	public GetGiftListResponse$Giftlist(GetGiftListResponse response) {
		outer = response;
	}

	public ArrayList<GetGiftListResponse$Gift> getReal_gift() {
		return real_gift;
	}

	public void setReal_gift(ArrayList<GetGiftListResponse$Gift> real_gift) {
		this.real_gift = real_gift;
	}

	public int[] getSendGiftNum() {
		return sendGiftNum;
	}

	public void setSendGiftNum(int[] sendGiftNum) {
		this.sendGiftNum = sendGiftNum;
	}
}
