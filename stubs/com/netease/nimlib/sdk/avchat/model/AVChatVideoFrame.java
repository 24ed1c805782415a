// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

/** A raw video frame handed to the app's filter. */
public class AVChatVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int format;
}
