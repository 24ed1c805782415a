/*
 * Handles the reply to a manager list request for ManagerActivity. A result of 1 with both data
 * and its list present passes the list and the maximum manager count to showManagers. Other
 * results are dropped silently, and a network failure shows the net-failure toast.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.ManageListResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ManagerListCallback extends JsonResponseHandler {

    final ManagerActivity activity;

    ManagerListCallback(ManagerActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        int result = response.getResult();
        if(result == 1) {
            ManageListResponse manageListResponse = (ManageListResponse)response;
            // Either missing data or a null list leaves the screen unchanged.
            if(manageListResponse.getData() != null && manageListResponse.getData().getList() != null) {
                this.activity.showManagers(manageListResponse.getData().getList(), manageListResponse.getData().getMaxManageNum());
            }
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        AppUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }
}
