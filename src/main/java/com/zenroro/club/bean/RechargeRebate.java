package com.zenroro.club.bean;

/**
 * A recharge price tier (yuan) and its rebate (percent); first_pay marks the first-payment offer.
 */
public class RechargeRebate {
	private int price;
	private int rebate;
	private boolean first_pay;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRebate() {
		return rebate;
	}

	public void setRebate(int rebate) {
		this.rebate = rebate;
	}

	public boolean isFirst_pay() {
		return first_pay;
	}

	public void setFirst_pay(boolean first_pay) {
		this.first_pay = first_pay;
	}
}
