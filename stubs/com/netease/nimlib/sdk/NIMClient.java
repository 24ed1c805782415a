// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.inproc.ImClient;
import com.netease.nimlib.sdk.inproc.ImServer;

/**
 * Entry point of the IM SDK. The services it hands out belong to the current client of the in-process
 * IM (see {@link ImServer}); a non-null LoginInfo at init logs that account in at once.
 */
public class NIMClient {

    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImServer.init(context, options);
        com.netease.nimlib.a.a_2.a(context);
        if (info != null) {
            ImServer.current().autoLogin(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return ImServer.current().getService(clazz);
    }

    public static StatusCode getStatus() {
        return ImServer.current().getStatus();
    }

    public static void toggleNotification(boolean on) {
        ImServer.setNotificationEnabled(on);
    }

    public static void updateStrings(NimStrings strings) {
        ImServer.setStrings(strings);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImServer.setNotificationConfig(config);
    }
}
