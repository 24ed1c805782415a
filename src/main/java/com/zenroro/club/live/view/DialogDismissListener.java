/*
 * When a dialog it is set on closes, slides the layout's bottom bar and exit view back into view.
 */
package com.zenroro.club.live.view;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener{
    final LiveMasterLayout layout;

    DialogDismissListener(LiveMasterLayout layout){
        this.layout = layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        layout.slideIn(layout.bottomLayout);
        layout.slideIn(layout.exitView);
    }
}
