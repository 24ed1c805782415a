/*
 * Closes gpsDialog and opens the system location-source settings screen with
 * startActivityForResult, so the result returns to the activity's onActivityResult under request
 * code 10004.
 */
package com.zenroro.club.live.fragment;

import android.content.Intent;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    final LiveHomeFragment fragment;

    LocationSettingsClickListener(LiveHomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        fragment.gpsDialog.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        fragment.activityRef.get().startActivityForResult(intent, 10004);
    }
}
