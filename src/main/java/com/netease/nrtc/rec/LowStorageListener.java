package com.netease.nrtc.rec;

/**
 * RecordEngine calls this on the main thread, at most once per start.
 */
public interface LowStorageListener {
    /**
     * 存储空间不足的监听回调
     * @param available 可用空间的字节数
     */
    void onLowStorage(long available);
}
