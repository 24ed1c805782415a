// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

/** Channel and media events of the current call. */
public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onLocalRecordEnd(String[] files, int event);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFpsReported(String account, int fps);

    /** code 200 = joined. */
    void onJoinedChannel(int code, String audioFile, String videoFile);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onProtocolIncompatible(int status);

    void onDisconnectServer();

    void onNetworkQuality(String account, int value);

    void onCallEstablished();

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameRendered(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    int onVideoFrameFilter(AVChatVideoFrame frame);

    int onAudioFrameFilter(AVChatAudioFrame frame);

    void onAudioOutputDeviceChanged(int device);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onStartLiveResult(int code);

    void onStopLiveResult(int code);
}
