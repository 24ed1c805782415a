package com.zenroro.club.base.ui.view;

//下拉刷新的监听
public interface PullToRefreshListener {

    /**
     * 刷新操作接口方法
     */
    void onRefresh(PullToRefreshView view);

}
