package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Handles the reply to the album save request.
 */
class SaveAlbumCallback extends JsonResponseHandler {
    final EditUserAlbumActivity activity;

    SaveAlbumCallback(EditUserAlbumActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The loading indicator is hidden before the result is checked, so it clears on every
        // reply.
        activity.hideLoading();
        if (response.getResult() == 1) {
            // Only result 1 closes the editor. Any other result keeps the screen open with no
            // message.
            activity.finish();
        }
    }

    /**
     * A network failure dismisses progress and shows a toast.
     */
    @Override
    public void onFailure(Throwable error) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
