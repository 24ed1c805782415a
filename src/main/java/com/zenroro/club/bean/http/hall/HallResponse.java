/*
 * Wraps a single list of HallMasterData in a HallItemList as the data of an HttpBaseResponse; data
 * and its list stay null until set.
 */
package com.zenroro.club.bean.http.hall;

import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

public class HallResponse extends HttpBaseResponse {

    private HallItemList data;

    public HallItemList getData() {
        return data;
    }

    public void setData(HallItemList data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so it needs an outer HallResponse instance.
     */
    public class HallItemList{

        private List<HallMasterData> list;

        public List<HallMasterData> getList() {
            return list;
        }

        public void setList(List<HallMasterData> list) {
            this.list = list;
        }
    }
}
