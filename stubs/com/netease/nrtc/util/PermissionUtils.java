/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.PermissionUtils), written from its callers: whether the app may use Bluetooth. */
package com.netease.nrtc.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasBluetoothPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }
}
