/*
 * Carries a PayBean payload on top of HttpBaseResponse. The payload groups the integer rate and
 * first_pay values with a list of RechargeRebate price entries. Every field starts at 0 or null
 * until it is set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.bean.RechargeRebate;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class PayProportionResponse extends HttpBaseResponse {
    private PayBean data;

    public PayBean getData() {
        return data;
    }

    public void setData(PayBean data) {
        this.data = data;
    }

    /**
     * PayBean is a non-static inner class, so building one by hand needs an enclosing instance, as
     * in response.new PayBean().
     */
    public class PayBean{
        private int rate;
        private ArrayList<RechargeRebate> price_list;
        private int first_pay;

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public ArrayList<RechargeRebate> getPrice_list() {
            return price_list;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list show
         * up here.
         */
        public void setPrice_list(ArrayList<RechargeRebate> price_list) {
            this.price_list = price_list;
        }

        public int getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(int first_pay) {
            this.first_pay = first_pay;
        }
    }
}
