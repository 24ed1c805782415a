// Stands in for the app's TCP chat server (live rooms and one-to-one notices), speaking the app's protocol:
// frame = u16 total length (counts the 3 header bytes) + u8 flag + zlib(body); body = s16 cmd + fields (BE).
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ChatServer {
    // command numbers (tcp/packet/CommandType)
    static final int S_CONNECT = 0, L_LEAVE_ROOM = 1, C_LEAVE_ROOM = 4, L_ENTER_ROOM = 5, C_ENTER_ROOM = 8,
            C_ALL_ROOM_INFO = 10, L_USER_INFO = 11, C_USER_INFO = 14, L_CHAT = 15, C_CHAT = 18, L_THUMBSUP = 19,
            C_THUMBSUP = 22, L_GIFT = 23, C_GIFT = 26, L_FOCUS = 27, C_FOCUS = 30, L_ADMIN = 31, C_ADMIN = 34,
            L_TICK = 35, C_TICK = 38, C_SITEMSG = 40, C_ONE_TO_ONE = 504;
    static final int MAX_FRAME = 32767;
    /** Coins a danmu (chat type 1) costs, as the room's bottom bar takes them. */
    static final int DANMU_COINS = 10;

    /** One client connection. */
    class Conn {
        final Socket socket;
        final OutputStream out;
        int uid;
        int roomId;           // room the client is in, 0 = none
        String avatar = "";
        int likeNum;

        Conn(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
        }

        synchronized void send(byte[] body) {
            try {
                out.write(frame(body));
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }
    }

    private final State state;
    private ServerSocket server;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Conn> byUid = new ConcurrentHashMap<>();
    private int seq;

    public ChatServer(State state) {
        this.state = state;
        state.chat = this;
    }

    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "stub-chat-accept");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Conn c : conns) close(c);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> readLoop(c), "stub-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        try (InputStream raw = c.socket.getInputStream()) {
            DataInputStream in = new DataInputStream(raw);
            while (true) {
                int total = in.readUnsignedShort();
                in.readUnsignedByte(); // flag
                if (total < 3) break;
                byte[] zipped = new byte[total - 3];
                in.readFully(zipped);
                ByteBuffer body = ByteBuffer.wrap(inflate(zipped));
                try {
                    handle(c, body);
                } catch (RuntimeException e) {
                    System.out.println("[stub chat] bad packet from uid " + c.uid + ": " + e);
                }
            }
        } catch (IOException | DataFormatException e) {
            // connection ended
        } finally {
            close(c);
        }
    }

    private void close(Conn c) {
        if (!conns.remove(c)) return;
        if (c.uid != 0) byUid.remove(c.uid, c);
        if (c.roomId != 0) leave(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    // ---- wire ----
    static byte[] frame(byte[] body) {
        Deflater d = new Deflater();
        d.setInput(body);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        byte[] zipped = z.toByteArray();
        int total = zipped.length + 3;
        if (total > MAX_FRAME) throw new IllegalArgumentException("frame too large: " + total);
        ByteBuffer f = ByteBuffer.allocate(total);
        f.putShort((short) total).put((byte) 1).put(zipped);
        return f.array();
    }

    static byte[] inflate(byte[] zipped) throws DataFormatException {
        Inflater i = new Inflater();
        i.setInput(zipped);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!i.finished()) {
            int n = i.inflate(buf);
            if (n == 0 && (i.needsInput() || i.needsDictionary())) break;
            out.write(buf, 0, n);
        }
        i.end();
        return out.toByteArray();
    }

    /** Builds a body: s16 cmd then fields. */
    static class Body {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();

        Body(int cmd) {
            s16(cmd);
        }

        Body s16(int v) {
            b.write(v >> 8);
            b.write(v);
            return this;
        }

        Body s32(int v) {
            s16(v >> 16);
            return s16(v);
        }

        Body u8(int v) {
            b.write(v);
            return this;
        }

        Body str(String s) {
            byte[] x = s.getBytes(StandardCharsets.UTF_8);
            if (x.length > 8000) x = Arrays.copyOf(x, 8000);
            s16(x.length);
            b.write(x, 0, x.length);
            return this;
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }

    static String readStr(ByteBuffer b) {
        int n = b.getShort() & 0xffff;
        byte[] x = new byte[Math.min(n, b.remaining())];
        b.get(x);
        return new String(x, StandardCharsets.UTF_8);
    }

    // ---- commands ----
    private void handle(Conn c, ByteBuffer b) {
        int cmd = b.getShort();
        switch (cmd) {
            case S_CONNECT: {
                b.get();
                b.getShort();
                int uid = b.getInt();
                if (c.uid != 0) byUid.remove(c.uid, c);
                c.uid = uid;
                byUid.put(uid, c);
                break;
            }
            case L_ENTER_ROOM: {
                int roomId = b.getInt(), uid = b.getInt();
                String avatar = readStr(b);
                if (c.uid == 0) {
                    c.uid = uid;
                    byUid.put(uid, c);
                }
                enter(c, roomId, avatar);
                break;
            }
            case L_LEAVE_ROOM:
                if (c.roomId == 0) break;
                if (c.uid == c.roomId) { // the host leaving ends the live
                    State.User host = state.users.get(c.uid);
                    if (host != null) synchronized (state) {
                        host.live = false;
                    }
                }
                leave(c);
                break;
            case L_USER_INFO: {
                int roomId = b.getInt();
                b.getInt();
                int n = b.getShort() & 0xffff;
                for (int i = 0; i < n && b.remaining() >= 5; i++) {
                    int uid = b.getInt();
                    b.get();
                    c.send(new Body(C_USER_INFO).s32(roomId).s32(uid).str(userJson(roomId, uid).toString()).bytes());
                }
                break;
            }
            case L_CHAT: {
                int roomId = b.getInt(), uid = b.getInt(), vip = b.getInt(), type = b.get() & 0xff;
                String msg = readStr(b);
                if (c.roomId != roomId || blocked(roomId, uid)) break;
                if (type == 1 && !chargeDanmu(c.uid)) break; // a danmu costs DANMU_COINS; with fewer it is dropped
                Body out = new Body(C_CHAT).s32(roomId).s32(c.uid).s32(vip).u8(type).str(msg);
                if (type == 1) out.str(userJson(roomId, c.uid).toString());
                toRoom(roomId, out.bytes(), null);
                break;
            }
            case L_THUMBSUP: {
                int roomId = b.getInt();
                b.getInt();
                b.get();
                if (c.roomId != roomId) break;
                c.likeNum++;
                State.User host = state.users.get(roomId);
                if (host != null) synchronized (state) {
                    host.liveLikes++;
                }
                JsonObject j = new JsonObject();
                j.addProperty("likeNum", c.likeNum);
                j.addProperty("thumbsupRequestWebType", 1);
                j.addProperty("historyLikeNum", host == null ? 0 : host.liveLikes);
                toRoom(roomId, new Body(C_THUMBSUP).s32(roomId).s32(c.uid).u8(1).str(j.toString()).bytes(), null);
                break;
            }
            case L_GIFT: {
                int roomId = b.getInt();
                b.getInt();
                int giftId = b.getShort() & 0xffff, num = b.getShort() & 0xffff;
                if (c.roomId != roomId) break;
                State.GiftRecord r = state.sendGift(c.uid, roomId, giftId, num, roomId);
                if (r == null) break; // refused: not enough coins or no such gift
                JsonObject j = new JsonObject();
                State.User host = state.users.get(roomId);
                j.addProperty("coin", r.value);
                j.addProperty("winCoin", 0);
                j.addProperty("multiple", 1);
                j.addProperty("giftTotalNum", num);
                j.addProperty("historyBeanNum", host.received);
                j.addProperty("senderCoin", state.users.get(c.uid).coin);
                toRoom(roomId, new Body(C_GIFT).s32(roomId).s32(c.uid).s16(giftId).s16(num).str(j.toString()).bytes(), null);
                JsonObject g = state.giftById.get(giftId);
                if (g.has("effect") && g.get("effect").getAsInt() == 2) siteRocket(c.uid, roomId);
                if (g.has("effect") && g.get("effect").getAsInt() == 1) siteFirework(c.uid, roomId, giftId);
                break;
            }
            case L_FOCUS: {
                int roomId = b.getInt();
                b.getInt();
                int followed = b.getInt();
                state.follow(c.uid, followed);
                JsonObject j = new JsonObject();
                j.addProperty("follow", 1);
                toRoom(roomId, new Body(C_FOCUS).s32(roomId).s32(c.uid).s32(followed).str(j.toString()).bytes(), null);
                break;
            }
            case L_ADMIN: { // s32 roomId, s32 uid, s32 target, u8 admin (no app builder; host tools)
                int roomId = b.getInt();
                b.getInt();
                int target = b.getInt(), admin = b.get();
                if (c.uid == roomId) setAdmin(roomId, target, admin == 1);
                break;
            }
            case L_TICK: { // s32 roomId, s32 uid, s32 target
                int roomId = b.getInt();
                b.getInt();
                int target = b.getInt();
                State.User host = state.users.get(roomId);
                if (host != null && (c.uid == roomId || host.roomAdmins.contains(c.uid))) kick(roomId, target);
                break;
            }
            default:
                break;
        }
    }

    private boolean blocked(int roomId, int uid) {
        State.User host = state.users.get(roomId);
        synchronized (state) {
            return host != null && host.roomKicked.contains(uid);
        }
    }

    private void enter(Conn c, int roomId, String avatar) {
        if (c.roomId != 0 && c.roomId != roomId) leave(c);
        State.User host = state.users.get(roomId);
        if (host == null || blocked(roomId, c.uid)) {
            c.send(new Body(C_TICK).s32(roomId).s32(c.uid).u8(0).str("{\"reason\":\"refused\"}").bytes());
            return;
        }
        c.roomId = roomId;
        c.avatar = avatar;
        c.likeNum = 0;
        if (c.uid != roomId) synchronized (state) {
            host.liveViews++;
        }
        byte[] mine = new Body(C_ENTER_ROOM).s32(roomId).s32(c.uid).str(userJson(roomId, c.uid).toString()).bytes();
        toRoom(roomId, mine, null); // the others and the entrant itself
        if (c.uid != roomId) c.send(new Body(C_ENTER_ROOM).s32(roomId).s32(roomId).str(userJson(roomId, roomId).toString()).bytes());
        List<Conn> in = inRoom(roomId);
        Body all = new Body(C_ALL_ROOM_INFO).s32(roomId);
        int n = Math.min(in.size(), 500);
        all.s16(n);
        Map<Integer, Integer> given = state.ranking(true, roomId, 0);
        for (int i = 0; i < n; i++) {
            Conn o = in.get(i);
            State.User u = state.users.get(o.uid);
            all.s32(o.uid).u8(o.uid == roomId ? 1 : 0).s32(u == null ? 0 : state.wealthLevel(u)).s32(o.likeNum)
                    .s32(given.getOrDefault(o.uid, 0));
        }
        c.send(all.bytes());
    }

    private void leave(Conn c) {
        int roomId = c.roomId;
        c.roomId = 0;
        toRoom(roomId, new Body(C_LEAVE_ROOM).s32(roomId).s32(c.uid).bytes(), c);
    }

    List<Conn> inRoom(int roomId) {
        List<Conn> r = new ArrayList<>();
        for (Conn c : conns) if (c.roomId == roomId) r.add(c);
        r.sort(Comparator.comparingInt(x -> x.uid == roomId ? 0 : 1));
        return r;
    }

    private void toRoom(int roomId, byte[] body, Conn except) {
        for (Conn c : inRoom(roomId)) if (c != except) c.send(body);
    }

    /** Whether a client has logged in (S_CONNECT) with this uid. */
    public boolean isOnline(int uid) {
        return byUid.containsKey(uid);
    }

    /** Uids of the clients now in a room. */
    public List<Integer> usersIn(int roomId) {
        List<Integer> r = new ArrayList<>();
        for (Conn c : inRoom(roomId)) r.add(c.uid);
        return r;
    }

    /** The RoomUserInfo JSON the app reads from enter-room and user-info pushes. */
    JsonObject userJson(int roomId, int uid) {
        JsonObject j = new JsonObject();
        State.User u = state.users.get(uid), host = state.users.get(roomId);
        Conn c = byUid.get(uid);
        synchronized (state) {
            j.addProperty("uid", uid);
            j.addProperty("nickname", u == null ? "" : u.nickname);
            j.addProperty("appface", u == null ? "" : state.appface(u));
            j.addProperty("sex", u == null ? 0 : u.sex);
            j.addProperty("level", u == null ? 1 : state.wealthLevel(u));
            j.addProperty("numid", u == null ? 0 : u.numid);
            j.addProperty("intro", u == null ? "" : u.intro);
            j.addProperty("vip", 0);
            j.addProperty("charm_num", u == null ? 0 : u.received);
            j.addProperty("isAdmin", host != null && host.roomAdmins.contains(uid) ? 1 : 0);
            j.addProperty("follow", state.follows(uid, roomId) ? 1 : 0);
            j.addProperty("userType", uid == roomId ? 1 : 0);
            j.addProperty("hash_sign", boxSign(roomId));
            j.addProperty("historyLikeNum", host == null ? 0 : host.liveLikes);
            j.addProperty("likeNum", c == null ? 0 : c.likeNum);
            j.addProperty("historyBeanNum", host == null ? 0 : host.received);
            j.addProperty("roomIsOnline", host != null && host.live ? 1 : 0);
            j.addProperty("rocketSeconds", 0);
            j.addProperty("fireSeconds", 0);
        }
        return j;
    }

    // ---- pushes started by the server side ----
    /** One-to-one notice (cmd 504) to dst if online: cat 0 official, 1 match, 2 fans, 3 super-like. */
    public boolean notice(int src, int dst, int cat, String content) {
        Conn c = byUid.get(dst);
        if (c == null) return false;
        State.User s = state.users.get(src);
        JsonObject j = new JsonObject();
        j.addProperty("cat", cat);
        j.addProperty("timeline", System.currentTimeMillis());
        j.addProperty("content", content);
        j.addProperty("title", cat == 0 ? "系统消息" : "");
        j.addProperty("url", "");
        if (s != null) synchronized (state) {
            j.addProperty("nickname", s.nickname);
            j.addProperty("appface", state.appface(s));
            j.addProperty("sex", s.sex);
            j.addProperty("age", State.age(s.birthday));
            j.addProperty("level", state.wealthLevel(s));
        }
        c.send(new Body(C_ONE_TO_ONE).s32(src).s32(dst).str(j.toString()).bytes());
        return true;
    }

    public void setAdmin(int roomId, int target, boolean admin) {
        State.User host = state.users.get(roomId), t = state.users.get(target);
        if (host == null || t == null) return;
        synchronized (state) {
            if (admin) host.roomAdmins.add(target);
            else host.roomAdmins.remove(target);
        }
        toRoom(roomId, new Body(C_ADMIN).s32(roomId).s32(target).u8(admin ? 1 : 0).str(t.nickname).bytes(), null);
    }

    /** Kicks a user out of a room: the room hears of it, the user is put on the room's black list. */
    public void kick(int roomId, int target) {
        State.User host = state.users.get(roomId);
        if (host == null || target == roomId) return;
        synchronized (state) {
            host.roomKicked.add(target);
            host.roomAdmins.remove(target);
        }
        toRoom(roomId, new Body(C_TICK).s32(roomId).s32(target).u8(0).str("{\"reason\":\"kicked\"}").bytes(), null);
        for (Conn c : inRoom(roomId)) if (c.uid == target) c.roomId = 0;
    }

    /** The sign of a room's treasure box: sent on entering (hash_sign) and with the room's fireworks (hsg). */
    static String boxSign(int roomId) {
        return Integer.toHexString((roomId * 31) & 0xfffffff);
    }

    /** Takes a danmu's price from the sender's coins; false (nothing taken) when the sender has fewer. */
    private boolean chargeDanmu(int uid) {
        State.User u = state.users.get(uid);
        synchronized (state) {
            if (u == null || u.coin < DANMU_COINS) return false;
            u.coin -= DANMU_COINS;
            u.spent += DANMU_COINS;
            return true;
        }
    }

    /**
     * Fireworks in a room (a gift whose effect is 1), told to every client as a SEND_FIREWORK site message: rid the
     * room, hsg its box sign, rmg/rmn the room's cover and name, psm its pull stream, sad its share address, tig the
     * gift, ttm the seconds they last, snn the sender's nickname, rnn and raf the host's nickname and avatar.
     */
    private void siteFirework(int from, int roomId, int giftId) {
        State.User host = state.users.get(roomId), sender = state.users.get(from);
        JsonObject j = new JsonObject();
        synchronized (state) {
            j.addProperty("CMD", "SEND_FIREWORK");
            j.addProperty("rid", roomId);
            j.addProperty("hsg", boxSign(roomId));
            j.addProperty("rmg", host.roombg.isEmpty() ? state.appface(host) : host.roombg);
            j.addProperty("rmn", host.roomname.isEmpty() ? host.nickname + "的直播间" : host.roomname);
            j.addProperty("psm", state.baseUrl + "/live/stream/" + roomId);
            j.addProperty("sad", state.baseUrl + "/share/" + roomId);
            j.addProperty("tig", giftId);
            j.addProperty("ttm", 10);
            j.addProperty("snn", sender.nickname);
            j.addProperty("rnn", host.nickname);
            j.addProperty("raf", state.appface(host));
        }
        toAll(j);
    }

    private void toAll(JsonObject j) {
        byte[] body;
        synchronized (this) {
            body = new Body(C_SITEMSG).s32(++seq).str(j.toString()).bytes();
        }
        for (Conn c : conns) c.send(body);
    }

    private void siteRocket(int from, int roomId) {
        JsonObject j = new JsonObject();
        j.addProperty("CMD", "SEND_ROCKET");
        j.addProperty("sendNname", state.users.get(from).nickname);
        j.addProperty("roomid", roomId);
        j.addProperty("receNname", state.users.get(roomId).nickname);
        j.addProperty("seconds", 10);
        toAll(j);
    }
}
