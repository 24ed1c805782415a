// Stands in for the Qiniu upload SDK's UpProgressHandler (com.qiniu.android.storage).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
