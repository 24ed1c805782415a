// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** Local media settings of a call; setters chain. Only kept: the stand-in has no media path. */
public class AVChatOptionalConfig implements Serializable {
    boolean callProximity = true;
    boolean videoCrop = true;
    boolean videoRotate = true;
    boolean serverRecordAudio;
    boolean serverRecordVideo;
    boolean defaultFrontCamera = true;
    int videoQuality;
    boolean videoFpsReported;
    int defaultDeviceRotation;
    int deviceRotationFixedOffset;
    int videoMaxBitrate;
    String aecMode;
    String agcMode;
    String nsMode;
    String videoEncoderMode;
    String videoDecoderMode;
    boolean audienceRole;

    public AVChatOptionalConfig enableCallProximity(boolean enable) {
        callProximity = enable;
        return this;
    }

    public AVChatOptionalConfig enableVideoCrop(boolean enable) {
        videoCrop = enable;
        return this;
    }

    public AVChatOptionalConfig enableVideoRotate(boolean enable) {
        videoRotate = enable;
        return this;
    }

    public AVChatOptionalConfig enableServerRecordAudio(boolean enable) {
        serverRecordAudio = enable;
        return this;
    }

    public AVChatOptionalConfig enableServerRecordVideo(boolean enable) {
        serverRecordVideo = enable;
        return this;
    }

    public AVChatOptionalConfig setDefaultFrontCamera(boolean front) {
        defaultFrontCamera = front;
        return this;
    }

    public AVChatOptionalConfig setVideoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public AVChatOptionalConfig enableVideoFpsReported(boolean enable) {
        videoFpsReported = enable;
        return this;
    }

    public AVChatOptionalConfig setDefaultDeviceRotation(int rotation) {
        defaultDeviceRotation = rotation;
        return this;
    }

    public AVChatOptionalConfig setDeviceRotationFixedOffset(int offset) {
        deviceRotationFixedOffset = offset;
        return this;
    }

    public AVChatOptionalConfig setVideoMaxBitrate(int bitrate) {
        videoMaxBitrate = bitrate;
        return this;
    }

    public AVChatOptionalConfig setAudioEffectAECMode(String mode) {
        aecMode = mode;
        return this;
    }

    public AVChatOptionalConfig setAudioEffectAGCMode(String mode) {
        agcMode = mode;
        return this;
    }

    public AVChatOptionalConfig setAudioEffectNSMode(String mode) {
        nsMode = mode;
        return this;
    }

    public AVChatOptionalConfig setVideoEncoderMode(String mode) {
        videoEncoderMode = mode;
        return this;
    }

    public AVChatOptionalConfig setVideoDecoderMode(String mode) {
        videoDecoderMode = mode;
        return this;
    }

    public AVChatOptionalConfig enableAudienceRole(boolean enable) {
        audienceRole = enable;
        return this;
    }

    public boolean isDefaultFrontCamera() {
        return defaultFrontCamera;
    }
}
