/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.PermissionUtil), written from its callers: whether the app may record audio. */
package com.netease.nrtc.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
