/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.rec.RecEngineNative), written from its callers: the native local recorder is not on this host; this plain stand-in opens the target file, counts its users and hands out a handle. */
package com.netease.nrtc.rec;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RecEngineNative {
    private static long nextHandle = 1;
    public final Lock lock = new ReentrantLock();
    public int refCount;
    public long nativeRecEngine;

    public boolean init(String path) {
        lock.lock();
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            synchronized (RecEngineNative.class) {
                nativeRecEngine = nextHandle++;
            }
            refCount++;
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            lock.unlock();
        }
    }

    public void dispose() {
        nativeRecEngine = 0;
    }
}
