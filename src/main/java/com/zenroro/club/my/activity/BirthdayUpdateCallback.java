/*
 * Handles the reply to a birthday update from UserBasicDataActivity. A network failure shows the
 * shared network-failure string as a toast. A successful reply neither shows a message nor changes
 * the screen.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class BirthdayUpdateCallback extends JsonResponseHandler {
    final UserBasicDataActivity activity;

    BirthdayUpdateCallback(UserBasicDataActivity userbasicdataactivity, Class responseClass) {
        super(responseClass);
        activity = userbasicdataactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1);
    }
}
