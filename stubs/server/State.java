// Stands in for the app server's data: users, sessions, rooms, follows, gifts, coins and beans, likes,
// orders, withdrawals, verification. Seeded from stubs/server/seed.json; every reply is computed from here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class State {
    public static class User {
        public int uid, numid, sex, coin, bean, tradeId, verifyState = -2;
        public int spent, received;               // coins given, beans got: levels come from these
        public String phone, password, openid, nickname, appface, birthday = "", intro = "", region = "";
        public String roomname = "", roombg = "", nimToken, verifyImg = "", verifyVideo = "";
        public double lat, lng;
        public boolean live, guest;
        public long liveSince, liveEnd, lastActive; // liveEnd: when the last live ended
        public int liveViews, liveBeans, liveLikes, liveFans;
        public final Set<String> tokens = new HashSet<>();
        public final List<Integer> tags = new ArrayList<>();
        public final List<String> photos = new ArrayList<>();           // photo keys, first = avatar
        public final Map<Integer, String> answers = new LinkedHashMap<>(); // question id -> answer
        public final Set<Integer> black = new LinkedHashSet<>();
        public final Set<Integer> roomAdmins = new LinkedHashSet<>();    // admins of this user's room
        public final Set<Integer> roomKicked = new LinkedHashSet<>();    // kicked (black list) of the room
    }

    public static class GiftRecord {
        public int from, to, giftid, num, value, roomid;
        public long time;
    }

    public static class Order {
        public String id;
        public int uid, coin, price;
        public String method;
        public boolean paid;
        public long time;
    }

    public static class Withdrawal {
        public int uid, beans;
        public double money;
        public String mode, account, realname;
        public int state;
        public long time;
    }

    public final Gson gson = new Gson();
    public final JsonObject seed;
    public final Map<Integer, User> users = Collections.synchronizedMap(new LinkedHashMap<>()); // writes also hold the State lock
    public final Set<Long> follows = new LinkedHashSet<>();       // from<<32|to
    public final Map<Long, Integer> likes = new LinkedHashMap<>(); // from<<32|to -> 1 like, -1 dislike, 2 super
    public final Set<Long> unmatched = new HashSet<>();
    public final List<GiftRecord> gifts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<String[]> reports = new ArrayList<>();
    public final Map<String, String> phoneCodes = new HashMap<>();
    public final Map<String, byte[]> photoFiles = new HashMap<>();
    public final Set<String> openedBoxes = new HashSet<>();
    public final Set<String> upTokens = new HashSet<>();           // upload tokens handed out by /live/Shortvideo/uptoken
    public final Map<Integer, JsonObject> giftById = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 20001;
    /** Base URL of the HTTP stand-in (for image URLs), set once it listens. */
    public volatile String baseUrl = "";
    /** The chat stand-in, told of follows and matches made over HTTP. */
    public volatile ChatServer chat;

    public State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            giftById.put(e.getAsJsonObject().get("giftid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.numid = u.uid + 800000;
            u.phone = str(o, "phone");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.sex = o.get("sex").getAsInt();
            u.birthday = str(o, "birthday");
            u.coin = o.get("coin").getAsInt();
            u.bean = o.get("bean").getAsInt();
            u.received = u.bean;
            u.intro = str(o, "intro");
            u.region = str(o, "region");
            u.lat = o.has("lat") ? o.get("lat").getAsDouble() : 0;
            u.lng = o.has("lng") ? o.get("lng").getAsDouble() : 0;
            u.tradeId = o.has("trade_id") ? o.get("trade_id").getAsInt() : 0;
            if (o.has("tags")) for (JsonElement t : o.getAsJsonArray("tags")) u.tags.add(t.getAsInt());
            u.live = o.has("live") && o.get("live").getAsBoolean();
            if (u.live) u.liveSince = System.currentTimeMillis();
            u.roomname = str(o, "roomname");
            if (o.has("verified")) u.verifyState = 1;
            u.nimToken = newToken();
            u.lastActive = System.currentTimeMillis();
            users.put(u.uid, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.add(key(a.get(0).getAsInt(), a.get(1).getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            JsonArray a = e.getAsJsonArray();
            likes.put(key(a.get(0).getAsInt(), a.get(1).getAsInt()), 1);
        }
    }

    /** Reads the seed: the system property stub.seed, else stubs/server/seed.json under the working directory. */
    public static State load() {
        Path p = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try (InputStream in = Files.newInputStream(p)) {
            return new State(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed file not readable: " + p.toAbsolutePath(), e);
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    public static long key(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    public String newToken() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public synchronized User newUser(String nickname, int sex) {
        User u = new User();
        while (users.containsKey(nextUid)) nextUid++;
        u.uid = nextUid++;
        u.numid = u.uid + 800000;
        u.nickname = nickname;
        u.sex = sex;
        u.nimToken = newToken();
        u.lastActive = System.currentTimeMillis();
        users.put(u.uid, u);
        return u;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    /** A new SMS code for the phone; the test reads it here (the stand-in also logs it). */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        phoneCodes.put(phone, code);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return code;
    }

    public synchronized String codeFor(String phone) {
        return phoneCodes.get(phone);
    }

    // ---- follows, likes, levels ----
    public synchronized boolean follows(int from, int to) {
        return follows.contains(key(from, to));
    }

    public synchronized boolean follow(int from, int to) {
        boolean added = from != to && users.containsKey(to) && follows.add(key(from, to));
        if (added) {
            User t = users.get(to);
            if (t.live) t.liveFans++;
            ChatServer c = chat;
            if (c != null) c.notice(from, to, 2, "关注了你");
        }
        return added;
    }

    public synchronized List<User> followed(int uid) {
        List<User> r = new ArrayList<>();
        for (long k : follows) if ((int) (k >> 32) == uid && users.containsKey((int) k)) r.add(users.get((int) k));
        return r;
    }

    public synchronized List<User> fans(int uid) {
        List<User> r = new ArrayList<>();
        for (long k : follows) if ((int) k == uid && users.containsKey((int) (k >> 32))) r.add(users.get((int) (k >> 32)));
        return r;
    }

    public synchronized boolean matched(int a, int b) {
        Integer x = likes.get(key(a, b)), y = likes.get(key(b, a));
        return x != null && y != null && x > 0 && y > 0 && !unmatched.contains(key(Math.min(a, b), Math.max(a, b)));
    }

    public synchronized List<User> matches(int uid) {
        List<User> r = new ArrayList<>();
        for (User u : users.values()) if (u.uid != uid && matched(uid, u.uid)) r.add(u);
        return r;
    }

    public static int level(int exp) {
        return Math.min(50, (int) Math.floor(Math.sqrt(exp / 100.0)) + 1);
    }

    public static int levelExp(int level) {
        return 100 * (level - 1) * (level - 1);
    }

    /** A birthday as the app sends it (1998-7-20) or as seeded (1998-07-20). */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    public static int age(String birthday) {
        try {
            LocalDate b = LocalDate.parse(birthday.replace('/', '-'), DAY);
            LocalDate now = LocalDate.now();
            int a = now.getYear() - b.getYear();
            if (now.getDayOfYear() < b.getDayOfYear()) a--;
            return Math.max(a, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String starname(String birthday) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] edges = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        try {
            LocalDate b = LocalDate.parse(birthday.replace('/', '-'), DAY);
            int m = b.getMonthValue() - 1;
            return b.getDayOfMonth() < edges[m] ? names[m] : names[m + 1];
        } catch (Exception e) {
            return "";
        }
    }

    public static int distance(User a, User b) {
        if (a == null || b == null || (a.lat == 0 && a.lng == 0) || (b.lat == 0 && b.lng == 0)) return 0;
        double r = 6371000, p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) (2 * r * Math.asin(Math.sqrt(h)));
    }

    public String appface(User u) {
        if (u.photos.isEmpty()) return baseUrl + "/images/avatar/" + u.uid + ".png";
        return photoUrl(u.photos.get(0));
    }

    public String photoUrl(String key) {
        return baseUrl + "/photos/" + key + ".png";
    }

    public int charmLevel(User u) {
        return level(u.received);
    }

    public int wealthLevel(User u) {
        return level(u.spent);
    }

    // ---- gifts ----
    /**
     * Sends a gift: takes its price × num from the sender's coins, adds its beans (coin × reper ÷ 100 a gift, reper being
     * a percent, as the chat's gift bubble shows them) to the receiver, records it. Null when refused.
     */
    public synchronized GiftRecord sendGift(int from, int to, int giftid, int num, int roomid) {
        User f = users.get(from), t = users.get(to);
        JsonObject g = giftById.get(giftid);
        if (f == null || t == null || g == null || num <= 0 || from == to) return null;
        int value = g.get("coin").getAsInt() * num;
        if (f.coin < value) return null;
        f.coin -= value;
        f.spent += value;
        int beans = g.get("coin").getAsInt() * g.get("reper").getAsInt() / 100 * num;
        t.bean += beans;
        t.received += beans;
        if (roomid != 0) t.liveBeans += beans;
        GiftRecord r = new GiftRecord();
        r.from = from;
        r.to = to;
        r.giftid = giftid;
        r.num = num;
        r.value = value;
        r.roomid = roomid;
        r.time = System.currentTimeMillis();
        gifts.add(r);
        return r;
    }

    /** Sum of gift values per user: by sender (consume) or by receiver (star), optionally only in one room, since a time. */
    public synchronized Map<Integer, Integer> ranking(boolean bySender, int roomid, long since) {
        Map<Integer, Integer> m = new HashMap<>();
        for (GiftRecord r : gifts) {
            if (r.time < since || (roomid != 0 && r.to != roomid)) continue;
            m.merge(bySender ? r.from : r.to, r.value, Integer::sum);
        }
        return m;
    }

    public synchronized int giftTotal(int to, int giftid) {
        int n = 0;
        for (GiftRecord r : gifts) if (r.to == to && r.giftid == giftid) n += r.num;
        return n;
    }
}
