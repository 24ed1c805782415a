/*
 * Wraps a native networking library behind the RtsEngine API: the constructor loads the shared
 * library and creates the native client. login validates an RtsLoginConfig and passes a filled
 * net_config to the native side, and send, relogin, logout and release forward to that side as
 * well. The native side reports back through the RtsNetCallback methods, which mostly relay to the
 * ProblemItemClickListener; onLogin also retries with the next proxy or turn address. State is
 * shared with RtsNetClient through its static stopped, loggedIn and loggedOut flags, so login must
 * come before relogin and logout. release reads those flags to decide whether to destroy the
 * client now.
 */
package com.netease.nimlib.rts.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nimlib.log.LogUtil;
import com.netease.nimlib.rts.internal.net.RtsNetCallback;
import com.netease.nimlib.rts.internal.net.RtsNetClient;
import com.netease.nimlib.rts.internal.net.auth_result;
import com.netease.nimlib.rts.internal.net.net_config;
import com.netease.nimlib.rts.internal.net.user_info;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class RtsEngineImpl extends RtsEngine implements RtsNetCallback {

    private Context appContext;
    private RtsNetClient netClient;
    private ProblemItemClickListener listener;
    /**
     * Index of the server address used by the current attempt; onLogin advances it on each retry
     * and resets it to 0 when it falls back from proxies to turn addresses.
     */
    private int loginRetryCount = 0;
    /**
     * Set by the first login call and never cleared, so only that call starts a login; relogin and
     * logout do nothing until it is set.
     */
    private boolean loginStarted = false;
    /**
     * The config from the last startLogin call that passed validation; onLogin reuses it for
     * retries and may null its proxyAddrs.
     */
    private RtsLoginConfig config;
    private String logPath;
    /**
     * Set by release; after that relogin returns false and further release calls skip the destroy
     * logic.
     */
    private boolean stopped = false;

    public RtsEngineImpl(Context context, ProblemItemClickListener listener, String logPath) {

        appContext = context.getApplicationContext();
        // Tries the plain library name first. On failure it tries one ABI-suffixed name per
        // supported ABI, in order, as rts_network_ followed by the ABI, and finally
        // rts_network_armeabi.
        try {
            System.loadLibrary("rts_network");
        } catch (UnsatisfiedLinkError e) {

            boolean soLoaded = false;
            String[] abis = null;
            // SUPPORTED_ABIS exists only from API 21; older devices fall back to the single
            // CPU_ABI value.
            if (Build.VERSION.SDK_INT >= 21) {
                abis = Build.SUPPORTED_ABIS;
            }

            if (abis == null) {
                abis = new String[1];
                abis[0] = Build.CPU_ABI;
            }

            for (String abi : abis) {
                try {
                    String libName = "rts_network";
                    System.loadLibrary(libName + "_" + abi);
                    soLoaded = true;
                } catch (UnsatisfiedLinkError e2) {
                    e2.printStackTrace();
                }
                // Stops at the first ABI whose library loads, so ABIs earlier in the list take
                // precedence.
                if (soLoaded) {
                    break;
                }
            }
            if (!soLoaded) {
                try {
                    String libName = "rts_network";
                    System.loadLibrary(libName + "_" + "armeabi");
                } catch (UnsatisfiedLinkError e2) {
                    // The error message lists the device ABIs and every file in the app's private
                    // lib directory whose name starts with rts_network, to show which variants are
                    // present.
                    StringBuilder sb = new StringBuilder(" Supported ABI[ ");
                    for (String abi : abis) {
                        sb.append(abi).append(" ");
                    }
                    sb.append("]");

                    StringBuilder libSb = new StringBuilder(" Available library[ ");
                    Set<String> libs = findNativeLibs("rts_network");
                    for (String lib : libs) {
                        libSb.append(lib).append(" ");
                    }
                    libSb.append("]");
                    throw new UnsatisfiedLinkError("Can not load rts_network library. \n" + sb + libSb + "\n" + "Please use librts_network_{@link #Build.SUPPORTED_ABIS}.so");
                }
            }
        }

        this.listener = listener;
        this.logPath = logPath;

        netClient = new RtsNetClient(this);
        boolean created;
        // Native creation and set_object must both succeed, and set_object must return 0. The
        // static RtsNetClient flags are reset here so values left by an earlier engine are not
        // read by this one, and a half-created client is destroyed before the RuntimeException is
        // thrown.
        if (netClient.nativeNet.create()) {
            created = netClient.nativeNet.set_object(netClient, new user_info(), new auth_result()) == 0;
            RtsNetClient.stopped = false;
            RtsNetClient.loggedOut = false;
            RtsNetClient.loggedIn = false;
            if (!created) {
                netClient.destroy();
            }
        } else {
            created = false;
        }
        if (!created) {
            throw new RuntimeException("rts net init error");
        }
    }

    /**
     * Collects the names of files in the app's private lib directory that start with name; any
     * exception is printed and the set gathered so far, possibly empty, is returned.
     */
    private Set<String> findNativeLibs(String name) {
        Set<String> names = new HashSet<>();
        try {
            File dir = appContext.getDir("lib", Context.MODE_PRIVATE);
            String path = dir.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            String n = f.getName();
                            if (n.startsWith(name)) {
                                names.add(n);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Validates config, fills a net_config and calls native login; turnIP selects which address to
     * use, and an index past the end of the list falls back to entry 0. Returns true only when
     * native login returns 0, which also sets RtsNetClient.loggedIn.
     */
    private boolean startLogin(RtsLoginConfig config, int turnIP) {

        // A missing id, an empty or null turn list, a zero channel or a null encryptToken throws
        // IllegalArgumentException before this.config is replaced.
        if (TextUtils.isEmpty(config.id)) {
            throw new IllegalArgumentException("RTSConfig invalid [id]");
        }

        if (config.turnAddrs == null || config.turnAddrs.size() == 0) {
            throw new IllegalArgumentException("RTSConfig invalid [turn]");
        }

        if (config.channel == 0) {
            throw new IllegalArgumentException("RtcConfig invalid [channel]");
        }

        if (config.encryptToken == null) {
            throw new IllegalArgumentException("RtcConfig invalid [encrypt_token]");
        }

        this.config = config;
        net_config net_config = new net_config();
        net_config.checkproxy = 0;
        net_config.client_type = 2;
        // With proxies, turnIP picks the proxy and the first turn address is used. For example,
        // proxies [p0, p1] with turnIP 1 give proxyip p1, and turnIP 3 gives p0. Without proxies,
        // turnIP picks the turn address instead.
        if (RtsLoginConfig.hasProxy(this.config)) {

            if (turnIP < this.config.proxyAddrs.size()){
                net_config.proxyip = this.config.proxyAddrs.get(turnIP);
            } else {
                net_config.proxyip = this.config.proxyAddrs.get(0);
            }
            net_config.checkproxy = 1;
            net_config.turnip = this.config.turnAddrs.get(0);
        } else {

            net_config.proxyip = null;
            if (turnIP < this.config.turnAddrs.size()) {
                net_config.turnip = this.config.turnAddrs.get(turnIP);
            } else {
                net_config.turnip = this.config.turnAddrs.get(0);
            }
        }


        net_config.channel = config.channel + "";
        net_config.id = config.id;
        // When no proxy was chosen, the turn address is also used as proxyip, so the native side
        // receives the same address in both fields.
        if(TextUtils.isEmpty(net_config.proxyip)) {
            net_config.proxyip = net_config.turnip;
        }
        if (TextUtils.isEmpty(logPath)) {
            net_config.log_path = "";
        } else {
            net_config.log_path = logPath;
        }
        net_config.client_name = "rts_net";
        net_config.log_level = 6;
        net_config.encrypt_token = config.encryptToken;
        net_config.encrypt_type = config.encryptType;

        /*
         * 网络类型
         */
        int netType = 0;
        // Sorts the active network into an intermediate netType: 1, 2 or 3 for groups of mobile
        // subtypes, 10 for Wi-Fi and 0 otherwise. That value is then mapped to
        // net_config.net_type; for example, an LTE connection gives netType 3 and net_type 12, and
        // no active network gives 0.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo active = cm.getActiveNetworkInfo();
            if (active != null) {
                if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (active.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            netType = 1;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            netType = 2;
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            netType = 3;
                            break;
                        }
                    }
                } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 10;
                }
            }
        }
        switch (netType) {
            case 1:
                net_config.net_type = 11;
                break;
            case 2:
                net_config.net_type = 1;
                break;
            case 10:
                net_config.net_type = 2;
                break;
            case 3:
                net_config.net_type = 12;
                break;
            default:
                net_config.net_type = 0;
        }

        /*
         * 运营商类型
         */
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // isp_type defaults to 255. Only when the SIM operator code starts with 460 and the rest
        // is all digits does that remainder become isp_type; for example, 46001 gives 1.
        String numeric = telephonyManager != null ? telephonyManager.getSimOperator() : null;
        net_config.isp_type = 255;
        if (!TextUtils.isEmpty(numeric)) {
            if (numeric.startsWith("460")) {
                String mncStr = numeric.substring(3);
                if (TextUtils.isDigitsOnly(mncStr)) {
                    net_config.isp_type = Integer.parseInt(mncStr);
                }
            }
        }

        net_config.os_type = 1;
        net_config.support_record = config.supportRecord ? 1 : 0;
        LogUtil.debug("Rts", "login");
        LogUtil.debug("Rts", "config->" + net_config.toString());
        // A return of 0 sets RtsNetClient.loggedIn, which release checks before destroying the
        // client.
        int login = netClient.nativeNet.login(net_config);
        LogUtil.debug("Rts", "login ->" + login);
        if (login == 0) {
            RtsNetClient.loggedIn = true;
        }
        return login == 0;
    }

    @Override
    public final void onError(int code) {
        LogUtil.info("RTSEngineImpl", "onError ->" + code);

        // Error code 1002 is logged but not forwarded to the listener.
        if (this.listener != null) {
            if (code != 1002)
                this.listener.onError(code);
        }
    }

    @Override
    public final void onUserLeave(long id, int code) {
        LogUtil.info("RTSEngineImpl", "onUserLeave ->" + id + " type->" + code);
        if (this.listener != null) {
            this.listener.onUserLeave(id, code);
        }
    }

    @Override
    public final void onLogin(auth_result result) {
        LogUtil.info("RTSEngineImpl", "onLogin->" + result.code + ", path->" + result.filePath + ", name->" + result.fileName);
        boolean success;
        // Only result code 101 triggers a retry: the count is advanced and, while it stays below
        // the server count, login restarts with that index. When proxies exist and the count has
        // reached the server count, the proxy list is dropped and login restarts at index 0 on the
        // turn addresses. Any other code, or a retry whose native login call fails, is reported
        // through onLoginFailed.
        if (result.code == 101) {
            // 切换代理
            success = ++this.loginRetryCount < RtsLoginConfig.getServerCount(this.config)
                    ? this.startLogin(this.config, this.loginRetryCount) : false;

            // 切换 turn
            if (RtsLoginConfig.hasProxy(this.config) && this.loginRetryCount >= RtsLoginConfig.getServerCount(this.config)) {
                this.config.proxyAddrs = null;
                this.loginRetryCount = 0;
                success = this.startLogin(this.config, this.loginRetryCount);
            }
        } else {
            success = false;
        }

        if (!success && this.listener != null) {
            this.listener.onLoginFailed(result.code, result.fileName);
        }
    }

    @Override
    public final void onUserJoin(user_info userInfo) {
        LogUtil.info("RTSEngineImpl", "onUserJoin ->" + userInfo.clientid);
        if (this.listener != null) {
            this.listener.onUserJoin(userInfo.clientid);
        }
    }

    @Override
    public final boolean relogin() {

        boolean success = false;
        // Requires an earlier login call and no release; success means the native relogin returned
        // 0.
        if (this.loginStarted && !this.stopped) {
            if (this.netClient.nativeNet.relogin() == 0) {
                success = true;
            }
            LogUtil.debug("Rts", "relogin ->" +  success);
        }
        return success;
    }

    @Override
    public final boolean login(RtsLoginConfig config) {

        boolean success = false;
        // Only the first call reaches startLogin, even if that attempt returned false or threw;
        // every later call returns false.
        if (!this.loginStarted) {
            this.loginStarted = true;
            success = this.startLogin(config, 0);
        }
        return success;
    }

    @Override
    public final boolean send(byte[] buffer, int len, long uid) {

        // Passes the buffer, length and uid straight to native; returns true when that call
        // returns 0.
        return this.netClient.nativeNet.send_data_to(buffer, len, uid) == 0;
    }

    @Override
    public final void logout() {
        if (this.loginStarted) {
            LogUtil.debug("Rts", "logout");
            this.netClient.nativeNet.logout();
        }
    }

    @Override
    public final void onReceiveData(byte[] buffer, int len, long uid) {
        if (this.listener != null) {
            this.listener.onReceiveData(buffer, len, uid);
        }
    }

    @Override
    public final void release() {
        // The static stopped flag is raised before any destroy. The client is destroyed here only
        // if it never logged in or has already logged out.
        if (!this.stopped) {
            RtsNetClient.stopped = true;
            // once logged in, the client is destroyed only after logout has finished
            if (RtsNetClient.loggedIn) {
                if (RtsNetClient.loggedOut) {
                    this.netClient.destroy();
                }
            } else {
                this.netClient.destroy();
            }
        }
        this.stopped = true;
    }

    @Override
    public final void onConnected() {
        LogUtil.info("RTSEngineImpl", "onConnected");
        if (this.listener != null) {
            this.listener.onConnected();
        }
    }

    @Override
    public final void onDisconnected() {
        LogUtil.info("RTSEngineImpl", "onDisconnected");
        if (this.listener != null) {
            this.listener.onDisconnected();
        }
    }
}
