/*
 * Receives the end of the Qiniu video upload. It hides loading, logs the outcome, and on HTTP 200
 * marks the movie as uploaded and calls submitIfReady. Any other status, or an exception, clears
 * the flag and shows a fixed failure toast.
 */
package com.zenroro.club.settings.activity;

import android.util.Log;

import com.zenroro.club.utils.AppUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final VideoAuthUploadActivity activity;

    UploadCompletionHandler(VideoAuthUploadActivity videoAuthUploadActivity) {
        activity = videoAuthUploadActivity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        activity.hideLoading();
        Log.i("qiniu", "key:" + key + ",\r\n info:" + info + ",\r\n res:" + res);
        try {
            // A null info skips both branches, so movieUploaded keeps its earlier value and no
            // toast appears.
            if (info != null) {
                Log.i("qiniu", "status:"+info.statusCode);
                if (info.statusCode == 200) {
                    activity.movieUploaded = true;
                    activity.submitIfReady();
                } else {
                    String str = info.error;
                    activity.movieUploaded = false;
                    AppUtils.showToast(activity, "提交失败，请重新提交");
                    Log.e("qiniu", "error:"+str);
                }
            }
        } catch (Exception e) {
            activity.movieUploaded = false;
            AppUtils.showToast(activity, "提交失败，请重新提交");
            e.printStackTrace();
        }
    }
}
