/*
 * Wraps a native stream-pushing library as a lazily created singleton. The constructor acquires
 * the native instance, PushFlow opens a stream to a URL, and the push methods hand raw or encoded
 * audio and video to native code. Only pushVideoH264 checks results: it counts consecutive
 * failures and asks a PushListener to reconnect, or in the end to give up.
 */
package com.zalrador.aka.ffmpeg;

import android.util.Log;

public class StartVideo {


    /**
     * Consecutive H.264 failures tolerated before a reconnect is requested; the request fires on
     * the 61st.
     */
    private static final int PUSH_FAIL_MAX_COUNT = 60;

    private int pushFailCount;



    static {
        // Loaded when the class is initialised, before the constructor's native getFlowInstance
        // call.
        System.loadLibrary("avutil-55");
        System.loadLibrary("avcodec-57");
        System.loadLibrary("avformat-57");
        System.loadLibrary("avdevice-57");
        System.loadLibrary("swscale-4");
        System.loadLibrary("postproc-54");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avfilter-6");
        System.loadLibrary("rtmp");
        System.loadLibrary("mstreamer");
        System.loadLibrary("startVideo");
    }

    private static volatile StartVideo instance = null;
    /**
     * Reconnect requests made since the last success; once it reaches MAX_RECONNECT_COUNT, the
     * next failure gives up.
     */
    private int reconnect_count;
    private PushListener pushListener;
    private static final int MAX_RECONNECT_COUNT = 5;


    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    /**
     * Set true by a successful PushFlow; only setResult clears it.
     */
    private boolean isResult = false;

    private StartVideo() {
        getFlowInstance();
    }

    public static StartVideo getInstance() {
        if (instance == null) {
            synchronized (StartVideo.class) {
                if (instance == null) {
                    instance = new StartVideo();
                }
            }
        }
        return instance;
    }

    /**
     * A successful start clears both failure counters, so a new stream begins with the full retry
     * budget.
     */
    public boolean PushFlow(String url, boolean isAudio) {
        if (StartPushFlow(url, isAudio)) {
            pushFailCount = 0;
            reconnect_count = 0;
            isResult = true;
            return true;
        }
        return false;
    }

    /**
     * This and the other pass-through push methods leave the failure counters untouched.
     */
    public boolean pushVideo(byte[] v, int colorFormat, int width, int height, int video_qp) {
        return PushVideoData(v, colorFormat, width, height, video_qp);
    }

    public boolean pushAudio(byte[] a, int length) {
        return PushAudioData(a, length);
    }

    /**
     * With a listener set, 61 failures in a row trigger pushFail(true) and reset the failure
     * count. After five such requests (305 failures) reconnect_count is 5, so the next failure
     * calls pushFail(false) and resets both counters. Any success resets both. Without a listener,
     * pushFailCount keeps growing and no callback is made.
     */
    public boolean pushVideoH264(byte[] b, int size) {
        boolean isSuccess;
        if (PushH264(b, size)) {
            isSuccess = true;
            pushFailCount = 0;
            reconnect_count = 0;
        } else {
            isSuccess = false;
            pushFailCount++;

            if (reconnect_count < MAX_RECONNECT_COUNT) {
                if (pushFailCount > PUSH_FAIL_MAX_COUNT) {
                    if (pushListener != null) {
                        reconnect_count++;
                        pushFailCount = 0;
                        pushListener.pushFail(true);
                    }
                }
            } else {
                if (pushListener != null) {
                    pushFailCount = 0;
                    reconnect_count = 0;
                    pushListener.pushFail(false);
                }
            }

            Log.d("tag", "---------------添加失败------------");
        }
        return isSuccess;
    }

    public boolean pushaudioAAC(byte[] audio, int siz) {
        return PushAAC(audio, siz);
    }

    public void StopPush() {
        StopPushFlow();
    }

    public void SetMode(boolean isCameraFront) {
        SetTranceMode(isCameraFront);
    }

    public void SetAAcVoluem(double voluem) {
        SetVolume(voluem);
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }


    public native void SetVolume(double voluem);

    public native boolean PushH264(byte[] b, int size);

    public native boolean PushAAC(byte[] audio, int size);

    public native void SetTranceMode(boolean isCameraFront);

    public native boolean PushVideoData(byte[] v, int colorFormat, int width, int height, int video_qp);

    public native boolean PushAudioData(byte[] a, int length);

    public native boolean getFlowInstance();

    public native void releaseInstance();

    public native boolean StartPushFlow(String url, boolean isAudio);

    public native void StopPushFlow();

    public interface PushListener {

        void pushFail(boolean reconnect);

    }

}
