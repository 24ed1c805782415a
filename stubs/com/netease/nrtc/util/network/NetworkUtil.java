/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.network.NetworkUtil), written from its callers: the network level: 10 ethernet, 20 wifi, 30 4g, 40 3g, 50 2g, 60 other or none. */
package com.netease.nrtc.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Maps the active network to a level. Any mobile subtype not listed falls to 40, so LTE gives 30
 * and UMTS gives 40; having no connected network gives 60.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static int getNetworkLevel(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 60;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 10;
            case ConnectivityManager.TYPE_WIFI:
                return 20;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 30;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return 50;
                    default:
                        return 40;
                }
            default:
                return 60;
        }
    }
}
