/*
 * Closes the home fragment's gpsDialog on click; that field must already hold the dialog when the
 * click arrives.
 */
package com.zenroro.club.live.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LiveHomeFragment fragment;

    DismissClickListener(LiveHomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        fragment.gpsDialog.dismiss();
    }
}
