package com.netease.nimlib.rts.network;

/**
 * 网络状态监听接口
 */

public interface NetworkChangeListener {

    // 网络断开
    void onNetworkLost();

    // 网络可用
    void onNetworkAvailable();
}
