// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

/** A raw audio frame handed to the app's filter. */
public class AVChatAudioFrame {
    public byte[] data;
    public int samplesPerChannel;
    public int channels;
    public int samplesPerSec;
}
