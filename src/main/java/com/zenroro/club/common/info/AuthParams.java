/*
 * Builds the uid and token request parameters from the shared user session, or returns an empty
 * map when no user is set.
 */
package com.zenroro.club.common.info;

import android.text.TextUtils;

import com.zenroro.club.common.account.UserSession;

import java.util.HashMap;

public class AuthParams {
    public static HashMap<String, String> buildAuthParams() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        UserSession session = UserSession.getInstance();
        int uid = session.getUid();
        String token = session.getAvatarUrl();
        
        // Both values are required: uid 0 or an empty value leaves the map empty, so no credential
        // fields are sent.
        if (uid != 0 && !TextUtils.isEmpty(token)) {
        	paramsMap.put("uid", "" + uid);
        	paramsMap.put("token", token);
        }
        
        return paramsMap;
    }
}
