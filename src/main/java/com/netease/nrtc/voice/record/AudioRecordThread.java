/*
 * Capture loop thread for RtcAudioRecord. At urgent audio priority, it reads into the recorder's
 * shared buffer while the running flag holds. It hands only completely filled buffers to the data
 * callback and counts them for the watchdog. requestStop only clears the flag, so the loop ends
 * after the current read returns. Afterwards the thread stops the AudioRecord itself. If the
 * recorder is not recording when run starts, it exits without reading.
 */
package com.netease.nrtc.voice.record;

import android.media.AudioRecord;
import android.os.Process;

import com.netease.nrtc.trace.OrcTrace;

import java.util.concurrent.atomic.AtomicBoolean;

final class AudioRecordThread extends Thread {

    final RtcAudioRecord recorder;
    /**
     * Starts true so the loop runs at once; cleared from other threads by requestStop or here on a
     * read error.
     */
    private AtomicBoolean running = new AtomicBoolean(true);

    public AudioRecordThread(RtcAudioRecord recorder, String name) {
        super(name);
        this.recorder = recorder;
    }

    public final void requestStop() {
        OrcTrace.info("RtcAudioRecord_J", "stopThread");
        running.set(false);
    }

    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        if (recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            while (running.get()) {
                int read = recorder.audioRecord.read(recorder.buffer, 0, recorder.buffer.length);
                // Partial reads and error codes other than ERROR_INVALID_OPERATION are dropped,
                // and the loop reads again.
                if (read != recorder.buffer.length) {
                    if (read == AudioRecord.ERROR_INVALID_OPERATION) {
                        running.set(false);
                        if (recorder.listener != null) {
                            // Posted only with a listener, because ReadErrorTask calls the
                            // listener without a null check.
                            recorder.handler.post(new ReadErrorTask(this));
                        }
                    }
                } else {
                    if (recorder.dataCallback != null) {
                        // The callback runs on this thread with the shared buffer, which the next
                        // read overwrites once it returns.
                        recorder.dataCallback.onAudioData(recorder.buffer, read, recorder.audioRecord.getSampleRate());
                    }
                    // Incremented here without locking, then read and reset by WatchdogTask on the
                    // main thread.
                    recorder.frameCounter.count++;
                }
            }
            try {
                // Stop happens on this thread after the loop exits; an IllegalStateException is
                // only logged.
                recorder.audioRecord.stop();
            } catch (IllegalStateException e) {
                OrcTrace.error("RtcAudioRecord_J", "AudioRecord.stop failed: " + e.getMessage());
            }
        }
    }
}
