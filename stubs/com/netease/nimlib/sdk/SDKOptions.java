// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Options given to NIMClient.init. */
public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
}
