/*
 * Reacts to admin-status pushes from the TCP layer. It ignores any other result type and any
 * response whose uid differs from the logged-in user's. For a matching response, it shows the
 * master layout's manage view when cAdmin is 1 and hides it with GONE for every other value.
 */
package com.zenroro.club.live.activity;

import android.view.View;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpAdminResponse;

class AdminObserver implements ResultCallback {
    final LiveActivity activity;

    AdminObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpAdminResponse)) {
            return;
        }
        TcpAdminResponse response = (TcpAdminResponse) obj;
        if (response.getUid() != UserSession.getInstance().getUid()) {
            return;
        }
        if (response.getcAdmin() == 1) {
            this.activity.masterLayout.setManageViewVisibility(View.VISIBLE);
        } else {
            this.activity.masterLayout.setManageViewVisibility(View.GONE);
        }
    }
}
