/*
 * Works like the manager list callback but feeds the second list. With result 1, non-null data and
 * a non-null list, it passes the list and the maximum manager count to showBlackList. Other
 * results change nothing, and a network failure shows the net-failure toast.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.ManageListResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ManagerListRefreshCallback extends JsonResponseHandler {

    final ManagerActivity activity;

    ManagerListRefreshCallback(ManagerActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        int result = response.getResult();
        if(result == 1) {
            ManageListResponse manageListResponse = (ManageListResponse)response;
            // An empty but non-null list is still passed on.
            if(manageListResponse.getData() != null && manageListResponse.getData().getList() != null) {
                this.activity.showBlackList(manageListResponse.getData().getList(), manageListResponse.getData().getMaxManageNum());
            }
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        AppUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }
}
