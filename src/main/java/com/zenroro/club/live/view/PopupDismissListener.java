/*
 * When a popup it is set on closes, slides the layout's bottom bar and exit view back in.
 */
package com.zenroro.club.live.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
    final LiveMasterLayout layout;

    PopupDismissListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.slideIn(layout.bottomLayout);
        layout.slideIn(layout.exitView);
    }
}
