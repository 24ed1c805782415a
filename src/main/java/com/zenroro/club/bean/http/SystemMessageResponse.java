/*
 * Holds a list of OfficialBean entries as response data; the list is stored and returned by
 * reference, and is null until set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

public class SystemMessageResponse extends HttpBaseResponse {

    private List<OfficialBean> data;

    public List<OfficialBean> getData() {
        return data;
    }

    public void setData(List<OfficialBean> data) {
        this.data = data;
    }
}
