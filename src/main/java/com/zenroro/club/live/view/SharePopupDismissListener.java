package com.zenroro.club.live.view;

import android.widget.PopupWindow;

/**
 * When the share panel closes, the bottom bar and the exit button slide back in.
 */
class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final LiveMasterLayout layout;

    SharePopupDismissListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.slideIn(layout.bottomLayout);
        layout.slideIn(layout.exitView);
    }
}
