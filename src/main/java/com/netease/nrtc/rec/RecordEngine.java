/*
 * Wraps a native recording engine. start initializes it with a path, gives its native handle to
 * the audio and video callbacks, and begins a storage poll on the main thread. shutdown gives the
 * callbacks 0 instead, drops one reference on the native engine under its lock, and stops the
 * poll. Both methods are synchronized on the instance, and the started flag turns repeat calls
 * into no-ops, so shutdown does work only after a start succeeded. The poll reports to the
 * LowStorageListener once free external storage falls below 5 MB, then stops rescheduling itself.
 */
package com.netease.nrtc.rec;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.netease.nrtc.trace.OrcTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordEngine {

    private RecEngineNative engine;

    private boolean started = false;

    /**
     * Holds the audio callback and then the video callback; either may be null.
     */
    List callbacks;

    LowStorageListener listener; //空间不足监听

    /**
     * Bound to the main looper, so storageCheck and the low-storage callback run on the main
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public RecordEngine(LowStorageListener lowStorageListener, RecordCallback audioCallBack, RecordCallback videoCallBack) {
        listener = lowStorageListener;
        engine = new RecEngineNative();
        callbacks = new ArrayList();
        callbacks.add(audioCallBack);
        callbacks.add(videoCallBack);
    }

    public final synchronized void shutdown() {
        OrcTrace.info("RecordEngine_J", "shutdown");
        if (started) {
            for (Iterator iterator = callbacks.iterator(); iterator.hasNext(); ) {
                RecordCallback recordCallback = (RecordCallback) iterator.next();
                // Null callbacks are skipped, so an engine can record only audio or only video.
                if (recordCallback != null)
                    recordCallback.setNativeEngine(0);
            }
            RecEngineNative engine = this.engine;
            try {
                engine.lock.lock();
                // 引用计数归零时释放原生引擎
                if (--engine.refCount == 0) {
                    long startTime = System.currentTimeMillis();
                    engine.dispose();
                    OrcTrace.flush();
                    // Cleared after dispose so the object no longer carries the freed handle.
                    engine.nativeRecEngine = 0L;
                    OrcTrace.info("RecEngineNative_J",
                            "dispose rec engine:" + (System.currentTimeMillis() - startTime));
                } else if (engine.refCount < 0) {
                    engine.refCount = 0;
                }
            } finally {
                engine.lock.unlock();
            }
            // Removes the pending poll, whether start or the last check posted it.
            handler.removeCallbacks(storageCheck);
            started = false;
            OrcTrace.info("RecordEngine_J", "shutdown  done");
        } else {
            OrcTrace.info("RecordEngine_J", "shutdown  no start");
        }
    }

    public final synchronized boolean start(String path) {
        OrcTrace.info("RecordEngine_J", "start");
        // init is only tried when not started; a failed init leaves started false and the
        // callbacks untouched.
        if (!started && engine.init(path)) {
            for (Iterator iterator = callbacks.iterator(); iterator.hasNext(); ) {
                RecordCallback recordCallback = (RecordCallback) iterator.next();
                if (recordCallback != null)
                    recordCallback.setNativeEngine(engine.nativeRecEngine);
            }
            // The first check runs on a later main-loop turn, then once a second while space
            // suffices.
            handler.post(storageCheck);
            started = true;
            return true;
        } else {
            return false;
        }
    }

    public final synchronized boolean isStarted() {
        return started;
    }

    /**
     * 空间是否足够检测
     */
    private Runnable storageCheck = new Runnable() {
        public final void run() {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long size = 0L;
            // API 18 added the long getters; older devices widen the block size to long first, so
            // the product is computed in long and cannot overflow int.
            if (Build.VERSION.SDK_INT >= 18)
                size = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            else
                size = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            // Example: 4096-byte blocks with 1000 available give 4,096,000 bytes, which is below
            // 5,242,880, so the listener is told once and no further check is posted.
            if (size < 5242880L) { //可用空间少于5MB的时候
                if (listener != null)
                    listener.onLowStorage(size);
                return;
            } else {
                handler.postDelayed(this, 1000L);
                return;
            }
        }
    };
}
