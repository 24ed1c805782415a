/*
 * Response type for a gift list, whose Giftlist holds an ArrayList of Gift entries in real_gift
 * and an int array sendGiftNum. Each Gift carries seven ints (coin, giftid, im, effect, reper,
 * gift_count, doubleClick) and two Strings, group_name and tips. Both nested classes take the
 * response in their constructor and keep it in a final field. All accessors store and return
 * values as given, with no checks.
 */
package com.zenroro.club.bean.http;

import java.util.ArrayList;

import com.zenroro.club.common.net.HttpBaseResponse;

public class GetGiftListResponse extends HttpBaseResponse {
	private Giftlist data;

	public Giftlist getData() {
		return data;
	}

	public void setData(Giftlist data) {
		this.data = data;
	}

	public static class Gift {
		private int coin;
		private int giftid;
		private String name;
		private int im;
		private int effect;
		private int reper;
		private int gift_count;
		/**
		 * Stored as an int rather than a boolean, so any integer value set here is kept as given.
		 */
		private int doubleClick;
		/* 礼物分组名称 */
		private String group_name;
		/* 礼物说明 */
		private String tips;
		final GetGiftListResponse outer;

		/**
		 * The only constructor, which ties each Gift to the response passed in.
		 */
		public Gift(GetGiftListResponse response) {
			outer = response;
		}

		public String getGroup_name() {
			return group_name;
		}

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		public int getDoubleClick() {
			return doubleClick;
		}

		public void setDoubleClick(int doubleClick) {
			this.doubleClick = doubleClick;
		}

		public int getEffect() {
			return effect;
		}

		public void setEffect(int effect) {
			this.effect = effect;
		}

		public int getIm() {
			return im;
		}

		public void setIm(int im) {
			this.im = im;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getReper() {
			return reper;
		}

		public void setReper(int reper) {
			this.reper = reper;
		}

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public int getGiftid() {
			return giftid;
		}

		public void setGiftid(int giftid) {
			this.giftid = giftid;
		}

		public int getGift_count() {
			return gift_count;
		}

		public void setGift_count(int gift_count) {
			this.gift_count = gift_count;
		}

	}

	public static class Giftlist{
		/**
		 * Declared as ArrayList rather than List, so setReal_gift accepts only ArrayList instances
		 * and getReal_gift gives ArrayList methods to callers.
		 */
		private ArrayList<Gift> real_gift;
		/**
		 * Stored and returned as the same array object, so a caller writing into the array from
		 * getSendGiftNum changes this Giftlist.
		 */
		private int[] sendGiftNum;
		final GetGiftListResponse outer;

		public Giftlist(GetGiftListResponse response) {
			outer = response;
		}

		public ArrayList<Gift> getReal_gift() {
			return real_gift;
		}

		public void setReal_gift(ArrayList<Gift> real_gift) {
			this.real_gift = real_gift;
		}

		public int[] getSendGiftNum() {
			return sendGiftNum;
		}

		public void setSendGiftNum(int[] sendGiftNum) {
			this.sendGiftNum = sendGiftNum;
		}
	}
}
