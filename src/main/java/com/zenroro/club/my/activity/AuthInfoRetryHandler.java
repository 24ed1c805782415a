/*
 * Closes PhotoClipActivity when its view is clicked, without setting a result of its own.
 */
package com.zenroro.club.my.activity;

import android.view.View;

class AuthInfoRetryHandler
    implements android.view.View.OnClickListener {
    final PhotoClipActivity activity;

    AuthInfoRetryHandler(PhotoClipActivity photoclipactivity) {
        activity = photoclipactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
