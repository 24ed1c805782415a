package com.zenroro.club.common.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenroro.club.utils.DeviceUtils;

/**
 * Version of the installed app and the device it runs on (sent with every request).
 */
public class AppInfo {

	/** The package's versionCode; 0 when the lookup fails. */
	public static int getVersionCode(Context context) {
		return DeviceUtils.getVersionCode(context);
	}

	/** The package's versionName; "" when the lookup fails. */
	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
