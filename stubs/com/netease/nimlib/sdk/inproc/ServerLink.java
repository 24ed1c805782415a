// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import server.State;
import server.StubServers;

/**
 * The IM accounts are the app server's users: when the server stand-in (stubs/server) runs in this
 * process, the IM asks it for the token it issued (netease_token), the user's name and avatar, and the
 * black list the user keeps there.
 */
final class ServerLink {
    private ServerLink() {
    }

    /** The data of the server stand-in running in this process, or null when none runs here (never starts one). */
    private static State state() {
        try {
            java.lang.reflect.Field running = StubServers.class.getDeclaredField("running");
            running.setAccessible(true);
            StubServers servers = (StubServers) running.get(null);
            return servers == null ? null : servers.state;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static State.User user(State st, String account) {
        try {
            synchronized (st) {
                return st.users.get(Integer.parseInt(account));
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** null: no server to ask; else whether the token is the one issued to the account. */
    static Boolean checkToken(String account, String token) {
        State st = state();
        if (st == null) {
            return null;
        }
        State.User u = user(st, account);
        return u != null && token.equals(u.nimToken);
    }

    static UserInfoImpl userInfo(String account) {
        State st = state();
        State.User u = st == null ? null : user(st, account);
        return u == null ? null : new UserInfoImpl(account, u.nickname, st.appface(u));
    }

    /** Accounts that follow the owner and that the owner follows back on the app server. */
    static java.util.List<String> mutualFollows(String owner) {
        java.util.List<String> result = new java.util.ArrayList<>();
        State st = state();
        if (st == null) {
            return result;
        }
        try {
            int me = Integer.parseInt(owner);
            synchronized (st) {
                for (Integer other : st.users.keySet()) {
                    if (other != me && st.follows.contains(State.key(me, other)) && st.follows.contains(State.key(other, me))) {
                        result.add(String.valueOf(other));
                    }
                }
            }
        } catch (NumberFormatException e) {
            // not an app-server account
        }
        return result;
    }

    /** Whether the owner blacked the other account on the app server. */
    static boolean blacked(String owner, String other) {
        State st = state();
        State.User u = st == null ? null : user(st, owner);
        if (u == null) {
            return false;
        }
        try {
            synchronized (st) {
                return u.black.contains(Integer.parseInt(other));
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
