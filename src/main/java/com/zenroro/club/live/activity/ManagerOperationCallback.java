/*
 * Reports the outcome of one change to a manager entry, tied to that entry's list position.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ManagerOperationCallback extends JsonResponseHandler {

    final ManagerActivity activity;
    /**
     * Index handed to removeManager on success; it is fixed when the callback is built.
     */
    final int position;

    ManagerOperationCallback(ManagerActivity activity, Class responseClass, int position) {
        super(responseClass);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Result 1 shows a success toast and removes the entry at position; any other result shows
        // the server's message instead.
        if(response != null && response.getResult() == 1) {
            AppUtils.showToast(this.activity, "操作成功");
            this.activity.removeManager(this.position);
            return;
        }
        AppUtils.showToast(this.activity, response.getMsg());
    }

    @Override
    public void onFailure(Throwable cause) {
        AppUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }
}
