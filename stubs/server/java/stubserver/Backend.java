// Stand-in for the app's backend server: answers the `apis` service over HTTP (POST /api/<method>, form or
// multipart, reply {"code","msg","data","time"}), serves uploaded files and simple H5 pages, and runs the push
// socket that tcp/TcpClient connects to (one line per frame `TYPE:::millis:::json`). State lives in World.
// As the HTTP proxy of the app (http.proxyHost/http.proxyPort) it also answers the two addresses the older screens
// name: their `index.php?c=..&a=..` endpoints, /upload/ pictures and ad images (see Php).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend implements World.Pusher {

    private final JsonObject seed;
    private final HttpServer http;
    private final ServerSocket tcp;
    private final ExecutorService pool;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final Map<String, LinkedList<String>> unacked = new HashMap<>();
    private volatile World world;
    private boolean verbose;

    /** A push connection; uid and token are known after its C01. */
    private static class Link {
        final Socket socket;
        final Writer out;
        volatile String uid, token;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String line) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException ignored) {
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Backend(int httpPort, int tcpPort) throws IOException {
        seed = World.parse(readSeed());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        tcp = new ServerSocket(tcpPort, 50, host);
    }

    /** Starts HTTP and the push socket on 127.0.0.1 (0 = a free port) and points the app at them. */
    public static Backend start(int httpPort, int tcpPort) {
        try {
            Backend b = new Backend(httpPort, tcpPort);
            b.verbose = Boolean.getBoolean("ride.server.log");
            b.reset();
            b.http.start();
            b.pool.execute(b::accept);
            System.setProperty("ride.api.base", b.baseUrl());
            System.setProperty("ride.socket.host", "127.0.0.1");
            System.setProperty("ride.socket.port", String.valueOf(b.tcpPort()));
            // the older screens keep their own addresses: plain-HTTP requests to hosts other than this machine come here
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(b.httpPort()));
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        links.forEach(Link::close);
        pool.shutdownNow();
    }

    /** Fresh state from the seed; push links are closed. */
    public synchronized void reset() {
        World w = new World(seed.deepCopy());
        w.base = baseUrl();
        w.pusher = this;
        w.populate();
        links.forEach(Link::close);
        synchronized (unacked) {
            unacked.clear();
        }
        world = w;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    // ------------------------------------------------------------------ test-only calls (the outside world)

    /** The payment partner confirms payment of an order (by order id or the pid of its pay reply). */
    public boolean markPaid(String orderOrPid) {
        synchronized (world) {
            return Rides.markPaid(world, orderOrPid) | Php.markPaid(world, orderOrPid);
        }
    }

    /** The payment partner returns the money of an older order whose refund was asked for (state 7 → 8). */
    public boolean refund(String oid) {
        synchronized (world) {
            return Php.refund(world, oid);
        }
    }

    /** The older screens' sessions of this user end: their next call answers msg 1013. */
    public void expire(String mob) {
        synchronized (world) {
            String uid = uid(mob);
            world.sessions.values().removeIf(x -> World.s(x, "uid").equals(uid));
        }
    }

    /** Copies of the older screens' orders of a user (with the passenger's verification "code" and "paid" amount). */
    public List<JsonObject> orders(String mob) {
        synchronized (world) {
            List<JsonObject> r = new ArrayList<>();
            String uid = uid(mob);
            for (JsonObject x : world.orders.values()) {
                if (World.s(x, "uid").equals(uid)) {
                    r.add(x.deepCopy());
                }
            }
            return r;
        }
    }

    /** Sends a raw push frame (e.g. "S01:::0:::{\"info\":\"..\"}") to a user's push connections. */
    @Override
    public void push(String uid, String frame) {
        String type = frame.split(":::")[0];
        if (!type.startsWith("E") && !type.startsWith("T")) {
            synchronized (unacked) {
                LinkedList<String> q = unacked.computeIfAbsent(uid, k -> new LinkedList<>());
                q.add(frame);
                while (q.size() > 50) {
                    q.removeFirst();
                }
            }
        }
        for (Link l : links) {
            if (uid.equals(l.uid)) {
                l.send(frame);
            }
        }
    }

    /** Whether a push connection of this user has registered (sent its C01). */
    public boolean linked(String uid) {
        for (Link l : links) {
            if (uid.equals(l.uid)) {
                return true;
            }
        }
        return false;
    }

    /** The reviewers and the bank say yes: the user's submitted ID, car, insurance and wallet records pass. */
    public void approve(String mob) {
        synchronized (world) {
            JsonObject u = world.byMob(mob);
            if (u == null) {
                throw new IllegalArgumentException("no user " + mob);
            }
            for (String k : new String[]{"idc", "dvc", "bins", "pingan"}) {
                JsonObject r = World.obj(u, k);
                if (World.s(r, "state").equals("Wait")) {
                    r.addProperty("state", "Pass");
                    for (String part : new String[]{"dlc", "vlc"}) {
                        if (r.has(part)) {
                            World.obj(r, part).addProperty("state", "Pass");
                        }
                    }
                }
            }
            world.note(u, "Notice", "审核通过", "您提交的认证资料已审核通过");
            world.push(u, "S01", World.o("info", "您提交的认证资料已审核通过"));
        }
    }

    /** A courier (whose own app is not part of this one) takes an errand: the order gets his phone and state Accept. */
    public void courier(String orderId, String mob) {
        synchronized (world) {
            JsonObject r = world.rides.get(orderId);
            r.addProperty("dman", mob);
            r.addProperty("state", "Accept");
            world.push(world.user(World.s(r, "uid")), "SD2", World.o("oid", orderId));
        }
    }

    /** The operator issues {@code count} coupons of the seed template {@code name} to a user, valid for {@code days} from today (negative: already expired). */
    public void issueCoupons(String mob, String name, int count, int days) {
        synchronized (world) {
            JsonObject u = world.byMob(mob);
            for (JsonObject t : World.list(world.seed.getAsJsonArray("coupons"))) {
                for (int i = 0; World.s(t, "name").equals(name) && i < count; i++) {
                    World.arr(u, "coupons").add(World.o("id", world.id("C"), "state", "Unuse", "indate", World.fmt(World.now(), "yyyy-MM-dd"),
                            "expire", World.fmt(World.now() + days * 86400L, "yyyy-MM-dd"),
                            "tmpl", World.pick(t, "name", "prod", "type", "min", "max", "rate", "amt", "source", "line"), "created", World.now()));
                }
            }
        }
    }

    /** The carrier's one-tap sign-in: a token it handed out stands for this phone number. */
    public void authToken(String token, String mob) {
        synchronized (world) {
            world.carrier.put(token, mob);
        }
    }

    /** The SMS code last sent to this phone number (what the user reads in the message), or null. */
    public String smsCode(String mob) {
        synchronized (world) {
            JsonObject last = null;
            for (JsonObject k : world.captchas.values()) {
                if (World.s(k, "mob").equals(mob) && (last == null || World.l(k, "time") >= World.l(last, "time"))) {
                    last = k;
                }
            }
            return last == null ? null : World.s(last, "code");
        }
    }

    /** The user with phone `mob` puts the user with phone `other` on the blacklist (as declining an invitation does). */
    public void block(String mob, String other) {
        synchronized (world) {
            world.block(world.byMob(mob), world.byMob(other));
        }
    }

    /** A copy of the record of the user with this phone number (certification, insurance "gins", lines...), or null. */
    public JsonObject user(String mob) {
        synchronized (world) {
            JsonObject u = world.byMob(mob);
            return u == null ? null : u.deepCopy();
        }
    }

    /** Copies of the rides a user made: driver trips (kind "trip"), carpool orders ("sf"), line orders ("zx")... */
    public List<JsonObject> rides(String mob) {
        synchronized (world) {
            List<JsonObject> r = new ArrayList<>();
            String uid = uid(mob);
            for (JsonObject x : world.rides.values()) {
                if (World.s(x, "uid").equals(uid)) {
                    r.add(x.deepCopy());
                }
            }
            return r;
        }
    }

    /** The uid of the account with this phone number, or null. */
    public String uid(String mob) {
        synchronized (world) {
            JsonObject u = world.byMob(mob);
            return u == null ? null : World.s(u, "uid");
        }
    }

    @Override
    public void drop(String token, String frame) {
        for (Link l : links) {
            if (token.equals(l.token)) {
                l.send(frame);
                l.close();
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private final java.util.concurrent.atomic.AtomicInteger serving = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastReply;

    /** Test only: no request under way and none answered in the last {@code ms} milliseconds. */
    public boolean quiet(long ms) {
        return serving.get() == 0 && System.currentTimeMillis() - lastReply >= ms;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        serving.incrementAndGet();
        try {
            if (path.replaceAll("^/+", "/").equals("/index.php")) {
                reply(ex, 200, "text/html; charset=utf-8", php(ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/")) {
                byte[] data;
                synchronized (world) {
                    data = Php.file(world, path.substring(8));
                }
                reply(ex, data == null ? 404 : 200, data == null ? "text/plain" : type(path), data == null ? new byte[0] : data);
            } else if (named(ex)) {
                reply(ex, 200, type(path), picture(path));
            } else if (path.startsWith("/api/")) {
                reply(ex, 200, "application/json; charset=utf-8", api(ex, path.substring(5).replaceAll("/+$", ""))
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String key = path.substring(7);
                byte[] data;
                synchronized (world) {
                    data = world.files.get(key);
                }
                reply(ex, 200, type(key), data != null ? data : picture(key));
            } else if (path.startsWith("/h5/")) {
                reply(ex, 200, "text/html; charset=utf-8", page(path.substring(4)).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, path.equals("/") ? 200 : 404, "text/plain; charset=utf-8",
                        (path.equals("/") ? "ride backend stand-in" : "not found").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastReply = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private String api(HttpExchange ex, String name) throws IOException {
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        decode(ex.getRequestURI().getRawQuery(), form);
        if (ct.startsWith("multipart/")) {
            multipart(body, ct, form, files, names);
        } else {
            decode(new String(body, StandardCharsets.UTF_8), form);
        }
        String token = String.valueOf(ex.getRequestHeaders().getFirst("X-PK-Token")).replace("null", "");
        World.Call call = new World.Call(form, token, files, names);
        JsonObject out;
        World w = world;
        World.Api api = w.apis.get(name);
        synchronized (w) {
            try {
                if (api == null) {
                    throw new World.Fail(404, "接口不存在：" + name);
                }
                out = envelope(api.call(call));
            } catch (World.Fail f) {
                out = World.o("code", f.code, "msg", f.getMessage(), "time", World.now());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = World.o("code", 500, "msg", "服务器繁忙，请稍后再试", "time", World.now());
            }
        }
        if (verbose) {
            System.out.println("POST /api/" + name + " " + form.keySet() + " -> " + World.s(out, "code") + " " + World.s(out, "msg"));
        }
        return out.toString();
    }

    /** One index.php call of the older screens: query and form together. */
    private String php(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), form);
        decode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        World w = world;
        JsonObject out;
        synchronized (w) {
            try {
                out = Php.answer(w, new World.Call(form, "", new HashMap<>(), new HashMap<>()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = World.o("flag", "Error", "msg", "服务器繁忙，请稍后再试", "data", null);
            }
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " index.php " + form.get("c") + "." + form.get("a") + " " + form.keySet()
                    + " -> " + World.s(out, "flag") + " " + World.s(out, "msg"));
        }
        return out.toString();
    }

    /** A request (through the proxy setting) for one of the addresses the older screens name. */
    private boolean named(HttpExchange ex) {
        String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
                : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        return seed.getAsJsonObject("php").getAsJsonArray("hosts").toString().contains("\"" + host + "\"");
    }

    private static JsonObject envelope(Object r) {
        if (r instanceof World.Whole) {
            return ((World.Whole) r).body;
        }
        if (r instanceof World.Paged) {
            World.Paged p = (World.Paged) r;
            return World.o("code", 0, "msg", "成功", "data", p.list, "time", p.time);
        }
        return World.o("code", 0, "msg", r instanceof String ? r : "成功", "data", r, "time", World.now());
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int k = pair.indexOf('=');
            if (k > 0) {
                into.put(URLDecoder.decode(pair.substring(0, k), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(k + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String ct, Map<String, String> form, Map<String, byte[]> files, Map<String, String> names) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(at + boundary.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head);
                if (n.find()) {
                    if (f.find()) {
                        files.put(n.group(1), content);
                        names.put(n.group(1), f.group(1));
                    } else {
                        form.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif" : k.endsWith(".webp") ? "image/webp" : "image/jpeg";
    }

    /** A plain picture for a seed image name: a band of colour from the name with its initial shapes. */
    private static byte[] picture(String key) throws IOException {
        BufferedImage img = new BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = key.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + (h >> 8 & 0x7f), 120 + (h >> 16 & 0x7f)));
        g.fillRect(0, 0, 640, 320);
        g.setColor(Color.WHITE);
        g.fillOval(40, 60, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, key.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private String page(String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        JsonObject p = pages.has(path) ? pages.getAsJsonObject(path) : World.o("title", path, "body", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + World.s(p, "title") + "</title></head><body><h3>" + World.s(p, "title") + "</h3><p>"
                + World.s(p, "body") + "</p></body></html>";
    }

    private static String readSeed() throws IOException {
        String path = System.getProperty("ride.seed");
        if (path != null) {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        }
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ push socket

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Link l = new Link(tcp.accept());
                links.add(l);
                pool.execute(() -> talk(l));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void talk(Link l) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(l.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split(":::", 3);
                JsonObject body = f.length == 3 && f[2].startsWith("{") ? World.parse(f[2]) : new JsonObject();
                if (verbose) {
                    System.out.println("push <- " + line);
                }
                switch (f[0]) {
                    case "C01":
                        String token = World.s(body, "token"), uid;
                        synchronized (world) {
                            uid = world.tokens.get(token);
                        }
                        if (uid == null) {
                            l.send("E3");
                            return;
                        }
                        l.token = token;
                        l.uid = uid;
                        List<String> again;
                        synchronized (unacked) {
                            again = new ArrayList<>(unacked.getOrDefault(uid, new LinkedList<>()));
                        }
                        again.forEach(l::send);
                        break;
                    case "C02":
                        l.send("T:::" + System.currentTimeMillis() + ":::{}");
                        break;
                    case "C03":
                        synchronized (unacked) {
                            LinkedList<String> q = l.uid == null ? null : unacked.get(l.uid);
                            if (q != null) {
                                q.remove(World.s(body, "info"));
                            }
                        }
                        break;
                    default:
                }
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            links.remove(l);
            l.close();
        }
    }

    /** Runs the stand-in until the process ends: args [httpPort [tcpPort]] (defaults 8080 and 8081). */
    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        b.verbose = true;
        System.out.println("backend stand-in: -Dride.api.base=" + b.baseUrl() + " -Dride.socket.host=127.0.0.1 -Dride.socket.port=" + b.tcpPort()
                + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.httpPort());
        new CountDownLatch(1).await();
    }
}
