/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.net.RtsNetClient), written from
 * its caller RtsEngineImpl. The real class wraps the native rts_network library; this plain stand-in keeps the
 * channels in the process: clients logged in to the same channel see each other join and leave and exchange data.
 * Callbacks come on one "rts_network" thread, as from the native layer. */
package com.netease.nimlib.rts.internal.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class RtsNetClient {
    /** the engine was released; the client is destroyed once it has logged out */
    public static volatile boolean stopped;
    public static volatile boolean loggedIn;
    public static volatile boolean loggedOut;

    private static final Map<String, List<Net>> CHANNELS = new HashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100000);
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rts_network");
        t.setDaemon(true);
        return t;
    });

    public final Net nativeNet;
    final RtsNetCallback callback;

    public RtsNetClient(RtsNetCallback callback) {
        this.callback = callback;
        this.nativeNet = new Net(this);
    }

    /** Frees the network object; it leaves its channel without telling anyone. */
    public void destroy() {
        synchronized (CHANNELS) {
            nativeNet.leave();
            nativeNet.created = false;
        }
    }

    private static void post(Runnable r) {
        THREAD.execute(r);
    }

    /** The network object (the native one in the SDK). Return codes: 0 done, -1 refused. */
    public static final class Net {
        private final RtsNetClient owner;
        boolean created;
        private String channel;
        private long uid;
        private net_config lastConfig;

        Net(RtsNetClient owner) {
            this.owner = owner;
        }

        public boolean create() {
            created = true;
            return true;
        }

        /** Binds the callback target; the SDK passes the objects the native layer fills in its callbacks. */
        public int set_object(RtsNetClient client, user_info user, auth_result auth) {
            return created && client == owner ? 0 : -1;
        }

        public int login(net_config config) {
            if (!created || config == null || config.channel == null || config.turnip == null) {
                return -1;
            }
            synchronized (CHANNELS) {
                if (channel != null) {
                    return -1;
                }
                lastConfig = config;
                uid = idOf(config.id);
                channel = config.channel;
                List<Net> members = CHANNELS.get(channel);
                if (members == null) {
                    members = new ArrayList<>();
                    CHANNELS.put(channel, members);
                }
                final List<Net> others = new ArrayList<>(members);
                members.add(this);
                final RtsNetCallback me = owner.callback;
                final long myUid = uid;
                post(() -> {
                    me.onConnected();
                    for (Net other : others) {
                        me.onUserJoin(user(other.uid));
                        other.owner.callback.onUserJoin(user(myUid));
                    }
                });
            }
            return 0;
        }

        /** Joins the last channel again (after a disconnect). */
        public int relogin() {
            synchronized (CHANNELS) {
                if (lastConfig == null) {
                    return -1;
                }
                leave();
                return login(lastConfig);
            }
        }

        /** Sends a copy of the first len bytes to member uid, or to every other member when uid is 0. */
        public int send_data_to(byte[] data, int len, long to) {
            synchronized (CHANNELS) {
                List<Net> members = channel == null ? null : CHANNELS.get(channel);
                if (members == null || data == null || len < 0 || len > data.length) {
                    return -1;
                }
                final long from = uid;
                for (final Net m : members) {
                    if (m != this && (to == 0 || m.uid == to)) {
                        final byte[] copy = Arrays.copyOf(data, len);
                        post(() -> m.owner.callback.onReceiveData(copy, copy.length, from));
                    }
                }
            }
            return 0;
        }

        /** Leaves the channel: the others hear this member leave, this one is disconnected. */
        public int logout() {
            synchronized (CHANNELS) {
                final List<Net> others = leave();
                final long myUid = uid;
                final RtsNetCallback me = owner.callback;
                post(() -> {
                    for (Net other : others) {
                        other.owner.callback.onUserLeave(myUid, 0);
                    }
                    me.onDisconnected();
                });
                loggedOut = true;
                if (stopped) {
                    owner.destroy();
                }
            }
            return 0;
        }

        /** Takes this member out of its channel and returns the members left there. */
        List<Net> leave() {
            List<Net> left = new ArrayList<>();
            if (channel != null) {
                List<Net> members = CHANNELS.get(channel);
                if (members != null) {
                    members.remove(this);
                    left.addAll(members);
                    if (members.isEmpty()) {
                        CHANNELS.remove(channel);
                    }
                }
                channel = null;
            }
            return left;
        }

        private static long idOf(String id) {
            try {
                return Long.parseLong(id);
            } catch (NumberFormatException e) {
                return IDS.incrementAndGet();
            }
        }

        private static user_info user(long uid) {
            user_info u = new user_info();
            u.clientid = uid;
            return u;
        }
    }
}
