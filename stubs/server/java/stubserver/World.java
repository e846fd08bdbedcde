// Stand-in for the app's backend: the in-memory state, JSON helpers and the account, profile, settings,
// config, notice, certification and wallet methods of the `apis` service. Carpool, lines and errands are in Rides.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

class World {

    /** A reply with a non-zero code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A method of the service. */
    interface Api {
        Object call(Call c);
    }

    /** A reply that is the whole JSON (the bean holds code, data and datas). */
    static class Whole {
        final JsonObject body;

        Whole(JsonObject body) {
            this.body = body;
        }
    }

    /** A list reply with its snapshot time. */
    static class Paged {
        final JsonArray list = new JsonArray();
        long time;
        int pnow, pnum, rows;
    }

    /** One request: the form (or text parts), the session token and the uploaded files. */
    static class Call {
        final Map<String, String> p;
        final String token;
        final Map<String, byte[]> files;
        final Map<String, String> names;

        Call(Map<String, String> p, String token, Map<String, byte[]> files, Map<String, String> names) {
            this.p = p;
            this.token = token;
            this.files = files;
            this.names = names;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") || v.trim().equals("Empty") ? "" : v.trim();
        }

        String need(String k, String msg) {
            if (s(k).isEmpty()) {
                throw new Fail(1, msg);
            }
            return s(k);
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        double d(String k, double d) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        boolean b(String k) {
            return s(k).equalsIgnoreCase("true") || s(k).equals("1");
        }
    }

    interface Pusher {
        void push(String uid, String frame);

        /** Closes the push links of a session with a last frame. */
        void drop(String token, String frame);
    }

    final Map<String, Api> apis = new HashMap<>();
    final Random random = new Random();
    String base = "http://127.0.0.1/";
    Pusher pusher;
    JsonObject seed;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> revoked = new HashMap<>();
    final Map<String, JsonObject> captchas = new HashMap<>();
    final Map<String, String> carrier = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> ocr = new HashMap<>();
    final Map<String, JsonObject> rides = new LinkedHashMap<>();
    final Map<String, JsonObject> pays = new LinkedHashMap<>();
    /** The older screens' endpoints ("controller.action"), their sessions and their carpool orders (see Php). */
    final Map<String, Api> php = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    int seq;

    World(JsonObject seed) {
        this.seed = seed;
        Accounts.register(this);
        Rides.register(this);
        Php.register(this);
    }

    /** The people and rides already in the world at start: seed users, their trips and orders (times from now). */
    void populate() {
        for (JsonObject x : list(seed.getAsJsonArray("users"))) {
            JsonObject u = newUser(s(x, "mob"));
            u.addProperty("name", s(x, "name"));
            u.addProperty("score", s(x, "score").isEmpty() ? "5.0" : s(x, "score"));
            if (x.has("car")) {
                u.add("idc", o("name", s(x, "name"), "sno", s(x, "sno"), "state", "Pass"));
                u.add("dvc", o("state", "Pass", "car", x.get("car"), "dlc", o("state", "Pass"), "vlc", o("state", "Pass")));
                u.add("pingan", o("state", "Pass", "amt", 0));
            }
        }
        for (JsonObject x : list(seed.getAsJsonArray("rides"))) {
            JsonObject u = byMob(s(x, "mob")), from = seed.getAsJsonObject("places").getAsJsonObject(s(x, "from"));
            JsonObject to = seed.getAsJsonObject("places").getAsJsonObject(s(x, "to"));
            long at = now() + (long) (d(x, "hours") * 3600);
            JsonObject src = o("city", cityName(s(from, "code")), "addr", s(x, "from"), "loc", s(from, "loc"), "code", s(from, "code"), "pid", "");
            JsonObject dst = o("city", cityName(s(to, "code")), "addr", s(x, "to"), "loc", s(to, "loc"), "code", s(to, "code"), "pid", "");
            JsonObject r = x.has("seats")
                    ? o("id", id("T"), "kind", "trip", "uid", s(u, "uid"), "state", "Wait", "depart", at, "seats", l(x, "seats"),
                    "memo", s(x, "memo"), "pubf", "")
                    : o("id", id("S"), "kind", "sf", "uid", s(u, "uid"), "state", "Create", "sub", "Create", "paid", false,
                    "ftime", at, "ltime", at + 1800, "adult", l(x, "adult"), "child", 0, "alone", false, "memo", s(x, "memo"),
                    "amt", Rides.shared(this, dist(s(from, "loc"), s(to, "loc")) / 1000, (int) l(x, "adult")), "gamt", 0);
            r.add("source", src);
            r.add("target", dst);
            r.addProperty("created", now());
            rides.put(s(r, "id"), r);
        }
        Php.populate(this);
    }

    // ------------------------------------------------------------------ json helpers

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            r.add((String) kv[k], j(kv[k + 1]));
        }
        return r;
    }

    static String s(JsonObject r, String k) {
        JsonElement e = r == null ? null : r.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject r, String k) {
        try {
            return (long) Double.parseDouble(s(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject r, String k) {
        try {
            return Double.parseDouble(s(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject r, String k) {
        return s(r, k).equals("true");
    }

    static JsonObject obj(JsonObject r, String k) {
        if (!(r.get(k) instanceof JsonObject)) {
            r.add(k, new JsonObject());
        }
        return r.getAsJsonObject(k);
    }

    static JsonArray arr(JsonObject r, String k) {
        if (!(r.get(k) instanceof JsonArray)) {
            r.add(k, new JsonArray());
        }
        return r.getAsJsonArray(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    static JsonObject pick(JsonObject r, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (r.has(k)) {
                c.add(k, r.get(k).deepCopy());
            }
        }
        return c;
    }

    /** The keys of r, with "" for those it lacks (screens read them as text). */
    static JsonObject fill(JsonObject r, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            c.add(k, r != null && r.has(k) ? r.get(k).deepCopy() : new JsonPrimitive(""));
        }
        return c;
    }

    static JsonObject parse(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    // ------------------------------------------------------------------ time, ids, places

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long secs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(secs * 1000));
    }

    /** Seconds from a number (seconds or milliseconds) or a "yyyy-MM-dd HH:mm[:ss]" / "yyyy-MM-dd" text; 0 if none. */
    static long time(String v) {
        if (v == null || v.isEmpty()) {
            return 0;
        }
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            return n > 100000000000L ? n / 1000 : n;
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(v).getTime() / 1000;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    synchronized String id(String prefix) {
        return prefix + (++seq + 1000);
    }

    /** Metres between two "lng,lat" points; -1 if either is missing. */
    static double dist(String a, String b) {
        double[] p = ll(a), q = ll(b);
        if (p == null || q == null) {
            return -1;
        }
        double r = 6371000, dLat = Math.toRadians(q[1] - p[1]), dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static double[] ll(String loc) {
        try {
            String[] x = loc.split(",");
            return new double[]{Double.parseDouble(x[0].trim()), Double.parseDouble(x[1].trim())};
        } catch (Exception e) {
            return null;
        }
    }

    /** The city part of an adcode: its first four digits. */
    static String city(String code) {
        return code == null || code.length() < 4 ? "" : code.substring(0, 4);
    }

    String region(String code) {
        JsonObject regions = seed.getAsJsonObject("regions");
        if (code == null || code.length() < 4) {
            return "";
        }
        String name = s(regions, code);
        return name.isEmpty() ? s(regions, city(code) + "00") : name;
    }

    String cityName(String code) {
        return code == null || code.length() < 4 ? "" : s(seed.getAsJsonObject("regions"), city(code) + "00");
    }

    /** An end of a ride from the request keys <p>addr, <p>code, <p>loc, <p>pid. */
    JsonObject end(Call c, String p) {
        String code = c.s(p + "code"), loc = c.s(p + "loc");
        if (ll(loc) == null) {
            throw fail(p.equals("s") ? "请选择起点" : "请选择终点");
        }
        return o("city", cityName(code), "addr", c.s(p + "addr"), "loc", loc, "code", code, "pid", c.s(p + "pid"),
                "name", c.s(p + "addr"));
    }

    String url(String path) {
        return path.startsWith("http") || path.contains("://") ? path : base + path;
    }

    // ------------------------------------------------------------------ sessions and users

    JsonObject me(Call c) {
        String uid = c.token.isEmpty() || c.token.equalsIgnoreCase("Guest") ? null : tokens.get(c.token);
        if (uid == null || !users.containsKey(uid)) {
            String why = revoked.get(c.token);
            throw why != null ? new Fail(19, why) : new Fail(20, "请先登录");
        }
        return users.get(uid);
    }

    JsonObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    JsonObject byMob(String mob) {
        for (JsonObject u : users.values()) {
            if (s(u, "mob").equals(mob)) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String mob) {
        String uid = id("U");
        JsonObject u = o("uid", uid, "mob", mob, "name", "用户" + mob.substring(mob.length() - 4), "avatar", "",
                "created", now(), "score", "5.0", "amount", 0, "idc", o("state", "None"), "dvc", o("state", "None"),
                "bins", o("state", "None"), "pingan", o("state", "None", "amt", 0));
        for (JsonObject n : list(seed.getAsJsonArray("notices"))) {
            arr(u, "notices").add(o("id", id("N"), "type", "Notice", "title", s(n, "title"), "info", s(n, "info"),
                    "ptime", fmt(now(), "yyyy-MM-dd HH:mm"), "read", false, "created", now()));
        }
        for (JsonObject t : list(seed.getAsJsonArray("coupons"))) {
            arr(u, "coupons").add(o("id", id("C"), "state", "Unuse", "indate", fmt(now(), "yyyy-MM-dd"),
                    "expire", t.has("days") ? fmt(now() + l(t, "days") * 86400, "yyyy-MM-dd") : "",
                    "tmpl", pick(t, "name", "prod", "type", "min", "max", "rate", "amt", "source", "line"), "created", now()));
        }
        users.put(uid, u);
        return u;
    }

    /** Opens a session; an older session of the same user ends ("logged in elsewhere"). */
    JsonObject login(JsonObject u, boolean isNew) {
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(s(u, "uid"))) {
                endSession(e.getKey(), "账号已在其他设备登录，请重新登录", "E02");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "uid"));
        return o("token", token, "uid", s(u, "uid"), "name", s(u, "name"), "avatar", s(u, "avatar"),
                "mob", s(u, "mob"), "nuser", isNew);
    }

    void endSession(String token, String why, String frame) {
        tokens.remove(token);
        revoked.put(token, why);
        if (pusher != null) {
            pusher.drop(token, frame + ":::" + System.currentTimeMillis() + ":::" + o("info", why));
        }
    }

    /** Checks an SMS code sent by captcha; the code is used up. */
    void checkCode(Call c, String type) {
        String mob = c.need("mob", "请输入手机号"), vinfo = c.s("vinfo"), vcode = c.need("vcode", "请输入验证码");
        JsonObject k = captchas.get(vinfo);
        if (k == null || !s(k, "mob").equals(mob) || !s(k, "type").equalsIgnoreCase(type)) {
            throw fail("请先获取验证码");
        }
        if (now() - l(k, "time") > 300) {
            captchas.remove(vinfo);
            throw fail("验证码已过期，请重新获取");
        }
        if (!s(k, "code").equals(vcode)) {
            throw fail("验证码错误");
        }
        captchas.remove(vinfo);
    }

    static void checkMob(String mob) {
        if (!mob.matches("1[3-9]\\d{9}")) {
            throw fail("请输入正确的手机号");
        }
    }

    void note(JsonObject u, String type, String title, String info) {
        if (u != null) {
            arr(u, "notices").add(o("id", id("N"), "type", type, "title", title, "info", info,
                    "ptime", fmt(now(), "yyyy-MM-dd HH:mm"), "read", false, "created", now()));
        }
    }

    /** Sends a push frame `TYPE:::millis:::json` to a user. */
    void push(JsonObject u, String type, JsonObject body) {
        if (u != null && pusher != null) {
            pusher.push(s(u, "uid"), type + ":::" + System.currentTimeMillis() + ":::" + body);
        }
    }

    boolean blocked(JsonObject a, JsonObject b) {
        return listed(a, s(b, "uid")) || listed(b, s(a, "uid"));
    }

    static boolean listed(JsonObject u, String uid) {
        for (JsonObject x : list(arr(u, "blacklist"))) {
            if (s(x, "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    void block(JsonObject u, JsonObject other) {
        if (u != null && other != null && !listed(u, s(other, "uid"))) {
            arr(u, "blacklist").add(o("id", id("B"), "uid", s(other, "uid"), "time", now(), "created", now()));
        }
    }

    /** Money in or out of a user's balance, with a record. */
    void credit(JsonObject u, String act, double amt, String memo, JsonObject route) {
        double sum = d(u, "amount") + amt;
        u.addProperty("amount", Math.round(sum * 100) / 100.0);
        arr(u, "money").add(o("act", act, "amt", money(amt), "sum", money(sum), "time", fmt(now(), "yyyy-MM-dd HH:mm"),
                "memo", memo, "flg", amt >= 0, "route", route, "created", now()));
    }

    // ------------------------------------------------------------------ paging

    /** Page `page` of `size` from items (newest first) created no later than the snapshot `time`. */
    static Paged page(Call c, List<JsonObject> items, int defSize) {
        Paged r = new Paged();
        r.time = c.i("page", 1) > 1 && time(c.s("time")) > 0 ? time(c.s("time")) : now();
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject x : items) {
            if (l(x, "created") <= r.time) {
                in.add(x);
            }
        }
        in.sort((x, y) -> Long.compare(l(y, "created"), l(x, "created")));
        int size = Math.max(1, c.i("size", defSize)), pg = Math.max(1, c.i("page", 1));
        r.rows = in.size();
        r.pnum = Math.max(1, (in.size() + size - 1) / size);
        r.pnow = pg;
        for (int k = (pg - 1) * size; k < Math.min(in.size(), pg * size); k++) {
            r.list.add(in.get(k));
        }
        return r;
    }

    static Whole whole(Paged p, JsonObject data) {
        JsonObject d = data != null ? data : new JsonObject();
        d.addProperty("pnow", p.pnow);
        d.addProperty("pnum", p.pnum);
        d.addProperty("time", p.time);
        d.addProperty("rows", p.rows);
        JsonObject body = o("code", 0, "msg", "成功", "time", p.time, "data", d, "datas", p.list);
        return new Whole(body);
    }

    static Paged all(List<JsonObject> items) {
        Paged r = new Paged();
        r.time = now();
        for (JsonObject x : items) {
            r.list.add(x);
        }
        r.pnow = 1;
        r.pnum = 1;
        r.rows = items.size();
        return r;
    }

    static <T> List<T> filter(Collection<T> items, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        for (T x : items) {
            if (p.test(x)) {
                r.add(x);
            }
        }
        return r;
    }

    // ------------------------------------------------------------------ files

    /** Stores an upload and returns its address on this server. */
    String store(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = md5(UUID.randomUUID().toString()).substring(0, 16) + ext.toLowerCase(Locale.ROOT);
        files.put(key, data);
        return base + "files/" + key;
    }

    boolean stored(String url) {
        return url.startsWith(base + "files/") && files.containsKey(url.substring(base.length() + 6));
    }

    /** One uploaded file of the call, or a refusal. */
    Map.Entry<String, byte[]> upload(Call c) {
        for (Map.Entry<String, byte[]> e : c.files.entrySet()) {
            if (e.getValue().length > 0) {
                return e;
            }
        }
        throw fail("请选择图片");
    }
}
