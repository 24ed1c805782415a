package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Handles the reply to the user room info request.
 */
class RoomInfoCallback extends JsonResponseHandler {
    final EditUserAlbumActivity activity;

    RoomInfoCallback(EditUserAlbumActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse hbrVar) {
        // The page is filled only when the result is 1 and data is present. Every other reply is
        // ignored without any message.
        if (hbrVar.getResult() == 1) {
            // The cast throws ClassCastException unless the parsed response really is a
            // ToUserRoomInfoResponse.
            ToUserRoomInfoResponse toUserRoomInfoResponse = (ToUserRoomInfoResponse) hbrVar;
            if (toUserRoomInfoResponse.getData() != null) {
                this.activity.showUserInfo(toUserRoomInfoResponse.getData());
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // A network failure shows the generic network toast and leaves the screen unchanged.
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
