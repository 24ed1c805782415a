// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the IM service keeps for one account: history per session, recent contacts, black list, friends. */
final class AccountStore {
    final String account;
    final Map<String, List<MessageImpl>> history = new HashMap<>();
    final LinkedHashMap<String, RecentContactImpl> recents = new LinkedHashMap<>();
    final Set<String> blackList = new LinkedHashSet<>();
    final Set<String> friends = new LinkedHashSet<>();

    AccountStore(String account) {
        this.account = account;
    }

    static String key(String contactId, SessionTypeEnum type) {
        return (type == null ? SessionTypeEnum.P2P : type).name() + ":" + contactId;
    }

    List<MessageImpl> session(String contactId, SessionTypeEnum type) {
        String k = key(contactId, type);
        List<MessageImpl> list = history.get(k);
        if (list == null) {
            list = new ArrayList<>();
            history.put(k, list);
        }
        return list;
    }

    /** Adds the message to its session (or replaces the stored one with the same uuid, for a resend). */
    void store(MessageImpl m) {
        List<MessageImpl> list = session(m.getSessionId(), m.getSessionType());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(m)) {
                list.set(i, m);
                return;
            }
        }
        list.add(m);
    }

    RecentContactImpl recent(String contactId, SessionTypeEnum type) {
        String k = key(contactId, type);
        RecentContactImpl r = recents.get(k);
        if (r == null) {
            r = new RecentContactImpl(contactId, type == null ? SessionTypeEnum.P2P : type);
            recents.put(k, r);
        }
        return r;
    }

    MessageImpl find(String uuid) {
        for (List<MessageImpl> list : history.values()) {
            for (MessageImpl m : list) {
                if (m.getUuid().equals(uuid)) {
                    return m;
                }
            }
        }
        return null;
    }
}
