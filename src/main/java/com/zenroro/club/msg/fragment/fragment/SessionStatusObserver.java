/*
 * Receives IM online-status changes for SessionListFragment. Statuses after which the SDK will not
 * log in again go to handleOnlineStatus; all other statuses can only affect the status bar.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.view.View;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

class SessionStatusObserver implements Observer<StatusCode> {
    final SessionListFragment sessionListFragment;
    SessionStatusObserver(SessionListFragment msgFragment) {
        sessionListFragment = msgFragment;
    }

    @Override
    public void onEvent(StatusCode status) {
        handleStatus(status);
    }

    public void handleStatus(StatusCode status) {
        // Only these statuses reach handleOnlineStatus, which empties the token and shows a toast
        // or opens the relogin screen.
        if (status.wontAutoLogin()) {
            sessionListFragment.handleOnlineStatus(status);
        } else {
            // Disconnected and in-progress statuses leave the bar as it is; any other status, such
            // as LOGINED, hides it.
            if (status == StatusCode.NET_BROKEN
                    || status == StatusCode.UNLOGIN
                    || status == StatusCode.CONNECTING
                    || status == StatusCode.LOGINING) {
            } else {
                sessionListFragment.statusNotifyBar.setVisibility(View.GONE);
            }
        }
    }
}
