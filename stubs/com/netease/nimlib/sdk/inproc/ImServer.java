// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import android.content.Context;

import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-process IM service that stands in for the IM cloud. One per process (static).
 *
 * <p>Accounts log in with the token that the app's server hands out (netease_token): the one the server
 * stand-in running in this process issued to that user (see ServerLink), one registered with
 * {@link #registerToken}, or one a {@link TokenChecker} accepts; any other pair is refused with code 302.
 *
 * <p>Each "client" is one app instance logged in as one account (a device). {@code NIMClient.getService},
 * {@code AVChatManager.getInstance()} and {@code MessageBuilder} act for the current client; a test that
 * needs two accounts in one process logs both in and moves between them with {@link #switchTo}. A message
 * or call to an account reaches that account's observers when one of its clients is logged in.
 */
public final class ImServer {

    /** Answers whether a token is the one issued to an account. */
    public interface TokenChecker {
        boolean check(String account, String token);
    }

    /** Login refused: wrong account or token. */
    public static final int CODE_WRONG_TOKEN = 302;
    /** Request made while not logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;
    /** The receiver has the sender in its black list. */
    public static final int CODE_IN_BLACK_LIST = 7101;
    /** The called account is not online. */
    public static final int CODE_PEER_OFFLINE = 11001;
    /** Unanswered calls end after this long. */
    public static final long CALL_TIMEOUT_MS = 45000L;

    static final Object LOCK = new Object();

    private static final Map<String, String> tokens = new HashMap<>();
    private static TokenChecker tokenChecker;
    private static final Map<String, AccountStore> stores = new HashMap<>();
    private static final Map<String, UserInfoImpl> users = new HashMap<>();
    private static final List<ImClient> clients = new ArrayList<>();
    private static final Map<Class<?>, Object> extraServices = new HashMap<>();
    private static ImClient current;

    static Context context;

    /** The application context the IM was started with. */
    public static Context context() {
        return context;
    }
    static SDKOptions options;
    static boolean notificationEnabled = true;
    static NimStrings strings = new NimStrings();
    static StatusBarNotificationConfig notificationConfig;
    static IMMessageFilter messageFilter;
    static MsgAttachmentParser attachmentParser;

    private ImServer() {
    }

    /** NIMClient.init: a fresh app process. Clients, messages and registrations start empty; issued tokens stay. */
    public static void init(Context ctx, SDKOptions opts) {
        synchronized (LOCK) {
            for (ImClient c : clients) {
                c.dispose();
            }
            clients.clear();
            stores.clear();
            current = null;
            context = ctx;
            options = opts;
            notificationConfig = opts != null ? opts.statusBarNotificationConfig : null;
            notificationEnabled = true;
            strings = new NimStrings();
            messageFilter = null;
            attachmentParser = null;
        }
    }

    /** Forgets everything, issued tokens, user data and added services included. */
    public static void reset() {
        synchronized (LOCK) {
            init(null, null);
            tokens.clear();
            users.clear();
            extraServices.clear();
            tokenChecker = null;
        }
    }

    // ---- what the server stand-in fills ----

    /** Records the IM token issued to an account (the netease_token of the login answer). */
    public static void registerToken(String account, String token) {
        synchronized (LOCK) {
            tokens.put(account, token);
        }
    }

    /** Lets another component decide whether an account/token pair may log in (checked before the registered tokens). */
    public static void setTokenChecker(TokenChecker checker) {
        synchronized (LOCK) {
            tokenChecker = checker;
        }
    }

    /** Name and avatar of an account, as UserService and the call screens read them. */
    public static void putUserInfo(String account, String name, String avatar) {
        synchronized (LOCK) {
            users.put(account, new UserInfoImpl(account, name, avatar));
        }
    }

    /** Makes two accounts friends of each other. */
    public static void makeFriends(String a, String b) {
        synchronized (LOCK) {
            store(a).friends.add(b);
            store(b).friends.add(a);
        }
    }

    /** Serves an extra (internal) service interface through NIMClient.getService. */
    public static <T> void registerService(Class<T> clazz, T service) {
        synchronized (LOCK) {
            extraServices.put(clazz, service);
        }
    }

    // ---- clients ----

    /** The client the app's calls act for; made on first use. */
    public static ImClient current() {
        synchronized (LOCK) {
            if (current == null) {
                current = new ImClient(null);
                clients.add(current);
            }
            return current;
        }
    }

    /**
     * Makes the client of this account current (one logged in as it, else one reserved for it, else the
     * current client if it has no account yet, else a new one) and returns it. Services and observers fetched afterwards belong to that account.
     */
    public static ImClient switchTo(String account) {
        synchronized (LOCK) {
            ImClient found = null;
            for (ImClient c : clients) {
                if (account.equals(c.getAccount())) {
                    if (found == null || c.isOnline()) {
                        found = c;
                    }
                }
            }
            if (found == null && current != null && current.getAccount() == null) {
                // The app's own client, not logged in yet, becomes this account's.
                current.reserve(account);
                found = current;
            }
            if (found == null) {
                found = new ImClient(account);
                clients.add(found);
            }
            current = found;
            return found;
        }
    }

    /** The client logged in as this account, or null. */
    public static ImClient onlineClient(String account) {
        synchronized (LOCK) {
            for (ImClient c : clients) {
                if (c.isOnline() && account != null && account.equals(c.getAccount())) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Kicks the account's online client out (as a login on another device would): its status becomes KICKOUT. */
    public static void kickOut(String account) {
        ImClient c = onlineClient(account);
        if (c != null) {
            c.dropTo(StatusCode.KICKOUT);
        }
    }

    // ---- package internals ----

    static boolean checkToken(String account, String token) {
        synchronized (LOCK) {
            if (account == null || token == null) {
                return false;
            }
            if (tokenChecker != null && tokenChecker.check(account, token)) {
                return true;
            }
            if (token.equals(tokens.get(account))) {
                return true;
            }
        }
        return Boolean.TRUE.equals(ServerLink.checkToken(account, token));
    }

    /** Whether owner keeps other in its black list (the IM one, or the one on the app server). */
    public static boolean isBlacked(String owner, String other) {
        synchronized (LOCK) {
            if (store(owner).blackList.contains(other)) {
                return true;
            }
        }
        return ServerLink.blacked(owner, other);
    }

    static AccountStore store(String account) {
        synchronized (LOCK) {
            AccountStore s = stores.get(account);
            if (s == null) {
                s = new AccountStore(account);
                stores.put(account, s);
            }
            return s;
        }
    }

    static List<ImClient> onlineClients(String account) {
        synchronized (LOCK) {
            List<ImClient> list = new ArrayList<>();
            for (ImClient c : clients) {
                if (c.isOnline() && account != null && account.equals(c.getAccount())) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    static UserInfoImpl user(String account) {
        synchronized (LOCK) {
            UserInfoImpl u = users.get(account);
            if (u != null) {
                return u;
            }
        }
        return ServerLink.userInfo(account);
    }

    static List<UserInfoImpl> allUsers() {
        synchronized (LOCK) {
            return new ArrayList<>(users.values());
        }
    }

    static Object extraService(Class<?> clazz) {
        synchronized (LOCK) {
            return extraServices.get(clazz);
        }
    }

    public static void setNotificationEnabled(boolean on) {
        notificationEnabled = on;
    }

    public static void setStrings(NimStrings s) {
        strings = s != null ? s : new NimStrings();
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
