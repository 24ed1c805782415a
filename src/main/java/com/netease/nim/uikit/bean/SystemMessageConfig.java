/*
 * Holds fixed string constants: four account ids for system, like, match and super-like senders,
 * and six keys naming super-like events. The account ids are strings rather than numbers, so any
 * match against them is a string comparison.
 */
package com.netease.nim.uikit.bean;

public class SystemMessageConfig {

    public static final String SYSTEM_MESSAGE_UID = "123456";//系统消息uid
    public static final String LIKE_MESSAGE_UID = "123457";//喜欢
    public static final String MATCH_MESSAGE_UID = "123458";//匹配
    public static final String SUPER_LIKE_UID = "123459"; //超级喜欢的uid

    public static final String SUPER_LIKE_INVALID = "super_like_invalid"; //解除好友关系超级喜欢变成失效超级喜欢
    public static final String SUPER_LIKE_SUCCESS = "super_like_success"; //接受了超级喜欢，匹配成功
    public static final String SUPER_LIKE_SEND = "super_like_send"; //发送了超级喜欢
    public static final String SUPER_LIKE_RECEIVE = "super_like"; //接收到了超级喜欢
    public static final String SUPER_LIKE_RECEIVE_REFUSE = "super_like_receive_refuse"; //拒绝了别人的超级喜欢
    public static final String SUPER_LIKE_SEND_REFUSE = "super_dislike"; //别人拒绝了自己的超级喜欢


}
