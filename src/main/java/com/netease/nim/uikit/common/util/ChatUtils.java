/*
 * Decides whether the user may chat with an account, showing a toast that names the reason
 * whenever it refuses.
 */
package com.netease.nim.uikit.common.util;

import android.content.Context;

import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class ChatUtils {

    /**
     * 是否可以聊天
     * @param context
     * @param account
     * @return
     */
    public static boolean canChat(Context context, String account) {

        // Checks run in order and the first match wins: only chat state 1, or any value other than
        // 0, -1 and -2, goes on to the blacklist check.
        if(ToUserCache.getInstance().getChatState()==0){
            AppUtils.showToast(context, "不能聊天");
            return false;
        }

        if(ToUserCache.getInstance().getChatState()==-1){//拉黑对方
            AppUtils.showToast(context, "对方已被你拉黑，不能聊天");
            return false;
        }

        if(ToUserCache.getInstance().getChatState()==-2){//被对方拉黑
            AppUtils.showToast(context, "你已被对方拉黑, 不能聊天");
            return false;
        }

        // Even with an allowed chat state, an account on the NIM blacklist is refused.
        if(NIMClient.getService(FriendService.class).isInBlackList(account)){
            AppUtils.showToast(context, "对方已被你拉黑, 不能聊天");
            return false;
        }

        return true;
    }
}
