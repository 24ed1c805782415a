package com.zenroro.club.tcp.chat;

/**
 * FAILURE is set by reportFailure, destroy, and onTick once retries run out.
 */
public enum ConnectionState {
    UNCONNECTED,        //未连接状态
    CONNECTED,          //连接成功
    CONNECTING,         //正在连接
    FAILURE             //失败
}
