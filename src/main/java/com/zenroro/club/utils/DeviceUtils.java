/*
 * Reads device and app identity values: the installed version code, a 32-character hex id derived
 * from telephony and Android ID values, and whether external storage is mounted.
 */
package com.zenroro.club.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {

    //获取应用的版本号
    public static int getVersionCode(Context context){
        // Stays 0 when the package manager cannot find this app's own package.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    // 返回设备的UUID
    public static String getDeviceUuid(Context context) {

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Prefixing "" turns a null result into the text "null", so the hashCode calls below never
        // see null.
        tmDevice = "" + tm.getDeviceId();

        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),

                android.provider.Settings.Secure.ANDROID_ID);

        long tmDeviceInt = tmDevice.hashCode();
        long tmSerialInt = tmSerial.hashCode();
        long curAndroidIDInt = androidId.hashCode();

        // The Android ID hash forms the high half; the low half shifts the device hash up 32 bits
        // and ORs in the serial hash.
        UUID deviceUuid = new UUID(curAndroidIDInt, (tmDeviceInt << 32) | tmSerialInt);

        // UUID.toString gives 36 characters with four hyphens; removing them leaves 32 hex digits.
        String deviceId = deviceUuid.toString().trim().replace("-", "");
        return deviceId;

    }

    /** 判断sdcard是否被挂载 */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
