/*
 * Confirms removal of one manager. The dialog closes first, then the request goes out only when a
 * network is available.
 */
package com.zenroro.club.live.activity;

import android.view.View;

import com.zenroro.club.bean.http.ManageListResponse;
import com.zenroro.club.utils.AppUtils;

class KickConfirmClickListener implements View.OnClickListener {

    final ManagerActivity activity;
    final ManageListResponse.ManagerInfo managerInfo;

    KickConfirmClickListener(ManagerActivity activity, ManageListResponse.ManagerInfo managerInfo) {
        super();
        this.activity = activity;
        this.managerInfo = managerInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
        // A network type of -1 is treated as no usable network, so only the toast is shown and
        // cancelManager is not called with the stored uid.
        if(AppUtils.getNetworkType(this.activity) == -1) {
            AppUtils.showToast(this.activity.getApplicationContext(), "网络不稳定");
        }
        else {
            this.activity.cancelManager(this.managerInfo.getUid());
        }
    }
}
