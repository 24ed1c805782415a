// Stands in for the app's HTTP API server: form POSTs (urlencoded or multipart) at the paths the app names,
// replies {"result":1,"msg":...,"data":...} computed from State; refusals are result != 1 with a msg
// (-4: not logged in). Auth: uid + token, the token being the server token or the phone/openid.
// Paths the first commit does not name, served here for the code that needs them:
//   /passport/phone_login {phone,password} -> LoginResponse; /user/system_msg (auth) -> SystemMessageResponse;
//   /social/match/like_list {page} -> LikeResponse; /account/get_all_question -> IndustryResponse;
//   /qiniu/upload (multipart token,key,file; token from /live/Shortvideo/uptoken).
// Also GET /images/gift|imgift|avatar/<id>.png (placeholder PNG), /photos/<key>.png (uploaded), /h5/guide[/level|/rules|/whatbean], /h5/protocol.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ApiServer {
    /** A refusal: becomes {"result":code,"msg":msg}. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: form fields, uploaded files, the caller if authenticated. */
    static class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String k, String msg) {
            if (s(k).isEmpty()) throw new Refuse(0, msg);
            return s(k);
        }
    }

    interface Route {
        Object handle(Req r);
    }

    static final int PAGE = 20;
    /** The first-pay bonus in percent, as the recharge row shows it (首冲奖励50%). */
    static final int FIRST_PAY_REBATE = 50;
    final State st;
    private HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();

    public ApiServer(State st) {
        this.st = st;
        routes();
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        st.baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        return st.baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- HTTP plumbing ----
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/") || path.startsWith("/photos/")) {
                image(ex, path);
                return;
            }
            if (path.startsWith("/h5/")) {
                page(ex, path);
                return;
            }
            Req r = new Req();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(ct, body, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r);
            Route route = routes.get(path);
            if (route == null && path.startsWith("/qa/add_coin/")) route = routes.get("/qa/add_coin");
            JsonObject reply;
            if (route == null) {
                reply = result(404, "no such path: " + path, null);
            } else {
                try {
                    Object data;
                    synchronized (st) {
                        data = route.handle(r);
                    }
                    // A route's JsonObject that carries its own result field is sent as it is, so
                    // /qiniu/upload answers with hash and key next to result 1 rather than inside
                    // data; Qiniu's own upload host answers with just the hash and key.
                    reply = data instanceof JsonObject && ((JsonObject) data).has("result") ? (JsonObject) data
                            : result(1, "ok", data);
                } catch (Refuse e) {
                    reply = result(e.code, e.getMessage(), null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : st.gson.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            r.p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(String ct, byte[] body, Req r) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, content);
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- images and pages ----
    private void image(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        if (path.startsWith("/photos/")) {
            byte[] b;
            synchronized (st) {
                b = st.photoFiles.get(name);
            }
            if (b != null) {
                send(ex, 200, "image/png", b);
                return;
            }
        }
        send(ex, 200, "image/png", png(name.hashCode()));
    }

    /** A 16x16 solid-colour PNG, the colour taken from the seed (gift id, uid, ...). */
    static byte[] png(int seed) {
        int w = 16, h = 16;
        int rgb = 0x404040 | (seed * 2654435761L > 0 ? (int) (seed * 2654435761L) : seed * 40503) & 0xbfbfbf;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        long v = c.getValue();
        out.writeBytes(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    private void page(HttpExchange ex, String path) throws IOException {
        String title, text;
        switch (path) {
            case "/h5/guide":
                title = "新手指南";
                text = "<p>1. 完善资料，上传头像。</p><p>2. 在“喜欢”里滑动卡片，互相喜欢即可配对聊天。</p><p>3. 进入直播间，送礼物给喜欢的主播。</p>";
                break;
            case "/h5/guide/level":
                title = "等级说明";
                StringBuilder sb = new StringBuilder("<p>财富等级按送出的钻石计算，魅力等级按收到的恋爱豆计算。</p><table>");
                for (int l = 1; l <= 10; l++) sb.append("<tr><td>Lv").append(l).append("</td><td>").append(State.levelExp(l)).append("</td></tr>");
                text = sb.append("</table>").toString();
                break;
            case "/h5/guide/rules":
                title = "规则";
                text = "<p>请文明聊天，禁止发布色情、广告、诈骗等内容。违规者将被拉黑。</p>";
                break;
            case "/h5/protocol":
                title = "用户协议";
                text = "<p>注册即表示你同意遵守本平台的使用规则：如实填写资料，文明交流，不发布违法或侵权内容。</p>";
                break;
            case "/h5/guide/whatbean":
                title = "什么是恋爱豆";
                text = "<p>收到礼物可获得恋爱豆，1钻石 = " + st.seed.get("beanPerCoin").getAsInt() + " 恋爱豆。恋爱豆可以兑现，兑现比例 1 恋爱豆 = "
                        + st.seed.get("cashRate").getAsDouble() + " 元。</p>";
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + text + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- auth ----
    /** The caller: uid + token, the token being the server token (AuthParams) or the phone/openid (getUserParams). */
    State.User auth(Req r) {
        State.User u = st.users.get(r.i("uid"));
        String t = r.s("token");
        if (u == null || t.isEmpty() || !(u.tokens.contains(t) || t.equals(u.phone) || t.equals(u.openid))) {
            throw new Refuse(-4, "请先登录");
        }
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    State.User other(Req r, String key) {
        State.User u = st.users.get(r.i(key));
        if (u == null) throw new Refuse(0, "用户不存在");
        return u;
    }

    JsonObject login(State.User u, Req r) {
        if (!r.s("lat").isEmpty()) {
            try {
                u.lat = Double.parseDouble(r.s("lat"));
                u.lng = Double.parseDouble(r.s("lng"));
            } catch (NumberFormatException ignored) {
            }
        }
        String token = st.newToken();
        u.tokens.add(token);
        u.lastActive = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.uid);
        d.addProperty("numid", u.numid);
        d.addProperty("sex", u.sex);
        d.addProperty("token", token);
        d.addProperty("appface", st.appface(u));
        d.addProperty("nickname", u.nickname);
        d.addProperty("netease_token", u.nimToken);
        return d;
    }

    static String md5(String s) {
        return digest("MD5", s);
    }

    static String digest(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkPassword(String p) {
        if (p.length() < 6 || p.length() > 16) throw new Refuse(0, "密码长度为6-16位");
    }

    // ---- JSON views ----
    JsonObject brief(State.User u, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("numid", u.numid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("appface", st.appface(u));
        o.addProperty("sex", u.sex);
        o.addProperty("age", State.age(u.birthday));
        o.addProperty("intro", u.intro);
        o.addProperty("level", st.wealthLevel(u));
        o.addProperty("wealthLevel", st.wealthLevel(u));
        o.addProperty("charmLevel", st.charmLevel(u));
        o.addProperty("sweetLevel", viewer == null ? 0 : sweet(u, viewer));
        o.addProperty("follow", viewer != null && st.follows(viewer.uid, u.uid) ? 1 : 0);
        o.addProperty("isfollow", viewer != null && st.follows(viewer.uid, u.uid) ? 1 : 0);
        o.addProperty("isfans", viewer != null && st.follows(u.uid, viewer.uid) ? 1 : 0);
        o.addProperty("is_online", u.live ? 1 : 0);
        o.addProperty("isVerfy", u.verifyState == 1 ? 1 : 0);
        return o;
    }

    /** Sweet level between two matched users: from the gifts they gave each other. */
    int sweet(State.User a, State.User b) {
        int v = 0;
        for (State.GiftRecord g : st.gifts) if ((g.from == a.uid && g.to == b.uid) || (g.from == b.uid && g.to == a.uid)) v += g.value;
        return st.matched(a.uid, b.uid) ? State.level(v) : 0;
    }

    JsonObject full(State.User u, State.User viewer) {
        JsonObject o = brief(u, viewer);
        boolean self = viewer != null && viewer.uid == u.uid;
        o.addProperty("birthday", u.birthday.replace('-', '/'));
        o.addProperty("starname", State.starname(u.birthday));
        o.addProperty("vip", 0);
        o.addProperty("roomid", u.uid);
        o.addProperty("fans_num", st.fans(u.uid).size());
        o.addProperty("follow_num", st.followed(u.uid).size());
        o.addProperty("charm_num", u.received);
        o.addProperty("isFollow", viewer != null && st.follows(viewer.uid, u.uid) ? 1 : 0);
        Integer liked = viewer == null ? null : st.likes.get(State.key(viewer.uid, u.uid));
        o.addProperty("loved", liked != null && liked > 0 ? 1 : 0);
        o.addProperty("privateMsg", viewer != null && (self || st.matched(viewer.uid, u.uid)) ? 1 : 0);
        o.addProperty("distance", State.distance(viewer, u));
        o.addProperty("beforeSecond", (int) ((System.currentTimeMillis() - u.lastActive) / 1000));
        o.addProperty("next_level_coin", Math.max(0, State.levelExp(st.wealthLevel(u) + 1) - u.spent));
        JsonObject trade = new JsonObject();
        trade.addProperty("trade_id", u.tradeId);
        trade.addProperty("name", tradeName(u.tradeId));
        o.add("trade", trade);
        JsonArray tags = new JsonArray(); // one group per tag class, each with the user's tags of it
        for (JsonElement c : st.seed.getAsJsonArray("tagClasses")) {
            JsonArray in = new JsonArray();
            for (JsonElement t : st.seed.getAsJsonArray("tags")) {
                JsonObject x = t.getAsJsonObject();
                if (x.get("class_id").equals(c.getAsJsonObject().get("id")) && u.tags.contains(x.get("id").getAsInt())) in.add(x);
            }
            // a class with none of the user's tags has no list (null): the profile editor then clears its row
            tags.add(obj("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name"), "tags", in.size() > 0 ? in : JsonNull.INSTANCE));
        }
        o.add("tag", tags);
        JsonArray ans = new JsonArray();
        for (Map.Entry<Integer, String> a : u.answers.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("query_id", a.getKey());
            x.addProperty("query", question(a.getKey()));
            x.addProperty("answer", a.getValue());
            ans.add(x);
        }
        o.add("answer", ans);
        JsonArray photos = new JsonArray();
        for (int i = 0; i < u.photos.size(); i++) {
            JsonObject x = new JsonObject();
            x.addProperty("key", u.photos.get(i));
            x.addProperty("img_url", st.photoUrl(u.photos.get(i)));
            x.addProperty("pid", i);
            x.addProperty("type", 0);
            photos.add(x);
        }
        o.add("photo", photos);
        if (self) {
            o.addProperty("coin", u.coin);
            o.addProperty("bean", u.bean);
            o.addProperty("cash", u.bean);
            o.addProperty("cashRate", st.seed.get("cashRate").getAsFloat());
            o.addProperty("phone", u.phone == null ? "" : u.phone);
        }
        return o;
    }

    String tradeName(int id) {
        for (JsonElement t : st.seed.getAsJsonArray("trades"))
            if (t.getAsJsonObject().get("trade_id").getAsInt() == id) return t.getAsJsonObject().get("name").getAsString();
        return "";
    }

    String question(int id) {
        for (JsonElement t : st.seed.getAsJsonArray("questions"))
            if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject().get("query").getAsString();
        return "";
    }

    /** A room as HallMasterData. */
    JsonObject room(State.User u, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("roomid", u.uid);
        o.addProperty("numid", u.numid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("appface", st.appface(u));
        o.addProperty("roombg", u.roombg.isEmpty() ? st.appface(u) : u.roombg);
        o.addProperty("roomname", u.roomname.isEmpty() ? u.nickname + "的直播间" : u.roomname);
        o.addProperty("region", u.region);
        o.addProperty("distance", State.distance(viewer, u));
        o.addProperty("is_common", 0);
        o.addProperty("is_online", u.live ? 1 : 0);
        o.addProperty("isonline", u.live ? 1 : 0);
        o.addProperty("level", st.wealthLevel(u));
        o.addProperty("mlevel", st.charmLevel(u));
        o.addProperty("charmLevel", st.charmLevel(u));
        int online = st.chat == null ? 0 : st.chat.usersIn(u.uid).size();
        o.addProperty("online_num", online);
        o.addProperty("view_num", u.liveViews);
        o.addProperty("polling_second", 60);
        o.addProperty("slot", 1);
        o.addProperty("type", 0);
        o.addProperty("pull_stream", u.live ? st.baseUrl + "/live/stream/" + u.uid : "");
        o.addProperty("share_addr", st.baseUrl + "/share/" + u.uid);
        o.addProperty("live_timeline", u.live ? String.valueOf(u.liveSince / 1000) : "");
        o.addProperty("create_time", String.valueOf(u.liveSince / 1000));
        if (st.chat != null) {
            JsonObject cs = new JsonObject();
            cs.addProperty("host", st.chat.host());
            cs.addProperty("port", st.chat.port());
            o.add("chatserver", cs);
        }
        JsonArray tags = new JsonArray();
        int pos = 0;
        for (JsonElement t : st.seed.getAsJsonArray("tags")) {
            if (!u.tags.contains(t.getAsJsonObject().get("id").getAsInt())) continue;
            JsonObject x = new JsonObject();
            x.addProperty("tagName", t.getAsJsonObject().get("name").getAsString());
            x.addProperty("tagPos", pos++);
            tags.add(x);
        }
        o.add("tags", tags);
        return o;
    }

    List<State.User> liveRooms() {
        List<State.User> r = new ArrayList<>();
        for (State.User u : st.users.values()) if (u.live) r.add(u);
        r.sort((a, b) -> Integer.compare(b.received, a.received));
        return r;
    }

    static <T> List<T> page(List<T> l, int page) {
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * PAGE, l.size());
        return l.subList(from, Math.min(from + PAGE, l.size()));
    }

    JsonArray arr(Collection<State.User> us, State.User viewer) {
        JsonArray a = new JsonArray();
        for (State.User u : us) a.add(brief(u, viewer));
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    JsonObject rank(Map<Integer, Integer> scores, State.User me, Map<Integer, Integer> history) {
        JsonObject d = new JsonObject();
        d.add("weekList", rankList(scores));
        d.add("historyList", rankList(history));
        JsonObject my = new JsonObject();
        if (me != null) {
            my.addProperty("uid", me.uid);
            my.addProperty("nickname", me.nickname);
            my.addProperty("appface", st.appface(me));
            my.addProperty("weekScore", scores.getOrDefault(me.uid, 0));
            my.addProperty("weekRank", rankOf(scores, me.uid));
            my.addProperty("historyScore", history.getOrDefault(me.uid, 0));
            my.addProperty("historyRank", rankOf(history, me.uid));
        }
        d.add("myRank", my);
        return d;
    }

    List<Map.Entry<Integer, Integer>> sorted(Map<Integer, Integer> m) {
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> b.getValue() != a.getValue().intValue() ? Integer.compare(b.getValue(), a.getValue()) : Integer.compare(a.getKey(), b.getKey()));
        return l;
    }

    int rankOf(Map<Integer, Integer> m, int uid) {
        if (!m.containsKey(uid)) return 0;
        int i = 1;
        for (Map.Entry<Integer, Integer> e : sorted(m)) {
            if (e.getKey() == uid) return i;
            i++;
        }
        return 0;
    }

    JsonArray rankList(Map<Integer, Integer> m) {
        JsonArray a = new JsonArray();
        int i = 1;
        for (Map.Entry<Integer, Integer> e : sorted(m)) {
            State.User u = st.users.get(e.getKey());
            if (u == null) continue;
            JsonObject o = brief(u, null);
            o.addProperty("rank", i++);
            o.addProperty("socre", e.getValue());
            a.add(o);
            if (i > 50) break;
        }
        return a;
    }

    static long weekStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (c.getTimeInMillis() > System.currentTimeMillis()) c.add(Calendar.WEEK_OF_YEAR, -1);
        return c.getTimeInMillis();
    }

    static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    String storePhoto(State.User u, byte[] b) {
        if (b == null || b.length == 0) throw new Refuse(0, "没有图片");
        String key = u.uid + "_" + st.newToken().substring(0, 10);
        st.photoFiles.put(key, b);
        return key;
    }

    JsonObject userCoin(State.User u) {
        return obj("coin", u.coin);
    }

    /** Per-message / per-minute charge of a chat with another user, by the receiver's charm level. */
    JsonObject price(State.User to) {
        JsonArray tiers = st.seed.getAsJsonArray("chatPrices");
        return tiers.get(Math.min(st.charmLevel(to) - 1, tiers.size() - 1)).getAsJsonObject();
    }

    // ---- routes ----
    private void routes() {
        // passport
        routes.put("/passport/phone_code", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Refuse(0, "手机号格式不正确");
            if (!r.s("device_id").isEmpty() && !digest("SHA-1", phone + "YOUR_PHONE_CODE_SALT").equalsIgnoreCase(r.s("device_id")))
                throw new Refuse(0, "校验失败");
            State.User u = st.byPhone(phone);
            if (r.i("code_type") == 2 && u == null) throw new Refuse(0, "该手机号未注册");
            if (r.i("code_type") != 2 && u != null) throw new Refuse(0, "该手机号已注册");
            st.sendCode(phone);
            return result(1, "验证码已发送", null);
        });
        routes.put("/passport/phone_reg", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (st.byPhone(phone) != null) throw new Refuse(0, "该手机号已注册");
            if (!r.s("msg_code").equals(st.codeFor(phone))) throw new Refuse(0, "验证码错误");
            checkPassword(r.s("password"));
            String nick = r.need("nickname", "请输入昵称");
            int sex = r.i("sex");
            if (sex != 1 && sex != 2) throw new Refuse(0, "请选择性别");
            State.User u = st.newUser(nick, sex);
            u.phone = phone;
            u.password = r.s("password");
            u.birthday = r.s("birthday");
            st.phoneCodes.remove(phone);
            return result(1, "注册成功", login(u, r));
        });
        routes.put("/passport/phone_login", r -> {
            State.User u = st.byPhone(r.need("phone", "请输入手机号"));
            if (u == null) throw new Refuse(0, "该手机号未注册");
            if (!r.s("password").equals(u.password)) throw new Refuse(0, "密码错误");
            return result(1, "登录成功", login(u, r));
        });
        routes.put("/passport/find_password", r -> {
            String phone = r.need("phone", "请输入手机号");
            State.User u = st.byPhone(phone);
            if (u == null) throw new Refuse(0, "该手机号未注册");
            if (!r.s("msg_code").equals(st.codeFor(phone))) throw new Refuse(0, "验证码错误");
            if (!r.s("password1").equals(r.s("password2"))) throw new Refuse(0, "两次密码不一致");
            checkPassword(r.s("password1"));
            u.password = r.s("password1");
            u.tokens.clear();
            st.phoneCodes.remove(phone);
            return result(1, "密码已重置", null);
        });
        routes.put("/account/edit_password", r -> {
            State.User u = auth(r);
            if (u.password == null) throw new Refuse(0, "第三方登录帐号没有密码");
            if (!r.s("old_password").equals(u.password)) throw new Refuse(0, "原密码错误");
            if (!r.s("new_password1").equals(r.s("new_password2"))) throw new Refuse(0, "两次密码不一致");
            checkPassword(r.s("new_password1"));
            u.password = r.s("new_password1");
            return result(1, "修改成功", null);
        });
        Route third = r -> {
            boolean qq = r.path.contains("qq");
            String id = qq ? r.need("openid", "缺少openid") : r.need("code", "缺少code");
            if (qq && r.s("access_token").isEmpty()) throw new Refuse(0, "缺少access_token");
            String openid = (qq ? "qq:" : "wx:") + id;
            State.User u = st.byOpenid(openid);
            if (u == null) {
                u = st.newUser((qq ? "QQ用户" : "微信用户") + id.substring(0, Math.min(4, id.length())), 0);
                u.openid = openid;
            }
            return result(1, "登录成功", login(u, r));
        };
        routes.put("/passport/qq_login", third);
        routes.put("/passport/wechat_login", third);
        routes.put("/passport/guest_login", r -> {
            String dev = r.need("deviceid", "缺少设备号");
            if (!md5(dev + r.s("time") + "YOUR_GUEST_LOGIN_SALT").equalsIgnoreCase(r.s("token"))) throw new Refuse(0, "校验失败");
            String openid = "guest:" + dev;
            State.User u = st.byOpenid(openid);
            if (u == null) {
                u = st.newUser("游客" + (st.users.size() + 1), 0);
                u.openid = openid;
                u.guest = true;
            }
            return result(1, "登录成功", login(u, r));
        });

        // account
        routes.put("/account/userinfo", r -> {
            State.User u = auth(r);
            return full(u, u);
        });
        routes.put("/account/user_center", r -> {
            State.User u = auth(r);
            JsonObject o = full(u, u);
            o.addProperty("token", r.s("token"));
            StringBuilder tags = new StringBuilder(); // UserInfo keeps its tags as one string
            for (JsonElement g : o.getAsJsonArray("tag"))
                if (g.getAsJsonObject().get("tags").isJsonArray())
                    for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tags")) tags.append(tags.length() > 0 ? "," : "").append(t.getAsJsonObject().get("name").getAsString());
            o.addProperty("tag", tags.toString());
            o.remove("photo");
            o.remove("answer");
            o.remove("trade");
            return o;
        });
        routes.put("/account/coin", r -> userCoin(auth(r)));
        routes.put("/account/update_nickname", r -> {
            State.User u = auth(r);
            String n = r.need("nickname", "请输入昵称");
            if (n.length() > 16) throw new Refuse(0, "昵称太长");
            u.nickname = n;
            return obj("taskReward", 0);
        });
        routes.put("/account/update_birthday", r -> {
            State.User u = auth(r);
            String b = r.need("birthday", "请输入生日");
            if (State.starname(b).isEmpty()) throw new Refuse(0, "生日格式不正确");
            u.birthday = b;
            return obj("taskReward", 0);
        });
        routes.put("/account/update_intro", r -> {
            State.User u = auth(r);
            String intro = r.s("intro");
            if (intro.equals(u.intro)) throw new Refuse(-2, "没有修改");
            if (intro.length() > 100) throw new Refuse(0, "最多100字");
            u.intro = intro;
            return obj("taskReward", 0);
        });
        routes.put("/account/get_all_trade", r -> {
            State.User u = auth(r);
            JsonArray a = new JsonArray();
            for (JsonElement t : st.seed.getAsJsonArray("trades")) {
                JsonObject x = t.getAsJsonObject().deepCopy();
                x.addProperty("onClick", x.get("trade_id").getAsInt() == u.tradeId);
                a.add(x);
            }
            return a;
        });
        routes.put("/account/update_trade", r -> {
            State.User u = auth(r);
            if (tradeName(r.i("trade_id")).isEmpty()) throw new Refuse(0, "行业不存在");
            u.tradeId = r.i("trade_id");
            return obj("taskReward", 0);
        });
        routes.put("/account/get_all_tag", r -> {
            State.User u = auth(r);
            JsonArray a = new JsonArray();
            for (JsonElement t : st.seed.getAsJsonArray("tags")) {
                JsonObject x = t.getAsJsonObject().deepCopy();
                if (!r.s("class_id").isEmpty() && x.get("class_id").getAsInt() != r.i("class_id")) continue;
                x.addProperty("click", u.tags.contains(x.get("id").getAsInt()));
                a.add(x);
            }
            return a;
        });
        routes.put("/account/update_tag", r -> {
            State.User u = auth(r);
            List<Integer> ids = new ArrayList<>();
            for (String s : r.s("tag").split(",")) if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
            if (ids.size() > 10) throw new Refuse(0, "最多选择10个");
            // replaces the tags of this class (or all, without class_id)
            u.tags.removeIf(id -> {
                for (JsonElement t : st.seed.getAsJsonArray("tags")) {
                    JsonObject x = t.getAsJsonObject();
                    if (x.get("id").getAsInt() == id) return r.s("class_id").isEmpty() || x.get("class_id").getAsInt() == r.i("class_id");
                }
                return true;
            });
            u.tags.addAll(ids);
            return obj("taskReward", 0);
        });
        routes.put("/account/get_all_question", r -> {
            auth(r);
            return st.seed.getAsJsonArray("questions");
        });
        routes.put("/account/update_answer", r -> {
            State.User u = auth(r);
            if (question(r.i("id")).isEmpty()) throw new Refuse(0, "问题不存在");
            String a = r.need("answer", "请输入回答");
            if (a.length() > 100) throw new Refuse(0, "最多100字");
            u.answers.put(r.i("id"), a);
            return new JsonArray();
        });
        routes.put("/account/delete_answer", r -> {
            State.User u = auth(r);
            if (u.answers.remove(r.i("id")) == null) throw new Refuse(0, "没有这个回答");
            return result(1, "删除成功", null);
        });
        routes.put("/account/paydata_list", r -> {
            State.User u = auth(r);
            List<State.Order> l = new ArrayList<>();
            for (State.Order o : st.orders) if (o.uid == u.uid && o.paid) l.add(0, o);
            JsonArray a = new JsonArray();
            for (State.Order o : page(l, r.i("page"))) a.add(obj("timeline", date(o.time), "coin", o.coin, "paymethod", o.method, "price", o.price));
            return obj("list", a);
        });
        routes.put("/account/convert_list", r -> {
            State.User u = auth(r);
            List<State.Withdrawal> l = new ArrayList<>();
            for (State.Withdrawal w : st.withdrawals) if (w.uid == u.uid) l.add(0, w);
            JsonArray a = new JsonArray();
            for (State.Withdrawal w : page(l, r.i("page"))) a.add(obj("datetime", date(w.time), "money", w.money, "mode", w.mode, "state", w.state));
            return obj("list", a);
        });
        routes.put("/account/exchange_cash", r -> {
            State.User u = auth(r);
            if (u.verifyState != 1) throw new Refuse(0, "请先完成视频认证");
            double cash;
            try {
                cash = Double.parseDouble(r.s("cash"));
            } catch (NumberFormatException e) {
                throw new Refuse(0, "请输入金额");
            }
            if (cash < 1 || !r.s("cash").matches("\\d+(\\.\\d{0,2})?")) throw new Refuse(0, "兑现金额最多两位小数");
            r.need("realname", "请输入真实姓名");
            r.need("account", "请输入支付宝帐号");
            int beans = (int) Math.ceil(cash / st.seed.get("cashRate").getAsDouble());
            if (u.bean < beans) throw new Refuse(0, "恋爱豆不足");
            u.bean -= beans;
            State.Withdrawal w = new State.Withdrawal();
            w.uid = u.uid;
            w.beans = beans;
            w.money = cash;
            w.mode = "支付宝";
            w.account = r.s("account");
            w.realname = r.s("realname");
            w.time = System.currentTimeMillis();
            st.withdrawals.add(w);
            return result(1, "提交成功", obj("bean", u.bean));
        });
        routes.put("/account/charge_gift", r -> {
            State.User u = auth(r);
            boolean received = r.i("type") == 1;
            List<State.GiftRecord> l = new ArrayList<>();
            for (State.GiftRecord g : st.gifts) if (received ? g.to == u.uid : g.from == u.uid) l.add(0, g);
            JsonArray a = new JsonArray();
            for (State.GiftRecord g : page(l, r.i("page"))) {
                State.User o = st.users.get(received ? g.from : g.to);
                a.add(obj("giftid", g.giftid, "timeline", date(g.time), "nickname", o.nickname, "uid", o.uid, "appface", st.appface(o),
                        "gift_name", st.giftById.get(g.giftid).get("name").getAsString(), "gift_num", g.num));
            }
            return a;
        });

        // photos
        routes.put("/photo/upload_photo", r -> {
            State.User u = auth(r);
            byte[] b = r.files.containsKey("album") ? r.files.get("album") : r.files.values().stream().findFirst().orElse(null);
            String key = storePhoto(u, b);
            return obj("key", key, "img_url", st.photoUrl(key));
        });
        routes.put("/photo/server_photo", r -> {
            State.User u = auth(r);
            List<String> keys = new ArrayList<>();
            for (String k : r.s("keys").split(",")) {
                if (k.trim().isEmpty()) continue;
                if (!st.photoFiles.containsKey(k.trim())) throw new Refuse(0, "图片不存在");
                keys.add(k.trim());
            }
            u.photos.clear();
            u.photos.addAll(keys);
            return photoList(u);
        });
        routes.put("/photo/get_photo", r -> photoList(auth(r)));

        // users
        routes.put("/user/space", r -> {
            State.User me = auth(r);
            return full(other(r, "touid"), me);
        });
        routes.put("/user/report_cfg", r -> {
            auth(r);
            return obj("report_cfg", st.seed.getAsJsonArray("reportCfg"));
        });
        routes.put("/user/report_user", r -> {
            State.User me = auth(r);
            State.User to = other(r, "touid");
            if (r.s("category").isEmpty()) throw new Refuse(0, "请选择举报类型");
            st.reports.add(new String[]{"" + me.uid, "" + to.uid, r.s("category")});
            if (r.i("is_black") == 1) me.black.add(to.uid);
            return result(1, "举报成功", null);
        });
        routes.put("/user/list_black", r -> {
            State.User me = auth(r);
            List<State.User> l = new ArrayList<>();
            for (int id : me.black) l.add(st.users.get(id));
            return obj("blacklist", arr(l, me), "mutelist", new JsonArray());
        });
        routes.put("/user/remove_black", r -> {
            State.User me = auth(r);
            if (!me.black.remove(r.i("touid"))) throw new Refuse(0, "该用户不在黑名单中");
            return result(1, "已移出黑名单", null);
        });
        routes.put("/user/school_center_v2", r -> {
            State.User me = auth(r);
            int wl = st.wealthLevel(me), cl = st.charmLevel(me), maxSweet = 0;
            for (State.User m : st.matches(me.uid)) maxSweet = Math.max(maxSweet, sweet(me, m));
            return obj("currWealthLevel", wl, "lastWealthLevel", Math.max(wl - 1, 0), "maxWealthLevel", 50,
                    "nextWealthNeedExp", State.levelExp(wl + 1) - me.spent,
                    "wealthPercent", percent(me.spent, wl),
                    "currCharmLevel", cl, "lastCharmLevel", Math.max(cl - 1, 0), "maxCharmLevel", 50,
                    "nextCharmNeedExp", State.levelExp(cl + 1) - me.received,
                    "charmPercent", percent(me.received, cl), "maxSweetLevel", maxSweet);
        });
        routes.put("/user/system_msg", r -> {
            State.User me = auth(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("officialMessages")) {
                JsonObject f = e.getAsJsonObject();
                a.add(obj("cat", 0, "uid", "123456", "timeline", me.uid > 0 ? System.currentTimeMillis() : 0,
                        "feed", obj("title", State.str(f, "title"), "url", State.str(f, "url"), "content", State.str(f, "content"))));
            }
            return a;
        });
        routes.put("/home/search", r -> {
            State.User me = auth(r);
            String kw = r.need("keyword", "请输入关键字");
            List<State.User> l = new ArrayList<>();
            for (State.User u : st.users.values())
                if (u.nickname.contains(kw) || String.valueOf(u.numid).equals(kw) || String.valueOf(u.uid).equals(kw)) l.add(u);
            JsonArray a = new JsonArray();
            for (State.User u : page(l, r.i("page"))) {
                JsonObject o = brief(u, me);
                JsonObject room = room(u, me);
                o.addProperty("pull_stream", room.get("pull_stream").getAsString());
                o.addProperty("slot", 1);
                o.addProperty("share_addr", room.get("share_addr").getAsString());
                o.addProperty("roombg", room.get("roombg").getAsString());
                o.addProperty("view_num", u.liveViews);
                o.addProperty("fans_num", st.fans(u.uid).size());
                a.add(o);
            }
            return obj("list", a, "keyword", kw);
        });

        // follows
        routes.put("/live/fans/follow", r -> {
            State.User me = auth(r);
            State.User to = other(r, "follow_uid");
            if (to.uid == me.uid) throw new Refuse(0, "不能关注自己");
            if (!st.follow(me.uid, to.uid)) throw new Refuse(0, "已关注");
            return result(1, "关注成功", null);
        });
        routes.put("/live/fans/cancel_follow", r -> {
            State.User me = auth(r);
            if (!st.follows.remove(State.key(me.uid, r.i("follow_uid")))) throw new Refuse(0, "未关注");
            return result(1, "已取消关注", null);
        });
        routes.put("/live/fans/follow_list", r -> {
            State.User me = auth(r);
            return obj("follow_list", arr(st.followed(me.uid), me));
        });
        routes.put("/live/fans/fans_list", r -> {
            State.User me = auth(r);
            return obj("fans_list", arr(st.fans(me.uid), me));
        });

        // live hall
        routes.put("/live/home/livelist", r -> {
            State.User me = auth(r);
            JsonArray a = new JsonArray();
            for (State.User u : page(liveRooms(), r.i("page"))) a.add(room(u, me));
            return obj("list", a);
        });
        routes.put("/live/home/nearest", r -> {
            State.User me = auth(r);
            List<State.User> all = new ArrayList<>(st.users.values());
            all.remove(me);
            all.sort(Comparator.comparingInt(u -> State.distance(me, u)));
            JsonArray rooms = new JsonArray(), fresh = new JsonArray();
            for (State.User u : all) {
                if (u.live) rooms.add(room(u, me));
                fresh.add(room(u, me));
            }
            return obj("room_list", rooms, "new_room", fresh);
        });
        routes.put("/live/home/follow_rooms", r -> {
            State.User me = auth(r);
            JsonArray followed = new JsonArray(), recomm = new JsonArray();
            for (State.User u : st.followed(me.uid)) if (u.live) followed.add(room(u, me));
            if (followed.size() == 0) for (State.User u : liveRooms()) if (u.uid != me.uid) recomm.add(room(u, me));
            return obj("follow_rooms", followed, "recomm_rooms", recomm);
        });
        routes.put("/live/chat/iplist", r -> {
            auth(r);
            JsonArray a = new JsonArray();
            if (st.chat != null) a.add(obj("slot", 1, "addr", st.chat.host() + ":" + st.chat.port()));
            return obj("chatcfg", a);
        });
        routes.put("/live/room/user_tips", r -> {
            State.User me = auth(r);
            State.User u = other(r, "roomid");
            JsonObject o = full(u, me);
            o.addProperty("follow", st.follows(me.uid, u.uid) ? 1 : 0);
            return obj("userinfo", o);
        });
        routes.put("/live/room/away_room", r -> {
            auth(r);
            return result(1, "ok", null);
        });
        routes.put("/subroom/polling/index", r -> {
            auth(r);
            State.User u = other(r, "roomid");
            if (!u.live) throw new Refuse(0, "直播已结束");
            return obj("online_num", st.chat == null ? 0 : st.chat.usersIn(u.uid).size());
        });
        routes.put("/live/gift/gift_list", r -> {
            auth(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : st.giftById.values()) if (!g.has("im")) a.add(g);
            return obj("real_gift", a, "sendGiftNum", st.seed.getAsJsonArray("sendGiftNum"));
        });
        routes.put("/live/gift/im_giftlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : st.giftById.values()) {
                if (!g.has("im")) continue;
                JsonObject x = g.deepCopy();
                x.addProperty("giftid", String.valueOf(g.get("giftid").getAsInt()));
                x.addProperty("effect", 0);
                a.add(x);
            }
            return obj("im_giftlist", a);
        });
        routes.put("/live/gift/treasure_prize", r -> {
            State.User me = auth(r);
            State.User host = other(r, "roomid");
            String box = host.uid + ":" + r.need("hash_sign", "缺少宝箱") + ":" + me.uid;
            if (!host.live) throw new Refuse(0, "直播已结束");
            if (!st.openedBoxes.add(box)) throw new Refuse(0, "宝箱已领取");
            int bonus = 1 + Math.abs(box.hashCode() % 10);
            me.coin += bonus;
            return obj("bonus", bonus);
        });
        routes.put("/live/gift/im_send_gift", r -> {
            State.User me = auth(r);
            State.User to = other(r, "touid");
            int gid = r.i("giftID") != 0 ? r.i("giftID") : r.i("giftid");
            if (!st.giftById.containsKey(gid)) throw new Refuse(0, "礼物不存在");
            State.GiftRecord g = st.sendGift(me.uid, to.uid, gid, Math.max(1, r.i("num")), 0);
            if (g == null) throw new Refuse(-1, "你的账户余额不足,请充值!");
            return obj("coin", me.coin, "wealthLevel", st.wealthLevel(me), "charmLevel", st.charmLevel(to), "multiple", 1, "winCoin", 0);
        });
        routes.put("/live/rank/room_rank", r -> {
            State.User me = auth(r);
            int roomid = other(r, "roomid").uid;
            return rank(st.ranking(true, roomid, weekStart()), me, st.ranking(true, roomid, 0));
        });
        routes.put("/rank/consume_rank", r -> {
            State.User me = auth(r);
            // today's list as weekList, this week's as historyList
            return rank(st.ranking(true, 0, dayStart()), me, st.ranking(true, 0, weekStart()));
        });
        routes.put("/rank/week_star_rank", r -> {
            State.User me = auth(r);
            return rank(st.ranking(false, 0, weekStart()), me, st.ranking(false, 0, 0));
        });

        // room management
        routes.put("/subroom/manage/manage_list", r -> {
            State.User me = auth(r);
            State.User host = other(r, "roomid");
            List<State.User> l = new ArrayList<>();
            for (int id : host.roomAdmins) l.add(st.users.get(id));
            return obj("list", arr(l, me), "maxManageNum", 5);
        });
        routes.put("/room/kick_list", r -> {
            State.User me = auth(r);
            State.User host = other(r, "roomid");
            List<State.User> l = new ArrayList<>();
            for (int id : host.roomKicked) l.add(st.users.get(id));
            return obj("list", arr(l, me), "maxManageNum", 5);
        });
        routes.put("/subroom/manage/cancel_manage", r -> {
            State.User me = auth(r);
            State.User host = other(r, "roomid");
            if (me.uid != host.uid) throw new Refuse(0, "只有主播可以操作");
            int m = r.i("muid");
            boolean removed = host.roomKicked.remove(m);
            if (host.roomAdmins.contains(m)) {
                if (st.chat != null) st.chat.setAdmin(host.uid, m, false);
                removed = true;
            }
            if (!removed) throw new Refuse(0, "该用户不是管理员");
            return result(1, "操作成功", null);
        });
        routes.put("/room/remove_black", r -> {
            State.User me = auth(r);
            State.User host = other(r, "roomid");
            if (me.uid != host.uid && !host.roomAdmins.contains(me.uid)) throw new Refuse(0, "没有权限");
            if (!host.roomKicked.remove(r.i("buid"))) throw new Refuse(0, "该用户不在黑名单中");
            return result(1, "操作成功", null);
        });

        // going live
        routes.put("/live/anchor/before_live", r -> {
            State.User me = auth(r);
            return obj("region", me.region, "roombg", me.roombg.isEmpty() ? st.appface(me) : me.roombg, "state", me.verifyState, "is_online", me.live ? 1 : 0);
        });
        routes.put("/live/anchor/change_roomname", r -> {
            State.User me = auth(r);
            String n = r.need("roomname", "请输入直播标题");
            if (n.length() > 20) throw new Refuse(0, "标题太长");
            me.roomname = n;
            return result(1, "ok", null);
        });
        routes.put("/live/anchor/change_roombg", r -> {
            State.User me = auth(r);
            byte[] b = r.files.containsKey("roombg") ? r.files.get("roombg") : r.files.values().stream().findFirst().orElse(null);
            me.roombg = st.photoUrl(storePhoto(me, b));
            return obj("roombg", me.roombg, "key", me.roombg);
        });
        routes.put("/live/anchor/live", r -> {
            State.User me = auth(r);
            if (!me.live) {
                me.live = true;
                me.liveSince = System.currentTimeMillis();
                me.liveViews = me.liveBeans = me.liveLikes = me.liveFans = 0;
            }
            String host = st.baseUrl.replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
            return obj("rtmp", "rtmp://" + host + "/live/" + me.uid, "share_addr", st.baseUrl + "/share/" + me.uid,
                    "appface", st.appface(me), "nickname", me.nickname, "roomid", String.valueOf(me.uid));
        });
        routes.put("/live/room/on_wheat", r -> {
            State.User me = auth(r);
            // ending a live already ended answers with that live's figures again
            if (!me.live && me.liveEnd == 0) throw new Refuse(0, "没有在直播");
            if (me.live) me.liveEnd = System.currentTimeMillis();
            me.live = false;
            long secs = (me.liveEnd - me.liveSince) / 1000;
            return obj("live_time", String.valueOf(secs), "view_num", me.liveViews, "cash_num", me.liveBeans, "fans_num", me.liveFans, "like_num", me.liveLikes);
        });
        routes.put("/live/Shortvideo/uptoken", r -> {
            State.User me = auth(r);
            String token = md5(me.uid + ":" + st.newToken());
            st.upTokens.add(token);
            return obj("uptoken", token);
        });
        // the upload host of the short-video SDK: multipart token, key, file
        routes.put("/qiniu/upload", r -> {
            // A bad token or a missing file comes back as HTTP 200 with result 401 or 400 in the
            // body, where Qiniu's upload host sets that HTTP status itself; UploadManager here
            // turns result 401 into status 400, since it keeps only 404 as it is.
            if (!st.upTokens.contains(r.s("token"))) throw new Refuse(401, "bad token");
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Refuse(400, "no file");
            String key = r.s("key").isEmpty() ? md5(new String(file, StandardCharsets.ISO_8859_1)) : r.s("key");
            st.photoFiles.put(key, file);
            return obj("result", 1, "msg", "ok", "hash", md5(new String(file, StandardCharsets.ISO_8859_1)), "key", key);
        });
        routes.put("/live/approve/get", r -> {
            State.User me = auth(r);
            return obj("img_url", me.verifyImg, "video_url", me.verifyVideo, "state", me.verifyState);
        });
        routes.put("/live/approve/upload", r -> {
            State.User me = auth(r);
            me.verifyImg = st.photoUrl(r.need("img_url", "请上传照片"));
            me.verifyVideo = r.need("video_url", "请上传视频");
            me.verifyState = 0;
            return result(1, "提交成功，等待审核", null);
        });

        // IM
        routes.put("/im/msg/price_cfg", r -> {
            return st.seed.getAsJsonArray("chatPrices");
        });
        routes.put("/im/msg/imroom", r -> {
            State.User me = auth(r);
            State.User to = other(r, "touid");
            JsonObject p = price(to);
            return obj("coin", me.coin, "charmLevel", st.charmLevel(to) - 1, "sexLabel", me.sex, "sweetLevel", sweet(me, to),
                    "privateMsg", st.matched(me.uid, to.uid) ? 1 : 0, "rate", 1,
                    "beanRate", st.seed.get("beanPerCoin").getAsInt(), // multipliers of the per-minute price: coins taken, beans given
                    "to", obj("uid", to.uid, "sex", to.sex, "nickname", to.nickname, "appface", st.appface(to)));
        });
        routes.put("/im/msg/chat", r -> {
            State.User me = auth(r);
            State.User to = other(r, "touid");
            String cat = r.s("cat").isEmpty() ? "words" : r.s("cat");
            JsonObject p = price(to);
            if (!p.has(cat)) throw new Refuse(0, "未知类型");
            int cost = me.sex == 2 ? 0 : p.get(cat).getAsInt(); // women chat free, men pay by the receiver's tier
            if (me.coin < cost) throw new Refuse(-1, "你的账户余额不足,请充值!");
            me.coin -= cost;
            me.spent += cost;
            to.bean += cost;
            to.received += cost;
            return obj("coin", me.coin, "cost", cost);
        });
        routes.put("/qa/add_coin", r -> {
            State.User me = auth(r);
            me.coin += 1000;
            return userCoin(me);
        });

        // like / match
        routes.put("/social/match/like_list", r -> {
            State.User me = auth(r);
            List<State.User> l = new ArrayList<>();
            for (State.User u : st.users.values()) {
                if (u.uid == me.uid || me.black.contains(u.uid) || st.likes.containsKey(State.key(me.uid, u.uid))) continue;
                if (me.sex != 0 && u.sex == me.sex) continue;
                l.add(u);
            }
            return arr(page(l, r.i("page")), me);
        });
        routes.put("/social/match/send_like", r -> {
            State.User me = auth(r);
            State.User to = other(r, r.p.containsKey("touid") ? "touid" : "uid");
            if (to.uid == me.uid) throw new Refuse(0, "不能喜欢自己");
            int status = r.i("status");
            boolean sup = r.i("super") == 1;
            if (status != 1 && status != -1) throw new Refuse(0, "参数错误");
            if (sup && me.coin < 10) throw new Refuse(-3, "coin_not_enough");
            if (sup) me.coin -= 10;
            st.likes.put(State.key(me.uid, to.uid), status == 1 ? (sup ? 2 : 1) : -1);
            st.unmatched.remove(State.key(Math.min(me.uid, to.uid), Math.max(me.uid, to.uid)));
            boolean mutual = status == 1 && st.matched(me.uid, to.uid);
            if (st.chat != null) {
                if (mutual) {
                    st.chat.notice(me.uid, to.uid, 1, "你们互相喜欢了");
                    st.chat.notice(to.uid, me.uid, 1, "你们互相喜欢了");
                } else if (sup) st.chat.notice(me.uid, to.uid, 3, "超级喜欢了你");
            }
            return obj("likeRelation", mutual ? 2 : (status == 1 ? 1 : 0), "superLike", sup ? 1 : 0);
        });
        routes.put("/social/match/match_friend", r -> {
            State.User me = auth(r);
            return arr(st.matches(me.uid), me);
        });
        routes.put("/social/match/sweet_friend", r -> {
            State.User me = auth(r);
            List<State.User> l = st.matches(me.uid);
            l.sort((a, b) -> Integer.compare(sweet(me, b), sweet(me, a)));
            return arr(l, me);
        });
        routes.put("/social/match/unmatch", r -> {
            State.User me = auth(r);
            State.User to = other(r, "touid");
            if (!st.matched(me.uid, to.uid)) throw new Refuse(0, "解除失败");
            st.unmatched.add(State.key(Math.min(me.uid, to.uid), Math.max(me.uid, to.uid)));
            st.likes.remove(State.key(me.uid, to.uid));
            return new JsonArray();
        });

        // pay
        routes.put("/pay/pay_cfg", r -> {
            State.User me = auth(r);
            // first_pay: the price of the first-pay tier (the app marks that row 首冲奖励50%); none once the user has paid
            JsonObject d = obj("rate", st.seed.get("payRate").getAsInt(), "price_list", st.seed.getAsJsonArray("prices").deepCopy());
            if (firstPay(me)) d.addProperty("first_pay", st.seed.get("firstPayPrice").getAsInt());
            return d;
        });
        routes.put("/pay/alipay_trade", r -> {
            State.Order o = order(auth(r), r, "支付宝");
            // sign_data holds only out_trade_no and total_fee, and sign is the order id itself,
            // whereas Alipay expects an order string signed with the merchant's key.
            return obj("sign_data", "out_trade_no=" + o.id + "&total_fee=" + o.price, "sign", o.id);
        });
        routes.put("/pay/wxpay", r -> {
            State.Order o = order(auth(r), r, "微信");
            // appid and mch_id are fixed strings, and sign is the MD5 of the order id alone,
            // whereas WeChat Pay signs the sorted request fields together with the merchant's API
            // key.
            return obj("return_msg", "OK", "appid", "stub-appid", "mch_id", "stub-mch", "prepay_id", o.id,
                    "nonce_str", st.newToken().substring(0, 16), "timestamp", String.valueOf(o.time / 1000), "sign", md5(o.id));
        });
        routes.put("/pay/isverify", r -> {
            State.User me = auth(r);
            State.Order o = null;
            for (State.Order x : st.orders) if (x.uid == me.uid && (x.id.equals(r.s("sign")) || md5(x.id).equals(r.s("sign")))) o = x;
            if (o == null) throw new Refuse(0, "订单不存在");
            // The payment counts as done when content merely contains 9000, Alipay's success
            // status, and the order is found by matching sign against the order id or its MD5, not
            // by checking a signed payment result.
            if (!r.s("content").contains("9000")) throw new Refuse(0, "支付未完成");
            pay(o);
            return userCoin(me);
        });
    }

    int percent(int exp, int level) {
        int lo = State.levelExp(level), hi = State.levelExp(level + 1);
        return hi == lo ? 100 : (int) (100L * (exp - lo) / (hi - lo));
    }

    JsonArray photoList(State.User u) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < u.photos.size(); i++) a.add(obj("key", u.photos.get(i), "img_url", st.photoUrl(u.photos.get(i)), "pid", i));
        return a;
    }

    State.Order order(State.User me, Req r, String method) {
        int price;
        try {
            price = (int) Math.round(Double.parseDouble(r.s("total_fee")));
        } catch (NumberFormatException e) {
            throw new Refuse(0, "金额错误");
        }
        boolean known = false;
        int rebate = 0;
        for (JsonElement e : st.seed.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("price").getAsInt() == price) {
                known = true;
                rebate = e.getAsJsonObject().get("rebate").getAsInt();
            }
        }
        if (!known) throw new Refuse(0, "金额错误");
        State.Order o = new State.Order();
        o.id = "T" + System.currentTimeMillis() + st.orders.size();
        o.uid = me.uid;
        o.price = price;
        o.coin = price * st.seed.get("payRate").getAsInt() * (100 + rebate) / 100; // rebate: percent of the coins
        o.method = method;
        o.time = System.currentTimeMillis();
        st.orders.add(o);
        return o;
    }

    /** Whether the user has paid no order yet: the first-pay tier's first payment gets its bonus. */
    boolean firstPay(State.User u) {
        for (State.Order o : st.orders) if (o.uid == u.uid && o.paid) return false;
        return true;
    }

    /** Marks an order paid: the buyer gets its coins (a first payment of the first-pay tier: the first-pay bonus on top) and a recharge record. */
    public void pay(State.Order o) {
        synchronized (st) {
            if (o.paid) return;
            if (o.price == st.seed.get("firstPayPrice").getAsInt() && firstPay(st.users.get(o.uid)))
                o.coin += o.price * st.seed.get("payRate").getAsInt() * FIRST_PAY_REBATE / 100;
            o.paid = true;
            st.users.get(o.uid).coin += o.coin;
        }
    }
}
