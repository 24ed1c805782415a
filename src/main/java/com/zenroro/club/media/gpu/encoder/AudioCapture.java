/*
 * Records mono 16-bit PCM at 44100 Hz from the microphone on a worker thread, encodes it to AAC-LC
 * at 64 kbps and hands each encoded frame to the writer, telling the listener whether it was
 * written or dropped. start launches the thread only when none is recorded; stop clears the
 * running flag, and the loop ends when it next checks it. On the encoder's output-format change
 * the audio track is registered with the writer before any sample follows. Any exception logs and
 * reports audio unavailable to the writer, and the recorder and codec are always released in the
 * finally block.
 */
package com.zenroro.club.media.gpu.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Microphone → AAC → writer, on its own thread. Started by start(), ended by stop(); any device
 * failure (no microphone, no AAC encoder, no permission) ends the capture without audio.
 */
public class AudioCapture implements Runnable {

    private static final String TAG = "AudioCapture";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;

    private final PushMediaWriter writer;
    private final MediaListener listener;
    private final MediaMode mode;
    /**
     * Volatile because start and stop write it on the caller's thread while run reads it on the
     * capture thread.
     */
    private volatile boolean running;
    /**
     * Non-null while a capture is started; start returns early then, so repeated calls never spawn
     * a second thread.
     */
    private Thread thread;

    public AudioCapture(PushMediaWriter writer, MediaListener listener, MediaMode mode) {
        this.writer = writer;
        this.listener = listener;
        this.mode = mode;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        running = true;
        thread = new Thread(this, TAG);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        thread = null;
    }

    @Override
    public void run() {
        AudioRecord record = null;
        MediaCodec codec = null;
        try {
            // getMinBufferSize returns a negative error code when the parameters are unsupported;
            // Math.max then still yields 4096, and a minimum of, say, 3584 also becomes 4096.
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            int bufferSize = Math.max(minBuffer, 4096);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            // Matches the read chunk size, so one read normally fits in one input buffer.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // The codec is started before recording, so the first PCM read already has an input
            // buffer to go to.
            record.startRecording();
            if (listener != null) {
                listener.onStarted();
            }
            // Timestamps are microseconds since here: a chunk read 0.5 s later gets (500000000 ns)
            // / 1000 = 500000 µs.
            long startNanos = System.nanoTime();
            byte[] pcm = new byte[bufferSize];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (running) {
                int read = record.read(pcm, 0, pcm.length);
                if (read > 0) {
                    // Waits at most 10000 µs (10 ms) for an input buffer; if none frees up, this
                    // PCM chunk is discarded.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer input = codec.getInputBuffer(in);
                        input.clear();
                        // Clamping to remaining keeps put from overflowing a smaller input buffer.
                        input.put(pcm, 0, Math.min(read, input.remaining()));
                        codec.queueInputBuffer(in, 0, Math.min(read, input.capacity()),
                                (System.nanoTime() - startNanos) / 1000, 0);
                    }
                }
                int out;
                // Drains without waiting until the codec has nothing ready; other negative codes
                // simply loop again.
                while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // false marks this as the audio track.
                        writer.addTrack(codec.getOutputFormat(), false);
                    } else if (out >= 0) {
                        ByteBuffer output = codec.getOutputBuffer(out);
                        if (output != null) {
                            // The data is copied out because the output buffer goes back to the
                            // codec below and gets reused.
                            byte[] copy = new byte[info.size];
                            output.position(info.offset);
                            output.get(copy, 0, info.size);
                            MediaFrame frame = new MediaFrame(copy, info.presentationTimeUs, info.flags, false);
                            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
                            // Offset is 0 because the copy holds only the payload.
                            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
                            boolean written = writer.writeSample(false, ByteBuffer.wrap(copy), copyInfo);
                            if (listener != null) {
                                if (written) {
                                    listener.onFrameEncoded(frame);
                                } else {
                                    listener.onFrameDropped(frame);
                                }
                            }
                        }
                        // Released even when getOutputBuffer gave null, so the codec does not run
                        // out of output buffers.
                        codec.releaseOutputBuffer(out, false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "audio capture ended (" + mode + ")", e);
            // The writer then goes on with video alone; FileMediaWriter starts its muxer with just
            // the video track.
            writer.onAudioUnavailable();
        } finally {
            if (record != null) {
                // stop throws if recording never started; it is ignored so release still runs.
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
        }
    }
}
