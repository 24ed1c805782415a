/*
 * Handles the HTTP reply for starting an anchor live session on WantToLiveActivity. A result of 1
 * stores the returned data, sets the share link when that data is present, and continues with
 * shareAndStart; any other result closes the activity and shows the server's message.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.AnchorLiveResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class AnchorLiveCallback
        extends JsonResponseHandler {

    final WantToLiveActivity activity;
    final int              requestCode;

    AnchorLiveCallback(WantToLiveActivity wantToLiveActivity, Class cls, int i) {
        super(cls);
        this.activity = wantToLiveActivity;
        this.requestCode = i;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {

            AnchorLiveResponse anchorLiveResponse = (AnchorLiveResponse) response;
            activity.anchorLive = anchorLiveResponse.getData();
            if (activity.anchorLive != null) {
                activity.masterLayout.setShareUrl(activity.anchorLive.getShare_addr());
            }
            activity.shareAndStart(this.requestCode);

            return;
        }
        activity.finish();
        AppUtils.showToast(this.activity, response.getMsg());
    }

    @Override
    public void onFailure(Throwable th) {
        // Retries while retryCount is 0 or 1, so a count starting at 0 allows two retries before
        // the activity closes with the network-failure toast; the count is raised after the retry
        // call.
        if (activity.retryCount < 2) {

            this.activity.startAnchorLive(this.requestCode);
            activity.retryCount++;
            return;
        }
        activity.finish();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
