/*
 * Receives each full capture buffer with its byte count and sample rate.
 */
package com.netease.nrtc.voice.record;

public interface AudioDataCallback {

    void onAudioData(byte[] bytes, int length, int sampleRate);
}
