// Stands in for the Qiniu upload SDK's UpCancellationSignal (com.qiniu.android.storage).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
