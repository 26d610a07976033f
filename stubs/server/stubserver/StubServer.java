/*
 * StubServer: a STAND-IN of the app's backend for local runs and tests. It is NOT the real service.
 *
 * It serves the endpoints that the app's network/apis/AuthApi.kt and RewardsApi.kt and the SDK's Retrofit
 * interfaces (com/taldevex/app/sdk/api/*.java) declare, under /api/v2/ (both base URLs), the SDK's remote base
 * /remote/ (RMRemoteApi only), the log endpoint of the SDK's ElasticService (POST /elastic/logs/_doc), the
 * files it hands out itself (GET /files/...) and, in the app store's place, the app's store page
 * (GET /store/apps/details?id=com.lordefen.taldevex: "Current Version" and the published version beside it).
 * It listens on 127.0.0.1 only and keeps its state in memory: every answer is computed from what it was sent
 * (accounts, passwords, tokens, profiles, sensors, trainings, links, classes), starting from a small seed
 * (training types, centers with rooms and classes, one pre-registered account).
 *
 * Settings (system properties): stub.port (8089; the first argument wins), stub.authorizationKey
 * ("local-authorization-key", the Authorization header), stub.levelToken ("local-level-token", token-level),
 * stub.perPage (10, page size of paged lists), stub.appProperties (src/main/assets/app.properties: the summary ids
 * of the SDK's uploads, read when the file exists, else the defaults in SUMMARY_IDS), stub.storeVersion (the version
 * that the store page publishes, 2.167.211206, the app's own, so no update is offered unless a newer one is set).
 * Run: java -cp gson.jar stubs/server/stubserver/StubServer.java [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class StubServer {

    public static final String API = "/api/v2/", REMOTE = "/remote/", ELASTIC = "/elastic/logs/_doc", FILES = "/files/",
            STORE = "/store/apps/details", APP_ID = "com.lordefen.taldevex";
    public static final String DEFAULT_TRAINING_TYPE = "1dc7e4e1-8c85-4f06-8bcd-cccbf53ad069";
    public static final String PRE_REGISTERED_EMAIL = "preregistered@example.com";
    public static final String BANNED_EMAIL = "banned@example.com";

    /** Summary ids per app.properties key (used when the file is absent); time=1, calories=400, steps=500 and
     *  heartrate.avg=101 are the ids the app's dashboard asks for. */
    static final String SUMMARY_IDS = "time=1 time.zone.one=2 time.zone.two=3 time.zone.three=4 time.zone.four=5"
            + " time.zone.five=6 heartrate.avg=101 heartrate.max=102 heartrate.min=103 effort.avg=201 effort.max=202"
            + " effort.min=203 calories=400 calories.zone.one=401 calories.zone.two=402 calories.zone.three=403"
            + " calories.zone.four=404 calories.zone.five=405 steps=500 steps.zone.one=501 steps.zone.two=502"
            + " steps.zone.three=503 steps.zone.four=504 steps.zone.five=505 cadence.avg=301 cadence.max=302"
            + " cadence.min=303 cadence.zone.one=311 cadence.zone.two=312 cadence.zone.three=313"
            + " cadence.zone.four=314 cadence.zone.five=315";
    static final List<String> ZONES = Arrays.asList("one", "two", "three", "four", "five");
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SENSOR_TS = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s/]+@[^@\\s/]+\\.[^@\\s/]+$");
    static final Pattern UUID_FORMAT = Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
    static final long TOKEN_TTL_MS = 30L * 24 * 3600 * 1000;

    public final String authorizationKey = System.getProperty("stub.authorizationKey", "local-authorization-key");
    public final String levelToken = System.getProperty("stub.levelToken", "local-level-token");
    final int perPage = Integer.getInteger("stub.perPage", 10);
    /** The version that the store page publishes. */
    public volatile String storeVersion = System.getProperty("stub.storeVersion", "2.167.211206");
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    final ExecutorService executor = Executors.newFixedThreadPool(4);

    // ---- state ----
    final Map<String, Account> accounts = new LinkedHashMap<>();       // by user uuid
    final Map<String, Session> sessions = new HashMap<>();             // by token-user
    final Map<String, TrainingType> types = new LinkedHashMap<>();     // by training type uuid
    final Map<String, Branch> branches = new LinkedHashMap<>();        // by branch uuid
    final Map<String, Room> classes = new LinkedHashMap<>();           // remote rooms by configuration uuid
    final Map<String, Training> trainings = new LinkedHashMap<>();     // by training uuid
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<Integer, String> summaryKeys = new HashMap<>();          // summary id -> app.properties key
    final List<JsonElement> elasticLogs = new ArrayList<>();

    static final class Account {
        String uuid, email, passwordHash, pseudonym, photoUrl = "";
        int status;                  // user_status: 0 pre-registered, 1 created (no password yet), 2 active
        String createdOn, lastLoginAt, passwordUpdatedAt, profileFilledAt, emailVerifiedAt;
        final Map<String, String> attributes = new LinkedHashMap<>();
        Map<String, Object> variables;                                  // latest weight/height/resting_heart_rate
        final List<Map<String, Object>> variableHistory = new ArrayList<>();
        final Map<String, Sensor> sensors = new LinkedHashMap<>();
        final Map<String, String> links = new LinkedHashMap<>();        // branch uuid -> "pending" | "link"
        int resetMailsSent, verificationMailsSent;
    }

    static final class Session { String token, user, device; long expiresAt; }

    static final class Sensor { String uuid, mac, name, ownership, updatedAt; }

    static final class TrainingType {
        final String uuid, name, stepsTypes; final int hr, steps, gps, cycling;
        TrainingType(String uuid, String name, int hr, int steps, String stepsTypes, int gps, int cycling) {
            this.uuid = uuid; this.name = name; this.hr = hr; this.steps = steps; this.stepsTypes = stepsTypes;
            this.gps = gps; this.cycling = cycling;
        }
    }

    static final class Branch {
        String uuid, name, description, chainUuid, chainName, address, city, point;
        boolean confirmation;        // rooms need the center's confirmation: a link stays "pending"
        final List<Room> rooms = new ArrayList<>();
    }

    static final class Room {
        int id, capacity, duration, classDelay;                         // duration in minutes, class delay in s
        String uuid, name, description, configurationUuid;              // configurationUuid: remote class, or null
        Branch branch; TrainingType type; long startsAt;
        final Set<String> bannedEmails = new HashSet<>();
        final Map<String, JsonObject> participants = new LinkedHashMap<>();   // user uuid -> last live data
        int measurements;
    }

    static final class Training { String uuid, user; LocalDateTime start; JsonObject body; }

    /** An answer that ends a request early: status and JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final Object body;
        Fail(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    static final class Res {
        final int status; final Object body; final String type;
        Res(int status, Object body) { this(status, body, null); }
        Res(int status, Object body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    final class Req {
        final HttpExchange ex; final String method; final List<String> seg = new ArrayList<>();
        final Map<String, String> query = new HashMap<>(); final byte[] body;

        Req(HttpExchange ex, String rest) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            for (String s : rest.split("/")) if (!s.isEmpty()) seg.add(decode(s));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1).replace("+", " ")));
            }
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The captured "*" segments when method and path match the pattern, else null. */
        String[] match(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.size()) return null;
            List<String> out = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) out.add(seg.get(i)); else if (!p[i].equals(seg.get(i))) return null;
            }
            return out.toArray(new String[0]);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) { }
            throw fail(400, "a JSON object is expected");
        }

        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port());
        }
    }

    // ---- start / stop ----

    private StubServer(InetAddress address, int port) throws IOException {
        loadSummaryIds();
        seed();
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(InetAddress.getLoopbackAddress(), port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** Starts a server on the loopback address and port that a base URL names (the app's BuildConfig.BASE_URL);
     *  while another run on this machine holds that port, it waits for it, up to two minutes. */
    public static StubServer startAt(String baseUrl) {
        URI uri = URI.create(baseUrl);
        try {
            InetAddress address = InetAddress.getByName(uri.getHost());
            if (!address.isLoopbackAddress()) throw new IllegalArgumentException("not a loopback address: " + baseUrl);
            for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(250)) {
                try {
                    return new StubServer(address, uri.getPort());
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) throw e;
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server could not start at " + baseUrl, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** The log documents received on ELASTIC, in order. */
    public synchronized List<JsonElement> elasticLogs() { return new ArrayList<>(elasticLogs); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubServer server = start(port);
        System.out.println("Stub backend (not the real service) on " + server.url()
                + " : API " + server.url() + "api/v2/ , remote " + server.url() + "remote/ , log "
                + server.url() + "elastic/logs/_doc");
    }

    // ---- seed ----

    void loadSummaryIds() {
        Properties p = new Properties();
        for (String kv : SUMMARY_IDS.split(" ")) p.setProperty(kv.split("=")[0], kv.split("=")[1]);
        Path file = Paths.get(System.getProperty("stub.appProperties", "src/main/assets/app.properties"));
        Properties app = new Properties();
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) { app.load(in); } catch (IOException ignored) { }
        }
        for (String key : p.stringPropertyNames()) {
            summaryKeys.put(Integer.parseInt(app.getProperty(key, p.getProperty(key)).trim()), key);
        }
    }

    void seed() {
        for (TrainingType t : new TrainingType[]{
                new TrainingType(DEFAULT_TRAINING_TYPE, "Generic Training", 1, 0, null, 0, 0),
                new TrainingType("325b114b-876f-40fd-998c-f29e082fbe2c", "Running", 1, 1, "steps", 1, 0),
                new TrainingType("b99bb8de-0cc9-4d19-b39f-be7652cacea9", "RPM", 1, 0, null, 0, 1),
                new TrainingType("3a763dd6-c067-42a3-9130-561d9c498377", "HIIT", 1, 0, null, 0, 0),
                new TrainingType("0caf78e6-acba-4f48-b7f1-0130fcb11154", "Kangoo Power", 1, 1, "boots", 0, 0),
                new TrainingType("ffa933e5-c10a-4473-a01e-d7bee76a63b9", "Trampoline", 1, 1, "trampoline", 0, 0),
                new TrainingType("71cab709-501e-42df-8f8a-b70efc56c1bd", "Yoga", 1, 0, null, 0, 0)}) {
            types.put(t.uuid, t);
        }
        long now = System.currentTimeMillis();
        Branch centro = branch("b0000000-0000-4000-8000-000000000001", "Centro", false, "Calle Mayor 1", "40.4168,-3.7038");
        room(centro, 1, "Studio 1", "c0000000-0000-4000-8000-000000000001", "b99bb8de-0cc9-4d19-b39f-be7652cacea9",
                now + 120_000, 45, 2).bannedEmails.add(BANNED_EMAIL);      // starts in 2 min; 2 places
        room(centro, 2, "Studio 2", "c0000000-0000-4000-8000-000000000002", "3a763dd6-c067-42a3-9130-561d9c498377",
                now - 2 * 3600_000, 45, 20);                               // finished an hour and a quarter ago
        room(centro, 3, "Weights room", null, DEFAULT_TRAINING_TYPE, 0, 60, 30);
        Branch norte = branch("b0000000-0000-4000-8000-000000000002", "Norte", true, "Avenida Norte 22", "40.4800,-3.6900");
        room(norte, 4, "Pool hall", null, "71cab709-501e-42df-8f8a-b70efc56c1bd", 0, 60, 15);

        Account pre = new Account();   // made by a center: no password, never created or signed in by the user
        pre.uuid = "a0000000-0000-4000-8000-000000000001";
        pre.email = PRE_REGISTERED_EMAIL;
        pre.pseudonym = "Guest";
        pre.attributes.put("pseudonym", "Guest");
        pre.links.put(centro.uuid, "link");
        accounts.put(pre.uuid, pre);
    }

    Branch branch(String uuid, String name, boolean confirmation, String address, String point) {
        Branch b = new Branch();
        b.uuid = uuid; b.name = name; b.confirmation = confirmation; b.address = address; b.city = "Madrid";
        b.point = point; b.description = name + " branch of the local test chain";
        b.chainUuid = "d0000000-0000-4000-8000-000000000001"; b.chainName = "Local Fitness";
        branches.put(uuid, b);
        return b;
    }

    Room room(Branch b, int id, String name, String config, String type, long startsAt, int minutes, int capacity) {
        Room r = new Room();
        r.id = id; r.name = name; r.branch = b; r.type = types.get(type); r.configurationUuid = config;
        r.uuid = String.format("e0000000-0000-4000-8000-%012d", id); r.description = name + " at " + b.name;
        r.startsAt = startsAt; r.duration = minutes; r.capacity = capacity; r.classDelay = config != null ? 10 : 0;
        b.rooms.add(r);
        if (config != null) classes.put(config, r);
        return r;
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) {
        Res res;
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex, path.startsWith(API) ? path.substring(API.length())
                    : path.startsWith(REMOTE) ? path.substring(REMOTE.length()) : path);
            synchronized (this) {      // one request at a time on the state
                if (path.startsWith(API)) res = api(r);
                else if (path.startsWith(REMOTE)) res = remote(r);
                else if (r.match("POST", ELASTIC.substring(1)) != null) res = elastic(r);
                else if (r.method.equals("GET") && path.startsWith(FILES)) res = file(r.seg.get(r.seg.size() - 1));
                else if (r.method.equals("GET") && path.equals(STORE) && APP_ID.equals(r.query.get("id"))) res = storePage();
                else throw fail(404, "no such endpoint");
            }
        } catch (Fail f) {
            res = new Res(f.status, f.body);
        } catch (RuntimeException | IOException e) {
            res = new Res(500, msg(e.toString()));
        }
        try {
            byte[] bytes = res.body == null ? null
                    : res.body instanceof byte[] ? (byte[]) res.body : gson.toJson(res.body).getBytes(StandardCharsets.UTF_8);
            if (bytes != null) ex.getResponseHeaders().set("Content-Type", res.type != null ? res.type : "application/json");
            boolean empty = bytes == null || bytes.length == 0 || res.status == 204;
            ex.sendResponseHeaders(res.status, empty ? -1 : bytes.length);
            if (!empty) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    Res storePage() {
        // Only the "Current Version" label and the version in the span after it are served. The
        // store's real page has much other markup around them.
        String html = "<html><body><div><div>Current Version</div><span>" + storeVersion + "</span></div></body></html>";
        return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static Fail fail(int status, String message) { return new Fail(status, msg(message)); }

    static Map<String, Object> msg(String message) { return obj("message", message); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.trim().isEmpty()) throw fail(422, "the " + key + " field is required");
        return v;
    }

    static Double number(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw fail(422, "the " + key + " field must be a number");
        }
    }

    static String num(double v) {
        return java.math.BigDecimal.valueOf(v).setScale(4, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String now() { return LocalDateTime.now().format(TS); }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) s.append(String.format("%02x", x));
        return s.toString();
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return hex(b);
    }

    /** Passwords are kept as salted SHA-256 only. */
    static String hash(String uuid, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((uuid + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "yyyy-MM-dd[ T]HH:mm:ss" (hour 24 as 00, as the SDK's kk pattern writes it) or "yyyy-MM-dd" (whole day:
     *  start of day, or its end when endOfDay). */
    static LocalDateTime parseTime(String s, boolean endOfDay) {
        if (s == null || s.isEmpty()) return null;
        String t = s.trim().replace('T', ' ');
        try {
            if (t.length() == 10) return endOfDay ? LocalDate.parse(t).atTime(23, 59, 59) : LocalDate.parse(t).atStartOfDay();
            if (t.length() > 19) t = t.substring(0, 19);
            if (t.startsWith("24", 11)) t = t.substring(0, 11) + "00" + t.substring(13);
            return LocalDateTime.parse(t, TS);
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw fail(422, "not a date: " + s);
        }
    }

    static boolean inRange(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        return t != null && (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
    }

    /** Laravel-style page of items: {"data": [...], "meta": {...}}; ?page is 1-based. */
    Map<String, Object> page(Req r, List<?> items, String path) {
        int n = items.size(), last = Math.max(1, (n + perPage - 1) / perPage), page;
        try {
            page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw fail(422, "page must be a number");
        }
        // A page below 1 gives 422 here, while Laravel's paginator reads a page number that is
        // invalid or below 1 as page 1.
        if (page < 1) throw fail(422, "page must be 1 or more");
        int from = Math.min((page - 1) * perPage, n), to = Math.min(page * perPage, n);
        String url = r.base() + API + path;
        List<Object> links = new ArrayList<>();
        // Only the numbered page links are listed. Laravel also puts "Previous" and "Next" entries
        // around them in meta.links, and sends a top-level links object with first, last, prev and
        // next.
        for (int i = 1; i <= last; i++) links.add(obj("url", url + "?page=" + i, "label", String.valueOf(i), "active", i == page));
        return obj("data", new ArrayList<>(items.subList(from, to)), "meta", obj("current_page", page, "last_page", last,
                "from", from < to ? from + 1 : null, "path", url, "per_page", perPage, "to", from < to ? to : null,
                "total", n, "links", links));
    }

    // ---- header checks ----

    /** A = Authorization, L = token-level: a listed header must be sent; a sent one must match the setting. */
    void keys(Req r, String flags) {
        check(r, "Authorization", authorizationKey, flags.contains("A"));
        check(r, "token-level", levelToken, flags.contains("L"));
    }

    static void check(Req r, String name, String expected, boolean required) {
        String v = r.header(name);
        if (v == null ? required : !v.equals(expected)) throw fail(401, name + " not accepted");
    }

    Session session(Req r) {
        Session s = sessions.get(String.valueOf(r.header("token-user")));
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw fail(401, "token-user not accepted");
        return s;
    }

    Account find(String uuidOrEmail) {
        Account a = accounts.get(uuidOrEmail);
        if (a != null) return a;
        for (Account x : accounts.values()) if (x.email.equalsIgnoreCase(uuidOrEmail)) return x;
        return null;
    }

    Account account(String uuidOrEmail) {
        Account a = find(uuidOrEmail);
        if (a == null) throw fail(404, "user not found");
        return a;
    }

    /** Authorization + token-level + token-user, the token being the addressed user's own. */
    Account owner(Req r, String uuidOrEmail) {
        keys(r, "AL");
        Session s = session(r);
        Account a = account(uuidOrEmail);
        if (!a.uuid.equals(s.user)) throw fail(401, "token-user does not belong to this user");
        return a;
    }

    String email(JsonObject body) {
        String email = required(body, "email").trim();
        if (!EMAIL.matcher(email).matches()) throw fail(422, "the email must be a valid email address");
        return email;
    }

    // ---- /api/v2/ ----

    Res api(Req r) {
        String[] a;
        // auth: app AuthApi
        if ((a = r.match("POST", "auth/signin")) != null) return socialSignIn(r);
        if ((a = r.match("POST", "auth/user/*/login")) != null) return login(r, a[0]);
        if ((a = r.match("POST", "auth/user/*/logout")) != null) return logout(r, a[0]);
        if ((a = r.match("POST", "auth/user/*/password")) != null) return setPassword(r, a[0]);
        if ((a = r.match("POST", "auth/user/*/refresh")) != null) return refresh(r, a[0]);
        if ((a = r.match("POST", "forgot-password")) != null) return forgotPassword(r);
        if ((a = r.match("POST", "email/verification-notification")) != null) return verificationMail(r);
        // users
        if ((a = r.match("GET", "server/datetime")) != null) { keys(r, "A"); return new Res(200, obj("datetime", now())); }
        if ((a = r.match("POST", "users")) != null) return addUser(r);
        if ((a = r.match("GET", "users/*/status")) != null) return status(r, a[0]);
        if ((a = r.match("POST", "users/*/image")) != null) return photo(r, a[0]);
        if ((a = r.match("GET", "users/*/information")) != null) return information(owner(r, a[0]));
        if ((a = r.match("PUT", "users/*/information")) != null) return updateInformation(r, a[0]);
        if ((a = r.match("POST", "users/*/variables")) != null) return addVariables(r, a[0]);
        if ((a = r.match("GET", "users/*/variables")) != null) return variables(r, a[0]);
        if ((a = r.match("GET", "users/*/indexes")) != null) { keys(r, "AL"); return new Res(200, indexes(account(a[0]))); }
        if ((a = r.match("DELETE", "users/*")) != null) return deleteUser(r, a[0]);
        // sensors
        if ((a = r.match("GET", "sensors/user/*")) != null) return sensors(r, a[0]);
        if ((a = r.match("POST", "sensors/user/*")) != null) return addSensor(r, a[0]);
        if ((a = r.match("DELETE", "sensors/*/user/*")) != null) return deleteSensor(r, a[0], a[1]);
        // trainings, summaries, rewards
        if ((a = r.match("GET", "trainings/type")) != null) return trainingTypes(r);
        if ((a = r.match("GET", "trainings/user/*")) != null) return trainingList(r, a[0]);
        if ((a = r.match("POST", "trainings/user/*")) != null) return uploadTraining(r, a[0]);
        if ((a = r.match("DELETE", "trainings/*")) != null) return deleteTraining(r, a[0]);
        if ((a = r.match("GET", "trainings/*/show")) != null) return showTraining(r, a[0]);
        if ((a = r.match("GET", "summaries/*/user/*")) != null) return summary(r, a[0], a[1]);
        if ((a = r.match("GET", "rewards/user/*")) != null) return rewards(r, a[0]);
        // centers and classes
        if ((a = r.match("GET", "centers/search")) != null) return centers(r);
        if ((a = r.match("POST", "centers/user/*/link")) != null) return link(r, a[0]);
        if ((a = r.match("GET", "centers/room/user/*")) != null) return linkedCenters(r, a[0]);
        if ((a = r.match("DELETE", "centers/*/user/*/unlinked")) != null) return unlink(r, a[0], a[1]);
        if ((a = r.match("POST", "room/configuration/*")) != null) return joinClass(r, a[0]);
        if ((a = r.match("DELETE", "room/configuration/*/remove")) != null) return leaveClass(r, a[0]);
        throw fail(404, "no such endpoint");
    }

    // ---- accounts and sign-in ----

    Map<String, Object> startSession(Req r, Account a) {
        Session s = new Session();
        s.token = token(); s.user = a.uuid; s.device = r.header("key-device");
        s.expiresAt = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(s.token, s);
        a.lastLoginAt = now();
        return obj("token_user", s.token, "user_uuid", a.uuid, "email", a.email, "url_image", a.photoUrl,
                "expire", expire(s));
    }

    static String expire(Session s) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(s.expiresAt), java.time.ZoneId.systemDefault()).format(TS);
    }

    Account newAccount(String email, int status) {
        Account a = new Account();
        a.uuid = UUID.randomUUID().toString(); a.email = email; a.status = status; a.createdOn = now();
        accounts.put(a.uuid, a);
        return a;
    }

    /** The provider token is taken as proof of the e-mail (no provider here to ask); a new e-mail gets an account. */
    Res socialSignIn(Req r) {
        keys(r, "AL");
        JsonObject body = r.json();
        String email = email(body);
        required(body, "user_tok");
        Account a = find(email);
        if (a == null) a = newAccount(email, 2);
        a.status = 2;
        if (a.createdOn == null) a.createdOn = now();
        if (a.emailVerifiedAt == null) a.emailVerifiedAt = now();
        return new Res(200, startSession(r, a));
    }

    Res login(Req r, String uuid) {
        keys(r, "AL");
        Account a = account(uuid);
        String password = required(r.json(), "password");
        if (a.passwordHash == null) throw fail(409, "this user has no password yet");
        if (!a.passwordHash.equals(hash(a.uuid, password))) throw fail(401, "invalid credentials");
        return new Res(200, startSession(r, a));
    }

    Res logout(Req r, String uuid) {
        Account a = owner(r, uuid);
        sessions.remove(r.header("token-user"));
        return new Res(200, obj("result", "logged out", "user_uuid", a.uuid));
    }

    Res setPassword(Req r, String uuid) {
        keys(r, "AL");
        Account a = account(uuid);
        JsonObject body = r.json();
        String password = required(body, "password");
        if (!password.equals(str(body, "password_confirmation"))) throw fail(422, "the password confirmation does not match");
        if (a.passwordHash != null) throw new Fail(409, obj("result", "the user already has a password"));
        a.passwordHash = hash(a.uuid, password);
        a.passwordUpdatedAt = now();
        if (a.createdOn == null) a.createdOn = a.passwordUpdatedAt;     // a pre-registered account is claimed
        a.status = 2;
        return new Res(200, obj("result", "password created"));
    }

    /** A new token for a device that signed in before (no token-user needed). */
    Res refresh(Req r, String uuid) {
        keys(r, "AL");
        Account a = account(uuid);
        String device = r.header("key-device");
        Session old = null;
        for (Session s : sessions.values()) if (s.user.equals(a.uuid) && device != null && device.equals(s.device)) old = s;
        if (old == null) throw fail(401, "no session of this device to refresh");
        sessions.remove(old.token);
        Map<String, Object> login = startSession(r, a);
        return new Res(200, obj("expire", login.get("expire"), "token_user", login.get("token_user")));
    }

    Res forgotPassword(Req r) {
        keys(r, "AL");
        Account a = account(email(r.json()));
        // No mail is sent, even though the answer says so; the request is only counted in
        // resetMailsSent.
        a.resetMailsSent++;
        return new Res(200, obj("result", "We have e-mailed your password reset link to " + a.email));
    }

    Res verificationMail(Req r) {
        keys(r, "L");
        Account a = account(email(r.json()));
        if (a.emailVerifiedAt != null) return new Res(200, obj("result", "email already verified"));
        // No mail is sent; the request is only counted in verificationMailsSent.
        a.verificationMailsSent++;
        return new Res(200, obj("result", "verification link sent"));
    }

    Res addUser(Req r) {
        keys(r, "AL");
        String email = email(r.json());
        Account a = find(email);
        if (a != null) throw new Fail(409, obj("message", "the email has already been taken", "user_uuid", a.uuid));
        a = newAccount(email, 1);
        return new Res(201, obj("email", a.email, "user_uuid", a.uuid));
    }

    /** By e-mail (app) or uuid (SDK): unknown → 404, not an e-mail or uuid at all → 422. */
    Res status(Req r, String who) {
        keys(r, "A");
        Account a = find(who);
        if (a == null) throw fail(EMAIL.matcher(who).matches() || UUID_FORMAT.matcher(who).matches() ? 404 : 422, "user not found");
        return new Res(200, obj("user_uuid", a.uuid, "user_status", a.status, "payment_status", 0,
                "last_login_at", a.lastLoginAt, "password_updated_at", a.passwordUpdatedAt,
                "profile_filled_at", a.profileFilledAt, "email_verified_at", a.emailVerifiedAt,
                "user_created_on", a.createdOn, "pseudonym", a.pseudonym));
    }

    Res photo(Req r, String uuid) {
        Account a = owner(r, uuid);
        String type = String.valueOf(r.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) throw fail(422, "a multipart body is expected");
        Part part = multipart(r.body, type.substring(b + 9).replace("\"", "").split(";")[0].trim()).get("user_image");
        if (part == null || part.data.length == 0) throw fail(422, "the user_image part is required");
        String ext = part.filename != null && part.filename.contains(".")
                ? part.filename.substring(part.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String name = a.uuid + "-" + token().substring(0, 8) + ext;
        files.put(name, part.data);
        fileTypes.put(name, part.type != null ? part.type : "image/jpeg");
        a.photoUrl = r.base() + FILES + name;
        return new Res(200, obj("result", "image uploaded", "url", a.photoUrl));
    }

    Res information(Account a) {
        return new Res(200, obj("user_uuid", a.uuid, "name", a.attributes.get("name"),
                "last_name_1", a.attributes.get("last_name_1"), "last_name_2", a.attributes.get("last_name_2"),
                "email", a.email, "pseudonym", a.pseudonym, "birthday", a.attributes.get("birthday"),
                "sex", a.attributes.get("sex"), "physiological_variables", a.variables));
    }

    Res updateInformation(Req r, String uuid) {
        Account a = owner(r, uuid);
        JsonObject body = r.json();
        for (String k : new String[]{"name", "pseudonym", "last_name_1", "last_name_2", "phone", "birthday", "sex", "user_membership_id"}) {
            String v = str(body, k);
            if (v != null) a.attributes.put(k, v);
        }
        if (a.attributes.containsKey("pseudonym")) a.pseudonym = a.attributes.get("pseudonym");
        a.profileFilledAt = now();
        return new Res(200, obj("result", "information updated"));
    }

    Res addVariables(Req r, String uuid) {
        Account a = owner(r, uuid);
        JsonObject body = r.json();
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"weight", "height", "resting_heart_rate"}) {
            Double d = number(body, k);
            if (d == null || d < 0) throw fail(422, "the " + k + " field is required");
            v.put(k, d);
        }
        a.variables = v;
        Map<String, Object> record = new LinkedHashMap<>(v);
        record.put("datetime", now());
        a.variableHistory.add(record);
        return new Res(201, obj("result", "variables saved"));
    }

    Res variables(Req r, String uuid) {
        Account a = owner(r, uuid);
        LocalDateTime from = parseTime(r.query.get("from_date"), false), to = parseTime(r.query.get("to_date"), true);
        String type = r.query.get("type_variable");
        List<String> names = Arrays.asList("weight", "height", "resting_heart_rate");
        if (type != null && !names.contains(type)) throw fail(422, "type_variable must be one of " + names);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> rec : a.variableHistory) {
            if (!inRange(parseTime((String) rec.get("datetime"), false), from, to)) continue;
            Map<String, Object> out = obj("datetime", rec.get("datetime"));
            for (String n : names) if (type == null || type.equals(n)) out.put(n, num((Double) rec.get(n)));
            data.add(out);
        }
        return new Res(200, obj("data", data));
    }

    /** The SDK's equation indexes; H (effort per bpm) is 100 / the age-predicted maximum heart rate (220 - age)
     *  once the birthday is known, the others keep the SDK's defaults. */
    static Map<String, Object> indexes(Account a) {
        double h = 0.525;
        String birthday = a.attributes.get("birthday");
        try {
            int age = Period.between(LocalDate.parse(String.valueOf(birthday)), LocalDate.now()).getYears();
            if (age > 0 && age < 120) h = 100.0 / (220 - age);
        } catch (DateTimeParseException ignored) {     // no birthday (yet), or not yyyy-MM-dd
        }
        return obj("A", 35.52, "B", 49.0, "C", -6.504, "D", 0.107, "E", 1.0, "F", 414.4, "G", 3.74, "H", Double.valueOf(num(h)));
    }

    Res deleteUser(Req r, String uuid) {
        keys(r, "A");
        Account a = account(uuid);
        accounts.remove(a.uuid);
        sessions.values().removeIf(s -> s.user.equals(a.uuid));
        trainings.values().removeIf(t -> t.user.equals(a.uuid));
        for (Room room : classes.values()) room.participants.remove(a.uuid);
        return new Res(204, null);
    }

    // ---- sensors ----

    static Map<String, Object> sensorJson(Sensor s) {
        return obj("sensor_uuid", s.uuid, "sensor_mac", s.mac, "sensor_name", s.name, "ownership_type", s.ownership,
                "updated_at", s.updatedAt);
    }

    Res sensors(Req r, String uuid) {
        List<Object> data = new ArrayList<>();
        for (Sensor s : owner(r, uuid).sensors.values()) data.add(sensorJson(s));
        return new Res(200, obj("data", data));
    }

    Res addSensor(Req r, String uuid) {
        Account a = owner(r, uuid);
        JsonObject body = r.json();
        String mac = required(body, "mac");
        for (Sensor s : a.sensors.values()) {
            if (s.mac.equalsIgnoreCase(mac)) throw new Fail(409, obj("result", "sensor already linked", "sensor_uuid", s.uuid));
        }
        Sensor s = new Sensor();
        s.uuid = UUID.randomUUID().toString(); s.mac = mac;
        s.name = str(body, "name") != null ? str(body, "name") : mac;
        s.ownership = str(body, "ownership_type") != null ? str(body, "ownership_type") : "owned";
        s.updatedAt = LocalDateTime.now().format(SENSOR_TS);
        a.sensors.put(s.uuid, s);
        return new Res(201, obj("result", "sensor created", "sensor_uuid", s.uuid));
    }

    Res deleteSensor(Req r, String sensor, String uuid) {
        if (owner(r, uuid).sensors.remove(sensor) == null) throw fail(404, "sensor not found");
        return new Res(204, null);
    }

    // ---- trainings ----

    static Map<String, Object> typeJson(TrainingType t) {
        return obj("training_type_uuid", t.uuid, "trainig_name", t.name, "use_heart_rate", t.hr,
                "use_steps", obj("enabled", t.steps, "steps_types", t.stepsTypes), "use_gps", t.gps, "use_cycling", t.cycling);
    }

    Res trainingTypes(Req r) {
        keys(r, "AL");
        session(r);
        List<Object> list = new ArrayList<>();
        for (TrainingType t : types.values()) list.add(typeJson(t));
        return new Res(200, page(r, list, "trainings/type"));
    }

    List<Training> trainingsOf(Account a, Req r) {
        LocalDateTime from = parseTime(r.query.get("from_date"), false), to = parseTime(r.query.get("to_date"), true);
        List<Training> list = new ArrayList<>();
        for (Training t : trainings.values()) if (t.user.equals(a.uuid) && inRange(t.start, from, to)) list.add(t);
        list.sort(Comparator.comparing((Training t) -> t.start));     // oldest first: the app takes the last as the newest
        return list;
    }

    Res trainingList(Req r, String uuid) {
        Account a = owner(r, uuid);
        List<Object> data = new ArrayList<>();
        for (Training t : trainingsOf(a, r)) {
            data.add(obj("device_type", str(t.body, "device_type"), "end", end(t),
                    "groupal_mode", str(t.body, "groupal_mode"), "processed", "1", "start", t.start.format(TS),
                    "summaries", summaries(t), "training_type", typeName(t), "training_uuid", t.uuid));
        }
        return new Res(200, page(r, data, "trainings/user/" + a.uuid));
    }

    Res uploadTraining(Req r, String uuid) {
        Account a = owner(r, uuid);
        JsonObject body = r.json();
        LocalDateTime start = parseTime(required(body, "start"), false);
        parseTime(required(body, "end"), false);
        for (Training t : trainings.values()) {
            if (t.user.equals(a.uuid) && t.start.equals(start)) {
                throw new Fail(409, obj("message", "training already uploaded", "training_uuid", t.uuid));
            }
        }
        if (body.has("summaries") && !body.get("summaries").isJsonArray()) throw fail(422, "summaries must be a list");
        Training t = new Training();
        t.uuid = UUID.randomUUID().toString(); t.user = a.uuid; t.start = start; t.body = body;
        trainings.put(t.uuid, t);
        return new Res(201, obj("result", "training created", "training_uuid", t.uuid));
    }

    Training ownTraining(Req r, String id) {
        keys(r, "AL");
        Session s = session(r);
        Training t = trainings.get(id);
        if (t == null || !t.user.equals(s.user)) throw fail(404, "training not found");
        return t;
    }

    Res deleteTraining(Req r, String id) {
        trainings.remove(ownTraining(r, id).uuid);
        return new Res(204, null);
    }

    Res showTraining(Req r, String id) {
        Training t = ownTraining(r, id);
        TrainingType type = types.get(str(t.body, "training_type_uuid"));
        Double sent = number(t.body, "use_steps");
        int useSteps = sent != null ? sent.intValue() : type != null ? type.steps : 0;
        Map<String, Object> typeInfo = obj("training_name", typeName(t), "step_options",
                str(t.body, "step_options") != null ? str(t.body, "step_options") : (type != null ? type.stepsTypes : null),
                "use_steps", useSteps, "use_heart_rate", type != null ? type.hr : 1,
                "use_gps", type != null ? type.gps : 0, "use_cycling", type != null ? type.cycling : 0);
        List<Object> hr = new ArrayList<>(), steps = new ArrayList<>();
        JsonObject records = t.body.has("records") && t.body.get("records").isJsonObject() ? t.body.getAsJsonObject("records") : new JsonObject();
        for (JsonElement e : array(records, "hr_derived_records")) {
            JsonObject o = e.getAsJsonObject();
            hr.add(obj("timestamp", str(o, "timestamp"), "effort", str(o, "effort"), "heart_rate", str(o, "heart_rate"),
                    "heart_rate_variability", str(o, "heart_rate_variability"), "calories", str(o, "calories")));
        }
        for (JsonElement e : array(records, "steps_derived_records")) {
            JsonObject o = e.getAsJsonObject();
            steps.add(obj("timestamp", str(o, "timestamp"), "steps", str(o, "steps"), "cadence", str(o, "cadence")));
        }
        Number groupal = number(t.body, "groupal_mode");
        return new Res(200, obj("start", t.start.format(TS), "end", end(t), "device_type", str(t.body, "device_type"),
                "groupal_mode", groupal != null ? groupal.intValue() : 0, "training_type", typeInfo,
                "sensor", str(t.body, "sensorName"), "records", obj("hr_derived_records", hr, "steps_derived_records", steps),
                "summaries", summaries(t), "rewards", obj("calories_points", num(points(t)))));
    }

    static String end(Training t) { return parseTime(str(t.body, "end"), false).format(TS); }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    String typeName(Training t) {
        String name = str(t.body, "training_type");
        TrainingType type = types.get(str(t.body, "training_type_uuid"));
        return name != null ? name : type != null ? type.name : types.get(DEFAULT_TRAINING_TYPE).name;
    }

    /** The uploaded summary values, by summary id. */
    static Map<Integer, Double> values(Training t) {
        Map<Integer, Double> m = new HashMap<>();
        for (JsonElement e : array(t.body, "summaries")) {
            JsonObject o = e.getAsJsonObject();
            Double id = number(o, "summary_type_id"), v = number(o, "value");
            if (id != null && v != null) m.put(id.intValue(), v);
        }
        return m;
    }

    /** The summaries of one training under the names the lists use: "calories" → calories_tot,
     *  "time" → duration_time_tot, "effort.max" → effort_max, "steps.zone.two" → z2_steps_tot,
     *  "cadence.zone.one" → z1_cadence_avg. Time falls back to the uploaded duration. */
    Map<String, Object> summaries(Training t) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<Integer, Double> e : values(t).entrySet()) {
            String key = summaryKeys.get(e.getKey());
            if (key != null) out.put(summaryName(key), num(e.getValue()));
        }
        Double duration = number(t.body, "duration");
        if (!out.containsKey("duration_time_tot") && duration != null) out.put("duration_time_tot", num(duration));
        return out;
    }

    static String summaryName(String key) {
        String[] p = key.split("\\.");
        String type = p[0].equals("heartrate") ? "heart_rate" : p[0];
        if (p.length == 1) return type.equals("time") ? "duration_time_tot" : type + "_tot";
        if (p[1].equals("zone")) return "z" + (ZONES.indexOf(p[2]) + 1) + "_" + type + (type.equals("cadence") ? "_avg" : "_tot");
        return type + "_" + p[1];
    }

    /** Reward points of a training: one per kilocalorie burnt. */
    double points(Training t) {
        for (Map.Entry<Integer, Double> e : values(t).entrySet()) {
            if ("calories".equals(summaryKeys.get(e.getKey()))) return e.getValue();
        }
        return 0;
    }

    /** One summary over the user's trainings in the range: totals add up, .max/.min/.avg (and cadence zones,
     *  which are averages) combine as such. */
    Res summary(Req r, String id, String uuid) {
        Account a = owner(r, uuid);
        int summaryId;
        try {
            summaryId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw fail(422, "the summary id must be a number");
        }
        String key = summaryKeys.get(summaryId);
        if (key == null) throw fail(404, "summary not found");
        List<Double> vs = new ArrayList<>();
        for (Training t : trainingsOf(a, r)) {
            Double v = values(t).get(summaryId);
            if (v != null) vs.add(v);
        }
        double result = 0;
        if (!vs.isEmpty()) {
            if (key.endsWith(".max")) result = Collections.max(vs);
            else if (key.endsWith(".min")) result = Collections.min(vs);
            else {
                for (double v : vs) result += v;
                if (key.endsWith(".avg") || key.startsWith("cadence.zone")) result /= vs.size();
            }
        }
        return new Res(200, obj("result", Double.valueOf(num(result))));
    }

    Res rewards(Req r, String uuid) {
        Account a = owner(r, uuid);
        List<Object> data = new ArrayList<>();
        for (Training t : trainingsOf(a, r)) data.add(obj("calories_points", num(points(t)), "training_uuid", t.uuid));
        return new Res(200, obj("data", data));
    }

    // ---- centers, links and classes ----

    Res centers(Req r) {
        keys(r, "AL");
        session(r);
        List<Object> list = new ArrayList<>();
        for (Branch b : branches.values()) {
            List<Object> rooms = new ArrayList<>();
            for (Room room : b.rooms) {
                rooms.add(obj("description", room.description, "name", room.name,
                        "required_confirmation", b.confirmation ? 1 : 0, "uuid", room.uuid));
            }
            list.add(obj("branch_description", b.description, "branch_name", b.name, "branch_uuid", b.uuid,
                    "chain_name", b.chainName, "chain_uuid", b.chainUuid,
                    "contacts", List.of(obj("name", b.name + " desk", "email", "desk@example.com", "phone", "+34 900 000 000")),
                    "lang_types", 1, "measurement_system", "metric", "multimedia", new ArrayList<>(), "rooms", rooms,
                    "location", obj("address_line_1", b.address, "address_line_2", b.city, "address_line_3", "Spain",
                            "location_point", b.point)));
        }
        return new Res(200, page(r, list, "centers/search"));
    }

    Res link(Req r, String uuid) {
        Account a = owner(r, uuid);
        Branch b = branches.get(required(r.json(), "branch_uuid"));
        if (b == null) throw fail(404, "center not found");
        String status = a.links.get(b.uuid);
        if (status != null) return new Res(200, obj("branch_uuid", b.uuid, "status", status));
        status = b.confirmation ? "pending" : "link";
        a.links.put(b.uuid, status);
        return new Res(201, obj("branch_uuid", b.uuid, "status", status));
    }

    /** The linked branches; a pending link shows no rooms yet. */
    Res linkedCenters(Req r, String uuid) {
        Account a = owner(r, uuid);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> l : a.links.entrySet()) {
            Branch b = branches.get(l.getKey());
            List<Object> rooms = new ArrayList<>();
            if (l.getValue().equals("link")) for (Room room : b.rooms) rooms.add(roomJson(room));
            list.add(obj("chain", obj("chain_uuid", b.chainUuid, "chain_name", b.chainName,
                    "branch", obj("uuid", b.uuid, "name", b.name, "status", l.getValue(), "rooms", rooms))));
        }
        return new Res(200, page(r, list, "centers/room/user/" + a.uuid));
    }

    /** remote_state: 0 waiting to start, 1 running, 2 finished. */
    static int remoteState(Room room) {
        long now = System.currentTimeMillis();
        return now < room.startsAt ? 0 : now < room.startsAt + room.duration * 60_000L ? 1 : 2;
    }

    static Map<String, Object> roomJson(Room room) {
        boolean remote = room.configurationUuid != null;
        return obj("id", room.id, "uuid", room.uuid, "name", room.name, "status", "active", "description", room.description,
                "type_room", remote ? "remote" : "local", "training_type", room.type.name, "training_type_uuid", room.type.uuid,
                "configuration_uuid", room.configurationUuid, "channel", remote ? "class-" + room.configurationUuid : null,
                "duration", room.duration, "capacity", room.capacity, "class_delay", room.classDelay,
                "data_order", "hr,effort,calories,steps", "use_steps", room.type.steps, "step_options", room.type.stepsTypes,
                "remote_state", remote ? remoteState(room) : null);
    }

    Res unlink(Req r, String branch, String uuid) {
        Account a = owner(r, uuid);
        if (a.links.remove(branch) == null) throw fail(404, "not linked to this center");
        for (Room room : branches.get(branch).rooms) room.participants.remove(a.uuid);
        return new Res(204, null);
    }

    /** The class of a configuration uuid, as seen by a user: unknown or not of a linked center → 404,
     *  banned → 403, over → 410. */
    Room classFor(String config, Account a) {
        Room room = classes.get(config);
        if (room == null || a == null || !"link".equals(a.links.get(room.branch.uuid))) throw fail(404, "class not found");
        if (room.bannedEmails.contains(a.email.toLowerCase())) throw fail(403, "user banned from this class");
        if (remoteState(room) == 2) throw fail(410, "class has finished");
        return room;
    }

    static String waitingSeconds(Room room) {
        return String.valueOf(Math.max(0, (room.startsAt - System.currentTimeMillis() + 999) / 1000));
    }

    /** 201 added; 307 already in the class (same answer, as the SDK reads it from the error body); 422 full. */
    Res joinClass(Req r, String config) {
        keys(r, "AL");
        Session s = session(r);
        String user = str(r.json(), "user_uuid");
        if (user != null && !user.equals(s.user)) throw fail(401, "token-user does not belong to this user");
        Room room = classFor(config, accounts.get(s.user));
        boolean inside = room.participants.containsKey(s.user);
        if (!inside && room.participants.size() >= room.capacity) {
            throw new Fail(422, obj("result", "full", "remaining_waiting_seconds", waitingSeconds(room), "remaining_places", "0"));
        }
        if (!inside) room.participants.put(s.user, new JsonObject());
        return new Res(inside ? 307 : 201, obj("result", "added", "remaining_waiting_seconds", waitingSeconds(room),
                "remaining_places", String.valueOf(room.capacity - room.participants.size())));
    }

    Res leaveClass(Req r, String config) {
        keys(r, "AL");
        Session s = session(r);
        Room room = classes.get(config);
        if (room == null || room.participants.remove(s.user) == null) throw fail(404, "user not in this class");
        return new Res(200, obj("result", "removed", "user_uuid", s.user));
    }

    // ---- /remote/ ----

    Res remote(Req r) {
        String[] a = r.match("POST", "measurements/class/*");
        if (a == null) throw fail(404, "no such endpoint");
        keys(r, "A");
        JsonObject body = r.json();
        Account user = accounts.get(required(body, "user_uuid"));
        Room room = classFor(a[0], user);
        if (!room.participants.containsKey(user.uuid)) throw fail(404, "user not in this class");
        body.addProperty("received_at", now());
        room.participants.put(user.uuid, body);
        room.measurements++;
        return new Res(201, obj("result", "received", "remaining_waiting_seconds", Integer.parseInt(waitingSeconds(room))));
    }

    // ---- log sink and files ----

    Res elastic(Req r) {
        JsonElement doc;
        try {
            doc = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw fail(400, "not JSON");
        }
        if (!doc.isJsonObject()) throw fail(400, "a JSON object is expected");
        elasticLogs.add(doc);
        // The _id is a running count of the documents received, starting at 1. Elasticsearch gives
        // a generated random id on _doc and also answers with _version, _shards, _seq_no and
        // _primary_term, which this answer lacks.
        return new Res(201, obj("_index", "logs", "_id", String.valueOf(elasticLogs.size()), "result", "created"));
    }

    Res file(String name) {
        byte[] data = files.get(name);
        if (data == null) throw fail(404, "file not found");
        return new Res(200, data, fileTypes.get(name));
    }

    // ---- multipart/form-data ----

    static final class Part { String filename, type; byte[] data; }

    static Map<String, Part> multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);      // one char per byte
        Map<String, Part> parts = new HashMap<>();
        String delimiter = "--" + boundary;
        for (int at = text.indexOf(delimiter), next; at >= 0 && !text.startsWith("--", at + delimiter.length()); at = next) {
            next = text.indexOf(delimiter, at + delimiter.length());
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            Part p = new Part();
            String name = null;
            for (String line : text.substring(at + delimiter.length(), headersEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            p.data = text.substring(headersEnd + 4, Math.max(headersEnd + 4, next - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) parts.put(name, p);
        }
        return parts;
    }

    static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }
}
