package com.zenroro.club.bean;

/**
 * A recharge price tier and its rebate; first_pay marks the first-payment offer.
 */
public class RechargeRebate {
	private String price;
	private String rebate;
	private boolean first_pay;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public boolean isFirst_pay() {
		return first_pay;
	}

	public void setFirst_pay(boolean first_pay) {
		this.first_pay = first_pay;
	}
}
