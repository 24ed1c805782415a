package com.zenroro.club.base.ui.view;

//上拉加载的监听
public interface LoadMoreListener {

    /**
     * 加载操作接口方法
     */
    void onLoadMore();

}
