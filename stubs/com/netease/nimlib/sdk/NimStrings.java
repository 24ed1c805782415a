// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

/** Texts used in status-bar notifications. */
public class NimStrings {
    public String status_bar_multi_messages_incoming = "%d 个联系人发来 %d 条消息";
    public String status_bar_image_message = "[图片]";
    public String status_bar_audio_message = "[语音]";
    public String status_bar_custom_message = "[自定义消息]";
    public String status_bar_file_message = "[文件]";
    public String status_bar_location_message = "[位置]";
    public String status_bar_notification_message = "[通知]";
    public String status_bar_ticker_text = "有新消息";
    public String status_bar_unsupported_message = "[不支持的消息]";
    public String status_bar_video_message = "[视频]";
    public String status_bar_hidden_message_content = "发来一条消息";
}
