// Test-only stand-in for the app's backend (the real one can't be had): every endpoint of app/ui/ApiService.java plus the
// token refresh of app/ui/ApiProvider.java, the remote server config SplashActivity reads and a QR code image service, over HTTPS on 127.0.0.1 with a certificate made at start; state in memory, catalogue,
// users, notifications and seed comments from data.json beside this file. Not part of the app.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Start in-process with {@link #start()} (free port, fresh state), or from the command line with {@link #main}.
 * The trust store for the run is written to -Djavax.net.ssl.trustStore (PKCS12, password changeit) before start returns.
 */
public final class StandInServer {
    static final String TRUST_PASSWORD = "changeit";
    static final long ACCESS_TTL_MS = TimeUnit.MINUTES.toMillis(10);
    static final int DEVICE_LIMIT = 2;
    static final int VIP_DAYS = 30;
    // 1x1 PNG served for every /media/ path.
    static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final HttpsServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> genres = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> actors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> episodes = new HashMap<>();
    private final JsonArray homeSections;
    private final JsonArray notifications;
    private final JsonObject appConfig;
    private final String telegramSupport;
    private final List<User> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    private int nextId = 1000;

    static final class User {
        int id;
        String username, mobile, password, email, firstName, lastName;
        long vipUntil;
        final List<JsonObject> devices = new ArrayList<>();
        final List<JsonObject> favourites = new ArrayList<>();
        final Map<String, JsonObject> history = new LinkedHashMap<>();
        final Set<Integer> readNotifications = new HashSet<>();
    }

    static final class Session {
        final User user;
        long expiresAt;

        Session(User user, long expiresAt) { this.user = user; this.expiresAt = expiresAt; }
    }

    record Res(int status, String type, byte[] body) { }

    static final class Req {
        String method, path, auth;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
    }

    // ---------------------------------------------------------------- start / stop / test calls

    private StandInServer(JsonObject data) throws Exception {
        for (JsonElement e : data.getAsJsonArray("genres")) put(genres, e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) put(categories, e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("actors")) put(actors, e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            put(posts, p);
            for (JsonElement s : arr(p, "seasons")) {
                for (JsonElement ep : arr(s.getAsJsonObject(), "episodes")) {
                    JsonObject o = ep.getAsJsonObject();
                    o.addProperty("media_id", num(p, "id"));
                    episodes.put(num(o, "id"), o);
                }
            }
        }
        homeSections = data.getAsJsonArray("home_sections");
        notifications = data.getAsJsonArray("notifications");
        appConfig = data.getAsJsonObject("app_config");
        telegramSupport = str(data, "telegram_support");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = num(o, "id");
            u.username = str(o, "username");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.email = str(o, "email");
            u.firstName = str(o, "first_name");
            u.lastName = str(o, "last_name");
            for (JsonElement d : arr(o, "devices")) {
                JsonObject in = d.getAsJsonObject();
                addDevice(u, str(in, "device_id"), str(in, "device_name"), str(in, "device_type"));
            }
            users.add(u);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", nextId++);
            comments.add(c);
        }
        HeldCertificate cert = serverCert();
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        javax.net.ssl.SSLContext tls = new HandshakeCertificates.Builder().heldCertificate(cert).build().sslContext();
        // The JDK's TLS classes set up their signature schemes on first use. Do it now, before a
        // Robolectric test puts Conscrypt first among the providers (it lacks some EC curves).
        tls.createSSLEngine();
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1 on a free port with fresh state from data.json; the trust store is written before this returns. */
    public static StandInServer start() throws Exception {
        JsonObject data;
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("server/data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        StandInServer server = new StandInServer(data);
        server.http.start();
        return server;
    }

    /** https://localhost:PORT/ (the certificate names localhost and 127.0.0.1). */
    public String url() {
        return "https://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The only way to make a user VIP (for VIP_DAYS days); no HTTP endpoint does it. */
    public synchronized void grantVip(String username) {
        User u = findUser(username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        u.vipUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(VIP_DAYS);
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String lastOtp(String mobile) { return lastOtps.get(mobile); }

    /** Every access token issued so far stops working (401), so the app has to refresh. */
    public synchronized void expireAccessTokens() {
        for (Session s : accessTokens.values()) s.expiresAt = 0;
    }

    /** Starts, prints the base URL on one line, writes the port to args[0] if given, and runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println(server.url());
        System.out.println("trust store: " + System.getProperty("javax.net.ssl.trustStore") + " (PKCS12, password " + TRUST_PASSWORD + ")");
        if (args.length > 0) {
            Path port = Paths.get(args[0]).toAbsolutePath();
            Path tmp = Paths.get(port + ".tmp");
            Files.write(tmp, String.valueOf(server.http.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp, port, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        }
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- TLS

    /**
     * One certificate per JVM, kept as PEM in a system property because Robolectric loads this class once per sandbox;
     * the trust store is written when the certificate is made.
     */
    static synchronized HeldCertificate serverCert() throws Exception {
        String pem = System.getProperty("standin.tls.pem");
        if (pem != null) return HeldCertificate.decode(pem);
        HeldCertificate cert = new HeldCertificate.Builder()
                .commonName("localhost")
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1")
                .duration(1, TimeUnit.DAYS)
                .build();
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null || path.isEmpty()) {
            path = Files.createTempFile("standin-trust", ".p12").toString();
            new java.io.File(path).deleteOnExit();
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("standin", cert.certificate());
        Path p = Paths.get(path).toAbsolutePath();
        if (p.getParent() != null) Files.createDirectories(p.getParent());
        try (OutputStream out = Files.newOutputStream(p)) {
            ks.store(out, TRUST_PASSWORD.toCharArray());
        }
        System.setProperty("standin.tls.pem", cert.certificatePem() + cert.privateKeyPkcs8Pem());
        return cert;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Res res;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            r.path = raw.startsWith("/") ? raw.substring(1) : raw;
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    r.query.put(k, v);
                }
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            if (in.length > 0) {
                JsonElement b = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (b.isJsonObject()) r.body = b.getAsJsonObject();
            }
            synchronized (this) {
                res = route(r);
            }
        } catch (Exception e) {
            res = error(400, "bad request: " + e.getMessage(), "bad_request");
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.type());
            if (res.body().length == 0) {
                ex.sendResponseHeaders(res.status(), -1);
            } else {
                ex.sendResponseHeaders(res.status(), res.body().length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(res.body());
                }
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Res error(int status, String detail, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        o.addProperty("error", detail);
        o.addProperty("code", code);
        return json(status, o);
    }

    static Res status(int status, String state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", state);
        o.addProperty("message", message);
        return json(status, o);
    }

    static Res unauthorized() { return error(401, "Authentication credentials were not provided or are invalid.", "token_not_valid"); }

    static Res notFound() { return error(404, "Not found.", "not_found"); }

    // ---------------------------------------------------------------- routes

    private Res route(Req r) {
        String p = r.path;
        if (p.startsWith("media/")) return new Res(200, "image/png", PIXEL);
        if (p.equals("server_config")) return json(200, serverConfig());
        if (p.equals("v1/create-qr-code/")) return qrCode(r.query.get("size"), r.query.get("data"));
        if (p.startsWith("stream/") || p.startsWith("download/")) return file(p);
        if (!p.startsWith("api/v1/")) return notFound();
        String key = p.substring("api/v1/".length());
        if (key.endsWith("/")) key = key.substring(0, key.length() - 1);
        String[] s = key.split("/");
        User user = tokenUser(r);
        switch (r.method + " " + key) {
            case "POST auth/token": return login(r);
            case "POST auth/token/refresh": return refresh(r);
            case "POST auth/otp/send": return sendOtp(r);
            case "POST auth/otp/verify": return verifyOtp(r);
            case "POST auth/logout": return user == null ? unauthorized() : logout(r, user);
            case "GET auth/me": return user == null ? unauthorized() : json(200, profile(user));
            case "GET auth/vip-status": return user == null ? unauthorized() : json(200, vipStatus(user));
            case "GET auth/devices": return devices(r, user);
            case "POST auth/devices/remove": return removeDevice(r, user);
            case "GET catalog/home-layout": {
                JsonObject o = new JsonObject();
                o.add("sections", homeSections.deepCopy());
                return json(200, o);
            }
            case "GET catalog/categories": return json(200, categories(r));
            case "GET catalog/genres": return json(200, genreList());
            case "GET catalog/posts/search": return json(200, search(r.query.get("term"), user));
            case "GET catalog/posts/recent": {
                String type = r.query.get("type");
                return json(200, page(r, user, p0 -> type == null || type.isEmpty() || type.equals(str(p0, "content_type")),
                        Comparator.comparing((JsonObject p0) -> str(p0, "created_at")).reversed()));
            }
            case "GET catalog/posts/most-viewed":
                return json(200, page(r, user, p0 -> true, Comparator.comparingLong((JsonObject p0) -> lng(p0.get("views"))).reversed()));
            case "GET catalog/app-config": return json(200, appConfig());
            case "GET interactions/favorites": return user == null ? unauthorized() : json(200, favourites(user));
            case "POST interactions/favorites": return user == null ? unauthorized() : addFavourite(r, user);
            case "DELETE interactions/favorites": return user == null ? unauthorized() : removeFavourite(r, user);
            case "GET interactions/history": return user == null ? unauthorized() : json(200, history(user));
            case "POST interactions/history": return user == null ? unauthorized() : addHistory(r, user);
            case "GET interactions/notifications": return user == null ? unauthorized() : json(200, notifications(user));
            case "GET interactions/notifications/unread-count": {
                if (user == null) return unauthorized();
                JsonObject o = new JsonObject();
                o.addProperty("count", unread(user));
                return json(200, o);
            }
            case "GET interactions/comments": return commentList(r);
            case "POST interactions/comments": return user == null ? unauthorized() : addComment(r, user);
            default:
                break;
        }
        // catalog/posts/by-category/{id}, catalog/posts/by-genre/{id}, catalog/posts/{id}[/part], catalog/actors/{id}/movies
        if (!r.method.equals("GET") || s.length < 3 || !s[0].equals("catalog")) return notFound();
        try {
            if (s[1].equals("posts") && s.length == 4 && (s[2].equals("by-category") || s[2].equals("by-genre"))) {
                int id = Integer.parseInt(s[3]);
                String field = s[2].equals("by-category") ? "categories" : "genres";
                return json(200, page(r, user, p0 -> ids(p0, field).contains(id),
                        Comparator.comparing((JsonObject p0) -> str(p0, "created_at")).reversed()));
            }
            if (s[1].equals("actors") && s.length == 4 && s[3].equals("movies")) {
                int id = Integer.parseInt(s[2]);
                JsonArray out = new JsonArray();
                for (JsonObject p0 : posts.values()) {
                    if (ids(p0, "actors").contains(id) || ids(p0, "directors").contains(id)) out.add(movie(p0, user));
                }
                return json(200, out);
            }
            if (s[1].equals("posts") && (s.length == 3 || s.length == 4)) {
                JsonObject post = posts.get(Integer.parseInt(s[2]));
                if (post == null) return notFound();
                if (s.length == 3) return json(200, movie(post, user));
                switch (s[3]) {
                    case "overview": return json(200, overview(post));
                    case "episodes": return json(200, episodesOf(post, user, "1".equals(r.query.get("links"))));
                    case "cast": {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", num(post, "id"));
                        o.add("actors", people(post, "actors"));
                        return json(200, o);
                    }
                    case "similar": return json(200, similar(post, user));
                    default: return notFound();
                }
            }
        } catch (NumberFormatException e) {
            return notFound();
        }
        return notFound();
    }

    /** The play / download paths: a tiny body of a type matching the extension. */
    static Res file(String path) {
        if (path.endsWith(".m3u8")) {
            return new Res(200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".mp3")) return new Res(200, "audio/mpeg", silentMp3(1000));
        String type = path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "video/mp4";
        return new Res(200, type, ("stand-in media " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** Silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each: about 26 ms), so a player reads a duration. */
    static byte[] silentMp3(int frames) {
        byte[] out = new byte[frames * 417];
        for (int i = 0; i < out.length; i += 417) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;
            out[i + 2] = (byte) 0x90;
        }
        return out;
    }

    // ---------------------------------------------------------------- auth

    private User tokenUser(Req r) {
        if (r.auth == null || !r.auth.startsWith("Bearer ")) return null;
        Session s = accessTokens.get(r.auth.substring("Bearer ".length()).trim());
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        return s.user;
    }

    private User findUser(String usernameOrMobile) {
        if (usernameOrMobile == null) return null;
        for (User u : users) {
            if (usernameOrMobile.equals(u.username) || usernameOrMobile.equals(u.mobile)) return u;
        }
        return null;
    }

    private String newToken(String prefix) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Tokens for the user: {"access","refresh"}. */
    private JsonObject issueTokens(User u) {
        String access = newToken("acc.");
        String refresh = newToken("ref.");
        accessTokens.put(access, new Session(u, System.currentTimeMillis() + ACCESS_TTL_MS));
        refreshTokens.put(refresh, u);
        JsonObject o = new JsonObject();
        o.addProperty("access", access);
        o.addProperty("refresh", refresh);
        return o;
    }

    /** Registers the device, or answers the device-limit 403 when it is new and the user already has DEVICE_LIMIT. */
    private Res signIn(User u, JsonObject body) {
        String deviceId = str(body, "device_id");
        if (deviceId == null || deviceId.isEmpty()) deviceId = "unknown";
        JsonObject device = findDevice(u, deviceId, null);
        if (device == null && u.devices.size() >= DEVICE_LIMIT) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", "Device limit reached: remove a device to sign in on this one.");
            o.addProperty("error", "DEVICE_LIMIT_REACHED");
            o.addProperty("code", "DEVICE_LIMIT_REACHED");
            o.addProperty("device_limit_exceeded", true);
            o.addProperty("max_devices", DEVICE_LIMIT);
            return json(403, o);
        }
        if (device == null) {
            addDevice(u, deviceId, str(body, "device_name"), "android");
        } else {
            if (str(body, "device_name") != null) device.addProperty("device_name", str(body, "device_name"));
            device.addProperty("updated_at", now());
        }
        JsonObject o = issueTokens(u);
        o.add("user", summary(u));
        return json(200, o);
    }

    private Res login(Req r) {
        User u = findUser(str(r.body, "username"));
        String password = str(r.body, "password");
        if (u == null || u.password == null || !u.password.equals(password)) {
            return error(401, "No active account found with the given credentials", "invalid_credentials");
        }
        return signIn(u, r.body);
    }

    private Res refresh(Req r) {
        User u = refreshTokens.remove(str(r.body, "refresh") == null ? "" : str(r.body, "refresh"));
        if (u == null) return error(401, "Token is invalid or expired", "token_not_valid");
        return json(200, issueTokens(u));
    }

    private Res sendOtp(Req r) {
        String mobile = str(r.body, "mobile");
        if (mobile == null || mobile.trim().isEmpty()) return status(400, "error", "mobile is required");
        mobile = mobile.trim();
        String code = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
        otps.put(mobile, code);
        lastOtps.put(mobile, code);
        // A real backend would send the code as a text message; here it is only printed and kept
        // for lastOtp.
        System.out.println("[stand-in SMS] to " + mobile + ": code " + code);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "code sent");
        o.addProperty("mobile", mobile);
        return json(200, o);
    }

    private Res verifyOtp(Req r) {
        String mobile = str(r.body, "mobile");
        mobile = mobile == null ? "" : mobile.trim();
        String code = str(r.body, "code");
        String expected = otps.get(mobile);
        if (expected == null || code == null || !expected.equals(code.trim())) {
            return error(400, "The code is wrong or has expired.", "invalid_code");
        }
        User u = findUser(mobile);
        if (u == null) {
            u = new User();
            u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.username = mobile;
            u.mobile = mobile;
            users.add(u);
        }
        Res res = signIn(u, r.body);
        if (res.status() == 200) otps.remove(mobile);
        return res;
    }

    private Res logout(Req r, User user) {
        String refresh = str(r.body, "refresh");
        if (refresh != null && refreshTokens.get(refresh) == user) refreshTokens.remove(refresh);
        accessTokens.remove(r.auth.substring("Bearer ".length()).trim());
        return status(200, "success", "logged out");
    }

    private JsonObject summary(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("is_vip", vipDays(u) > 0);
        o.addProperty("vip_days_left", vipDays(u));
        return o;
    }

    private JsonObject profile(User u) {
        JsonObject o = summary(u);
        o.addProperty("email", u.email);
        o.addProperty("active_devices_count", u.devices.size());
        if (vipDays(u) > 0) {
            JsonObject sub = new JsonObject();
            sub.addProperty("plan_title", "VIP");
            sub.addProperty("start_date", Instant.ofEpochMilli(u.vipUntil).minus(VIP_DAYS, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
            sub.addProperty("expire_date", expireDate(u));
            sub.addProperty("is_valid", true);
            sub.addProperty("days_left", vipDays(u));
            o.add("subscription", sub);
        } else {
            o.add("subscription", JsonNull.INSTANCE);
        }
        return o;
    }

    private JsonObject vipStatus(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("is_vip", vipDays(u) > 0);
        o.addProperty("days_remaining", vipDays(u));
        o.addProperty("expire_date", vipDays(u) > 0 ? expireDate(u) : null);
        return o;
    }

    static int vipDays(User u) {
        long left = u.vipUntil - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1));
    }

    static String expireDate(User u) { return Instant.ofEpochMilli(u.vipUntil).truncatedTo(ChronoUnit.SECONDS).toString(); }

    // ---------------------------------------------------------------- devices

    private void addDevice(User u, String deviceId, String name, String type) {
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId++);
        d.addProperty("device_id", deviceId);
        d.addProperty("device_name", name);
        d.addProperty("device_type", type);
        d.addProperty("updated_at", now());
        u.devices.add(d);
    }

    private static JsonObject findDevice(User u, String deviceId, Integer id) {
        for (JsonObject d : u.devices) {
            if (deviceId != null && deviceId.equals(str(d, "device_id"))) return d;
            if (id != null && id == num(d, "id")) return d;
        }
        return null;
    }

    /** The token's user, else the user named by the mobile query (username or mobile). */
    private Res devices(Req r, User user) {
        User u = user != null ? user : findUser(r.query.get("mobile"));
        if (u == null) return r.query.get("mobile") == null ? unauthorized() : notFound();
        JsonArray out = new JsonArray();
        for (JsonObject d : u.devices) out.add(d.deepCopy());
        return json(200, out);
    }

    private Res removeDevice(Req r, User user) {
        User u = user != null ? user : findUser(str(r.body, "mobile"));
        if (u == null) return str(r.body, "mobile") == null ? unauthorized() : notFound();
        JsonElement id = r.body.get("id");
        JsonObject d = findDevice(u, str(r.body, "device_id"), id == null || id.isJsonNull() ? null : id.getAsInt());
        if (d == null) return status(404, "error", "device not found");
        u.devices.remove(d);
        return status(200, "ok", "device removed");
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject appConfig() {
        JsonObject o = appConfig.deepCopy();
        String base = url();
        o.addProperty("read_base_url", base);
        o.addProperty("media_host_url", base);
        String link = str(o, "download_link");
        if (link != null && link.startsWith("/")) o.addProperty("download_link", base + link.substring(1));
        return o;
    }

    /** The remote config SplashActivity.fetchServerConfig reads: every URL is this server, the support link from data.json. */
    private JsonObject serverConfig() {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"base_url", "storage_play_url", "read_base_url", "media_host_url", "video_base_url"}) {
            o.addProperty(key, url());
        }
        o.addProperty("telegram_support", telegramSupport);
        return o;
    }

    /** A PNG QR code of data at the requested WxH size (the QR service's /v1/create-qr-code/). */
    static Res qrCode(String size, String data) {
        String[] wh = size == null ? new String[0] : size.split("x");
        if (wh.length != 2 || data == null) return error(400, "size=WxH and data are required", "bad_request");
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    data, com.google.zxing.BarcodeFormat.QR_CODE, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            com.google.zxing.client.j2se.MatrixToImageWriter.writeToStream(matrix, "PNG", png);
            return new Res(200, "image/png", png.toByteArray());
        } catch (Exception e) {
            return error(400, "cannot make the QR code: " + e.getMessage(), "bad_request");
        }
    }

    private JsonArray categories(Req r) {
        String parent = r.query.get("parent");
        String home = r.query.get("home");
        JsonArray out = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (parent != null && !parent.equals(String.valueOf(num(c, "parent")))) continue;
            boolean onHome = !c.has("show_on_home") || c.get("show_on_home").isJsonNull() || c.get("show_on_home").getAsBoolean();
            if (home != null && onHome != "1".equals(home)) continue;
            out.add(c.deepCopy());
        }
        return out;
    }

    private JsonArray genreList() {
        JsonArray out = new JsonArray();
        for (JsonObject g : genres.values()) {
            JsonObject o = g.deepCopy();
            int id = num(g, "id");
            o.addProperty("count", posts.values().stream().filter(p -> ids(p, "genres").contains(id)).count());
            out.add(o);
        }
        return out;
    }

    /** Posts passing the filter, sorted, then the count/offset page. */
    private JsonArray page(Req r, User user, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        int count = intQuery(r, "count", 20);
        int offset = intQuery(r, "offset", 0);
        JsonArray out = new JsonArray();
        posts.values().stream().filter(filter).sorted(order).skip(Math.max(0, offset)).limit(Math.max(0, count))
                .forEach(p -> out.add(movie(p, user)));
        return out;
    }

    private JsonArray search(String term, User user) {
        JsonArray out = new JsonArray();
        if (term == null || term.trim().isEmpty()) return out;
        String t = term.trim().toLowerCase(Locale.ROOT);
        for (JsonObject p : posts.values()) {
            String fa = str(p, "title_fa"), en = str(p, "title_en");
            if ((fa != null && fa.toLowerCase(Locale.ROOT).contains(t)) || (en != null && en.toLowerCase(Locale.ROOT).contains(t))) {
                out.add(movie(p, user));
            }
        }
        return out;
    }

    private JsonArray similar(JsonObject post, User user) {
        List<Integer> g = ids(post, "genres");
        JsonArray out = new JsonArray();
        for (JsonObject p : posts.values()) {
            if (p != post && ids(p, "genres").stream().anyMatch(g::contains)) out.add(movie(p, user));
        }
        return out;
    }

    static final String[] POST_FIELDS = {"id", "title_fa", "title_en", "content_type", "poster", "backdrop", "imdb_rating", "year",
            "duration", "is_dubbed", "is_subbed", "story", "imdb_id", "online_link", "download_links", "created_at", "updated_at"};
    static final String[] OVERVIEW_FIELDS = {"id", "title_fa", "title_en", "content_type", "poster", "backdrop", "imdb_rating", "year",
            "duration", "is_dubbed", "is_subbed", "online_link", "story"};

    /** MovieModel: the post with genres, categories and people as objects, seasons, and the user's progress. */
    private JsonObject movie(JsonObject p, User user) {
        JsonObject o = copy(p, POST_FIELDS);
        o.add("genres", refs(p, "genres", genres));
        o.add("categories", refs(p, "categories", categories));
        o.add("directors", people(p, "directors"));
        o.add("actors", people(p, "actors"));
        o.add("seasons", seasons(p, user, true));
        o.add("user_progress", progress(user, num(p, "id"), null));
        return o;
    }

    private JsonObject overview(JsonObject p) {
        JsonObject o = copy(p, OVERVIEW_FIELDS);
        o.add("genres", refs(p, "genres", genres));
        o.add("categories", refs(p, "categories", categories));
        o.add("directors", people(p, "directors"));
        return o;
    }

    /** MediaEpisodesModel; links=1 adds the play links of the post and its episodes. */
    private JsonObject episodesOf(JsonObject p, User user, boolean links) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "id"));
        o.addProperty("content_type", str(p, "content_type"));
        if (links) {
            o.add("online_link", p.get("online_link"));
            o.add("download_links", arr(p, "download_links").deepCopy());
        }
        o.add("seasons", seasons(p, user, links));
        o.add("user_progress", progress(user, num(p, "id"), null));
        return o;
    }

    private JsonArray seasons(JsonObject p, User user, boolean links) {
        JsonArray out = new JsonArray();
        for (JsonElement s : arr(p, "seasons")) {
            JsonObject season = s.getAsJsonObject();
            JsonObject o = copy(season, "id", "season_number", "name");
            JsonArray eps = new JsonArray();
            for (JsonElement e : arr(season, "episodes")) eps.add(episode(e.getAsJsonObject(), user, links));
            o.add("episodes", eps);
            out.add(o);
        }
        return out;
    }

    private JsonObject episode(JsonObject e, User user, boolean links) {
        JsonObject o = links ? copy(e, "id", "episode_number", "title", "poster", "online_link", "download_links")
                : copy(e, "id", "episode_number", "title", "poster");
        o.add("user_progress", progress(user, num(e, "media_id"), num(e, "id")));
        return o;
    }

    private JsonArray refs(JsonObject p, String field, Map<Integer, JsonObject> table) {
        JsonArray out = new JsonArray();
        for (int id : ids(p, field)) {
            JsonObject o = table.get(id);
            if (o != null) out.add(table == categories ? copy(o, "id", "name", "slug", "show_on_home") : copy(o, "id", "name", "slug"));
        }
        return out;
    }

    private JsonArray people(JsonObject p, String field) {
        JsonArray out = new JsonArray();
        for (int id : ids(p, field)) {
            JsonObject a = actors.get(id);
            if (a != null) out.add(a.deepCopy());
        }
        return out;
    }

    // ---------------------------------------------------------------- interactions

    /** {progress,duration} of the user's latest history entry for the media (episodeId null: any entry), or null. */
    private JsonElement progress(User user, int mediaId, Integer episodeId) {
        if (user == null) return JsonNull.INSTANCE;
        JsonObject best = null;
        for (JsonObject h : user.history.values()) {
            if (num(h, "media_id") != mediaId) continue;
            if (episodeId != null && (h.get("episode_id").isJsonNull() || num(h, "episode_id") != episodeId)) continue;
            if (best == null || lng(h.get("seq")) > lng(best.get("seq"))) best = h;
        }
        if (best == null) return JsonNull.INSTANCE;
        return copy(best, "progress", "duration");
    }

    private JsonArray favourites(User u) {
        JsonArray out = new JsonArray();
        for (int i = u.favourites.size() - 1; i >= 0; i--) out.add(favouriteOut(u.favourites.get(i), u));
        return out;
    }

    private JsonObject favouriteOut(JsonObject f, User u) {
        JsonObject o = copy(f, "id", "created_at");
        o.add("media", movie(posts.get(num(f, "media_id")), u));
        return o;
    }

    private Res addFavourite(Req r, User u) {
        int mediaId = num(r.body, "media_id");
        if (!posts.containsKey(mediaId)) return notFound();
        for (JsonObject f : u.favourites) {
            if (num(f, "media_id") == mediaId) return json(200, favouriteOut(f, u));
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("media_id", mediaId);
        f.addProperty("created_at", now());
        u.favourites.add(f);
        return json(201, favouriteOut(f, u));
    }

    private Res removeFavourite(Req r, User u) {
        int mediaId = intQuery(r, "media_id", -1);
        boolean removed = u.favourites.removeIf(f -> num(f, "media_id") == mediaId);
        return removed ? status(200, "success", "removed from favourites") : status(404, "error", "not in favourites");
    }

    private JsonArray history(User u) {
        List<JsonObject> list = new ArrayList<>(u.history.values());
        list.sort(Comparator.comparingLong((JsonObject h) -> lng(h.get("seq"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject h : list) out.add(historyOut(h, u));
        return out;
    }

    private JsonObject historyOut(JsonObject h, User u) {
        JsonObject o = copy(h, "id", "unique_key", "progress", "duration", "updated_at");
        JsonObject media = posts.get(num(h, "media_id"));
        JsonObject ep = h.get("episode_id").isJsonNull() ? null : episodes.get(num(h, "episode_id"));
        o.add("media", media == null ? JsonNull.INSTANCE : movie(media, u));
        o.add("episode", ep == null ? JsonNull.INSTANCE : episode(ep, u, true));
        String poster = ep != null && str(ep, "poster") != null ? str(ep, "poster") : media == null ? null : str(media, "poster");
        o.addProperty("poster", poster);
        return o;
    }

    /** Upsert by unique_key (else media:episode); progress and duration may come as numbers or strings. */
    private Res addHistory(Req r, User u) {
        int mediaId = num(r.body, "media_id");
        if (!posts.containsKey(mediaId)) return notFound();
        JsonElement ep = r.body.get("episode_id");
        boolean hasEpisode = ep != null && !ep.isJsonNull();
        String key = str(r.body, "unique_key");
        if (key == null || key.isEmpty()) key = mediaId + ":" + (hasEpisode ? ep.getAsInt() : "");
        JsonObject h = u.history.get(key);
        if (h == null) {
            h = new JsonObject();
            h.addProperty("id", nextId++);
            u.history.put(key, h);
        }
        h.addProperty("media_id", mediaId);
        if (hasEpisode) h.addProperty("episode_id", ep.getAsInt());
        else h.add("episode_id", JsonNull.INSTANCE);
        h.addProperty("unique_key", key);
        h.addProperty("progress", lng(r.body.get("progress")));
        h.addProperty("duration", lng(r.body.get("duration")));
        h.addProperty("updated_at", now());
        h.addProperty("seq", nextId++);
        return json(200, historyOut(h, u));
    }

    /** All notifications with this user's read state as it was; listing them marks them read. */
    private JsonArray notifications(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : notifications) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("is_read", u.readNotifications.contains(num(o, "id")));
            out.add(o);
        }
        for (JsonElement e : notifications) u.readNotifications.add(num(e.getAsJsonObject(), "id"));
        return out;
    }

    private int unread(User u) {
        int n = 0;
        for (JsonElement e : notifications) if (!u.readNotifications.contains(num(e.getAsJsonObject(), "id"))) n++;
        return n;
    }

    private Res commentList(Req r) {
        int mediaId = intQuery(r, "media_id", -1);
        if (mediaId < 0) return error(400, "media_id is required", "bad_request");
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (num(c, "media_id") == mediaId) out.add(c.deepCopy());
        }
        return json(200, out);
    }

    private Res addComment(Req r, User u) {
        int mediaId = num(r.body, "media_id");
        String content = str(r.body, "content");
        if (content == null || content.trim().isEmpty()) return error(400, "content may not be blank", "blank");
        if (!posts.containsKey(mediaId)) return notFound();
        String name = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("media_id", mediaId);
        c.addProperty("author_name", name.isEmpty() ? u.username : name);
        c.addProperty("content", content.trim());
        c.add("avatar_url", JsonNull.INSTANCE);
        c.addProperty("created_at", now());
        comments.add(c);
        return json(201, c);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static void put(Map<Integer, JsonObject> table, JsonObject o) { table.put(num(o, "id"), o); }

    static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement v = from.get(f);
            o.add(f, v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return o;
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static List<Integer> ids(JsonObject o, String field) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(o, field)) out.add(e.getAsInt());
        return out;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? -1 : e.getAsInt();
    }

    /** A number or a numeric string ("12", "12.7") as a long; anything else 0. */
    static long lng(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static int intQuery(Req r, String name, int def) {
        String v = r.query.get(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
