/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (JDK HttpServer) that answers every endpoint of com.library.net.http.ApiService from
 * the catalogue (catalog.json) and the state it keeps in memory: visitors, accounts, tokens, SMS
 * codes, profiles, coins and cash, welfare tasks, the box, collects, history, praises, unlocks, VIP
 * and unlock orders (unpaid until payOrder is called), withdrawals, invites, feedback and uploads.
 * It also serves pictures, the novel (.txt) and the comic (.epub), with Range support.
 *
 * Start it with new BackendServer().start(), which returns its base URL; the other public methods
 * let tests read and drive the state (SMS codes, paying orders, the app version ...).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import backend.Catalog.Title;

public final class BackendServer {

    static final int OK = 200;
    static final int FAIL = 500;
    static final int TOKEN_INVALID = 401;
    static final int NOT_MEMBER = 403;
    /** A wrong code when binding a phone (500 there means the phone is bound to another account). */
    static final int WRONG_CODE = 400;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** An answer other than success: its code and message. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        final int id;
        int userType;
        String deviceId;
        String userName;
        String password;
        /** The 6-digit passcode set at registration, which a password reset must give. */
        String command;
        String phone;
        String wxCode;
        String nickName;
        String avatar;
        String sex;
        String birthday;
        long vipUntil;
        /** The Alipay auth code the account was bound with; null while no Alipay account is bound. */
        String aliAuthCode;
        int inviterId;
        LocalDateTime created;
        long cashCents;
        int coins;
        boolean newUserClaimed;
        boolean personalRewarded;
        long boxNextAt;
        final Set<LocalDate> signed = new HashSet<>();
        /** Counters of a day: "date|name". */
        final Map<String, Integer> daily = new HashMap<>();
        /** Collected title ids, oldest first. */
        final LinkedHashMap<Integer, LocalDateTime> collects = new LinkedHashMap<>();
        /** Praised episodes "titleId:index", oldest first. */
        final LinkedHashMap<String, LocalDateTime> praises = new LinkedHashMap<>();
        /** Last watched episode per title. */
        final LinkedHashMap<Integer, History> history = new LinkedHashMap<>();
        final Set<Integer> unlockedAll = new HashSet<>();
        final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

        User(int id, int userType, LocalDateTime created) {
            this.id = id;
            this.userType = userType;
            this.created = created;
        }
    }

    static final class History {
        int index;
        String episode;
        int playerId;
        int seconds;
        LocalDateTime time;
    }

    static final class Order {
        String no;
        int userId;
        /** VIP or UNLOCK. */
        String kind;
        int vipId;
        int titleId;
        boolean all;
        int episodeIndex;
        String payType;
        long cents;
        boolean paid;
        LocalDateTime created;
        LocalDateTime paidAt;
    }

    static final class Withdrawal {
        int id;
        int userId;
        long cents;
        /** 0 pending, 1 approved, 2 rejected. */
        int status;
        String remark;
        LocalDateTime time;
    }

    static final class Fund {
        int userId;
        /** 1 coins, 2 cash (cents). */
        int kind;
        long amount;
        String title;
        /** ADD or SUB. */
        String op;
        /** The invited user this income came from, 0 for none. */
        int fromUserId;
        LocalDateTime time;
    }

    /** One request: its method, path, query, headers and JSON body. */
    static final class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String token;
        String deviceId;
        String versionCode;
        String contentType;
        byte[] bytes;
        JsonElement json;

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private final Catalog catalog = new Catalog();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private Clock clock = Clock.systemDefaultZone();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> quickLoginPhones = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<Fund> funds = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> cooperations = new ArrayList<>();
    private final List<Map<String, Object>> adRecords = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    private final Map<Integer, Integer> searches = new HashMap<>();
    private final Map<Integer, Integer> shares = new HashMap<>();
    private final Set<String> hiddenPictureAds = new HashSet<>();
    private final Set<String> media = new HashSet<>();
    private final Object answers = new Object();
    private boolean held;
    private int nextUserId = 1001;
    private int nextOrder = 1;
    private int versionCode = 330;
    private String versionName = "3.3.0";
    private boolean forceUpdate;

    // ---------------------------------------------------------------- start, stop and test API

    /**
     * Starts the server on a free port of 127.0.0.1 and returns its base URL, ending in "/".
     */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "backend");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Holds the answers back (true) until let go (false), as a slow network does. */
    public void hold(boolean held) {
        synchronized (answers) {
            this.held = held;
            answers.notifyAll();
        }
    }

    public String url() {
        return baseUrl;
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The user id a token belongs to, or 0. */
    public synchronized int userId(String token) {
        Integer id = tokens.get(token);
        return id == null ? 0 : id;
    }

    /** A registered account with this phone (made if there is none), signed in: its token. */
    public synchronized String loginAs(String phone) {
        User user = findUser(u -> phone.equals(u.phone));
        if (user == null) {
            user = newUser(1, null);
            user.phone = phone;
        }
        return issueToken(user);
    }

    /** A new account with this phone, registered through the invite of inviterId, signed in: its token. */
    public synchronized String loginAs(String phone, int inviterId) {
        User user = newUser(1, String.valueOf(inviterId));
        user.phone = phone;
        return issueToken(user);
    }

    public synchronized int coins(int userId) {
        return users.get(userId).coins;
    }

    /** Today's count of a welfare task of this user: SHORT minutes watched, AD views, NOVEL, COMIC ... */
    public synchronized int today(int userId, String counter) {
        return daily(users.get(userId), counter);
    }

    /** The shares recorded for a title. */
    public synchronized int shares(int titleId) {
        return shares.getOrDefault(titleId, 0);
    }

    /** Cash in yuan, as text like "1.30". */
    public synchronized String cash(int userId) {
        return yuan(users.get(userId).cashCents);
    }

    /** The URLs of the videos served (to a player or to the app's caching proxy). */
    public synchronized Set<String> media() {
        return new HashSet<>(media);
    }

    /** Numbers of the orders placed, oldest first. */
    public synchronized List<String> orders() {
        List<String> list = new ArrayList<>();
        for (Order order : orders) {
            list.add(order.no);
        }
        return list;
    }

    /** Marks an order paid, as the pay platform would, and grants what it bought. */
    public synchronized void payOrder(String orderNo) {
        for (Order order : orders) {
            if (order.no.equals(orderNo) && !order.paid) {
                paid(order);
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order " + orderNo);
    }

    /** Makes a newer app version available. */
    public synchronized void setAppVersion(int versionCode, String versionName, boolean force) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.forceUpdate = force;
    }

    /** Lets one-tap login with this verify token sign in the account of this phone. */
    public synchronized void setQuickLoginPhone(String verifyToken, String phone) {
        quickLoginPhones.put(verifyToken, phone);
    }

    /** Sets an ad switch (type, page) such as ("OPEN", "OPEN_APP_ID") to a value such as "0". */
    public synchronized void setAdConfig(String type, String page, String value) {
        catalog.root.getAsJsonObject("adConfig").getAsJsonObject(type).addProperty(page, value);
    }

    public synchronized void setSwitch(String name, boolean value) {
        catalog.root.getAsJsonObject("switch").addProperty(name, value);
    }

    /** Leaves the picture ad of a page (a flag such as "COLLECT_PAGE") out of the answers, or puts it back. */
    public synchronized void setPictureAd(String flag, boolean shown) {
        if (shown) {
            hiddenPictureAds.remove(flag);
        } else {
            hiddenPictureAds.add(flag);
        }
    }

    /** Sets a platform setting such as ("customerType", "1") or ("customerUrl", url). */
    public synchronized void setPlatform(String name, String value) {
        catalog.root.getAsJsonObject("platform").addProperty(name, value);
    }

    /** Approves (true) or rejects a withdrawal; a rejection gives the cash back. */
    public synchronized void reviewWithdrawal(int withdrawalId, boolean approve, String remark) {
        for (Withdrawal w : withdrawals) {
            if (w.id == withdrawalId && w.status == 0) {
                w.status = approve ? 1 : 2;
                w.remark = remark;
                if (!approve) {
                    cash(users.get(w.userId), w.cents, "提现退回", "ADD", 0);
                }
            }
        }
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, Object>> cooperations() {
        return new ArrayList<>(cooperations);
    }

    /** Ad impressions and clicks reported: type, adId, userId. */
    public synchronized List<Map<String, Object>> adRecords() {
        return new ArrayList<>(adRecords);
    }

    /** The bytes of a file uploaded to this URL, or null. */
    public synchronized byte[] upload(String url) {
        return uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** The titles a user collected, oldest first. */
    public synchronized List<Integer> collects(int userId) {
        return new ArrayList<>(users.get(userId).collects.keySet());
    }

    /** The episodes a user praised, as "titleId:episodeIndex", oldest first. */
    public synchronized List<String> praises(int userId) {
        return new ArrayList<>(users.get(userId).praises.keySet());
    }

    /** A user's watch history: "titleId:episodeIndex" of the last episode of each title, oldest first. */
    public synchronized List<String> history(int userId) {
        List<String> list = new ArrayList<>();
        users.get(userId).history.forEach((id, h) -> list.add(id + ":" + h.index));
        return list;
    }

    /** The clock that days, meal times and the box timer follow. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (answers) {
                while (held) {
                    try {
                        answers.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("api/") || path.equals("file/upload")) {
                Req req = new Req();
                req.method = exchange.getRequestMethod();
                req.path = path;
                req.token = exchange.getRequestHeaders().getFirst("token");
                req.deviceId = exchange.getRequestHeaders().getFirst("deviceId");
                req.versionCode = exchange.getRequestHeaders().getFirst("versionCode");
                req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            req.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                        }
                    }
                }
                try (InputStream in = exchange.getRequestBody()) {
                    req.bytes = in.readAllBytes();
                }
                if (req.contentType != null && req.contentType.contains("json") && req.bytes.length > 0) {
                    req.json = JsonParser.parseString(new String(req.bytes, StandardCharsets.UTF_8));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                synchronized (this) {
                    try {
                        Object data = api(req);
                        answer.put("code", OK);
                        answer.put("msg", req.path.equals("file/upload") ? data : "success");
                        answer.put("data", req.path.equals("file/upload") ? null : data);
                    } catch (Fail fail) {
                        answer.put("code", fail.code);
                        answer.put("msg", fail.getMessage());
                        answer.put("data", null);
                    }
                }
                send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
            } else if (path.equals("djx/drama")) {
                send(exchange, 200, "application/json; charset=UTF-8", djxDramas(exchange.getRequestURI().getRawQuery()), null);
            } else {
                serveFile(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            exchange.close();
        }
    }

    /** The drama SDK stand-in's own fetch: the SDK dramas (by their SDK id), all or those asked for. */
    private synchronized byte[] djxDramas(String query) {
        Set<String> ids = new HashSet<>();
        if (query != null && query.startsWith("ids=")) {
            ids.addAll(List.of(decode(query.substring(4)).split(",")));
        }
        List<Object> list = new ArrayList<>();
        for (Title t : catalog.titles) {
            if (t.thirdPlayId != 0 && (ids.isEmpty() || ids.contains(String.valueOf(t.thirdPlayId)))) {
                list.add(obj("id", t.thirdPlayId, "title", t.name, "total", t.episodes.size(),
                        "cover_image", cover(t), "desc", t.desc, "type", t.classify));
            }
        }
        return gson.toJson(list).getBytes(StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, String range) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", range);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Pictures (img/...), the novel and comic (files/book, files/comic), videos (media/...) and uploads (files/upload). */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("com/files/")) {
            path = path.substring(4);
        }
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith("img/") && path.endsWith(".png")) {
            body = Catalog.png(90, 120, Catalog.color(path.hashCode()));
            type = "image/png";
        } else if (path.startsWith("files/book/") && path.endsWith(".txt")) {
            Title t = catalog.title(number(path.substring(11, path.length() - 4)));
            if (t != null && !t.chapters.isEmpty()) {
                body = Catalog.txt(t);
                type = "text/plain; charset=UTF-8";
            }
        } else if (path.startsWith("files/comic/") && path.endsWith(".epub")) {
            Title t = catalog.title(number(path.substring(12, path.length() - 5)));
            if (t != null && !t.pages.isEmpty()) {
                body = Catalog.epub(t);
                type = "application/epub+zip";
            }
        } else if (path.startsWith("media/") && path.endsWith(".mp4")) {
            // A video stands in as a few KB of bytes of its own (no real frames: nothing here decodes it).
            body = new byte[4096];
            new Random(path.hashCode()).nextBytes(body);
            type = "video/mp4";
            synchronized (this) {
                media.add(baseUrl + path);
            }
        } else if (path.startsWith("files/upload/")) {
            synchronized (this) {
                body = uploads.get(path.substring(13));
            }
        } else if (path.startsWith("files/app/") && path.endsWith(".apk")) {
            synchronized (this) {
                if (path.equals("files/app/" + versionName + ".apk")) {
                    body = Catalog.apk(versionCode, versionName);
                    type = "application/vnd.android.package-archive";
                }
            }
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0].trim());
            int to = bounds[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1].trim()), body.length - 1);
            if (from >= body.length) {
                send(exchange, 416, type, new byte[0], "bytes */" + body.length);
                return;
            }
            byte[] part = java.util.Arrays.copyOfRange(body, from, to + 1);
            send(exchange, 206, type, part, "bytes " + from + "-" + to + "/" + body.length);
            return;
        }
        send(exchange, 200, type, body, null);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- API

    private Object api(Req r) throws Fail {
        JsonObject b = r.body();
        switch (r.method + " " + r.path) {
            // App configuration
            case "GET api/app/switch": {
                JsonObject map = catalog.root.getAsJsonObject("switch").deepCopy();
                map.addProperty("indexTipImg", baseUrl + "img/tip.png");
                return map;
            }
            case "GET api/app/platform": {
                User u = user(r);
                JsonObject map = catalog.root.getAsJsonObject("platform").deepCopy();
                map.addProperty("shareUrl", baseUrl + "share?inviter=" + (u != null ? u.id : 0));
                map.addProperty("shareImg", baseUrl + "img/share.png");
                map.addProperty("customerImg", baseUrl + "img/customer.png");
                map.addProperty("rankImg", baseUrl + "img/rank.png");
                map.addProperty("filingUrl", baseUrl + "filing");
                return map;
            }
            case "GET api/app/version":
                return obj("veriosnNum", versionCode, "versionName", versionName,
                        "isUpdate", r.versionCode != null && versionCode > number(r.versionCode) ? 1 : 0, "isForce", forceUpdate ? 1 : 0,
                        "loadUrl", baseUrl + "files/app/" + versionName + ".apk");
            case "POST api/app/config": {
                JsonElement value = catalog.root.getAsJsonObject("configValues").get(str(b, "key"));
                if (value == null) {
                    throw new Fail(FAIL, "配置不存在");
                }
                return value.getAsString();
            }
            case "GET api/ad/config":
                return adConfig();
            case "GET api/ad/pictures":
                return pictureAds();
            case "GET api/ad/ids":
                return adIds();
            case "POST api/ad/record": {
                User u = user(r);
                adRecords.add(obj("type", num(b, "type", 0), "adId", str(b, "adId"), "userId", u != null ? u.id : 0));
                return null;
            }

            // Account
            case "POST api/user/visitor": {
                User u = r.deviceId == null ? null
                        : findUser(x -> x.userType == 0 && r.deviceId.equals(x.deviceId));
                if (u == null) {
                    u = newUser(0, null);
                    u.deviceId = r.deviceId;
                }
                return obj("token", issueToken(u), "id", u.id);
            }
            case "GET api/user/info":
                return userInfo(auth(r));
            case "POST api/user/sms": {
                String phone = str(b, "phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail(FAIL, "请输入正确的手机号");
                }
                smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return null;
            }
            case "POST api/user/login/phone": {
                String phone = str(b, "phone");
                checkSms(phone, str(b, "code"));
                User u = findUser(x -> phone.equals(x.phone));
                if (u == null) {
                    u = newUser(1, r.query.get("recommend"));
                    u.phone = phone;
                }
                return issueToken(u);
            }
            case "POST api/user/login/wx": {
                String code = str(b, "code");
                if (code.isEmpty()) {
                    throw new Fail(FAIL, "微信授权失败");
                }
                User u = findUser(x -> code.equals(x.wxCode));
                if (u == null) {
                    u = newUser(1, r.query.get("recommend"));
                    u.wxCode = code;
                    u.nickName = "微信用户" + u.id;
                }
                return issueToken(u);
            }
            case "POST api/user/login/auth-token":
                return obj("Model", "auth-" + Long.toHexString(random.nextLong()));
            case "POST api/user/login/quick": {
                String phone = quickLoginPhones.get(str(b, "verifyToken"));
                if (phone == null) {
                    throw new Fail(FAIL, "一键登录失败，请使用其他方式登录");
                }
                User u = findUser(x -> phone.equals(x.phone));
                if (u == null) {
                    u = newUser(1, r.query.get("recommend"));
                    u.phone = phone;
                }
                return issueToken(u);
            }
            case "POST api/user/login": {
                String name = str(b, "userName");
                String password = str(b, "password");
                User u = findUser(x -> name.equals(x.userName) && password.equals(x.password));
                if (u == null) {
                    throw new Fail(FAIL, "账号或密码错误");
                }
                return issueToken(u);
            }
            case "POST api/user/register": {
                String name = str(b, "userName");
                checkPassword(name, str(b, "password"), str(b, "command"));
                if (findUser(x -> name.equals(x.userName)) != null) {
                    throw new Fail(FAIL, "该账号已注册");
                }
                User u = newUser(1, r.query.get("recommend"));
                u.userName = name;
                u.password = str(b, "password");
                u.command = str(b, "command");
                return null;
            }
            case "POST api/user/password/reset": {
                String name = str(b, "userName");
                checkPassword(name, str(b, "password"), str(b, "command"));
                User u = findUser(x -> name.equals(x.userName));
                if (u == null) {
                    throw new Fail(FAIL, "账号不存在");
                }
                if (!str(b, "command").equals(u.command)) {
                    throw new Fail(FAIL, "密码口令错误");
                }
                u.password = str(b, "password");
                return null;
            }
            case "POST api/user/phone/bind": {
                User u = auth(r);
                String phone = str(b, "phone");
                try {
                    checkSms(phone, str(b, "code"));
                } catch (Fail wrong) {
                    throw new Fail(WRONG_CODE, wrong.getMessage());
                }
                if (findUser(x -> x != u && phone.equals(x.phone)) != null) {
                    throw new Fail(FAIL, "该手机号已绑定其他账号");
                }
                u.phone = phone;
                return r.token;
            }
            case "POST api/user/ali/bind": {
                User u = member(r);
                String code = str(b, "authCode");
                if (code.isEmpty()) {
                    throw new Fail(FAIL, "支付宝授权失败");
                }
                u.aliAuthCode = code;
                return true;
            }
            case "POST api/user/logout":
                auth(r);
                tokens.remove(r.token);
                return null;
            case "POST api/user/logoff": {
                User u = member(r);
                users.remove(u.id);
                tokens.values().removeIf(id -> id == u.id);
                return null;
            }
            case "POST api/user/update": {
                User u = auth(r);
                if (b.has("nickName") && !b.get("nickName").isJsonNull()) u.nickName = str(b, "nickName");
                if (b.has("avatar") && !b.get("avatar").isJsonNull()) u.avatar = str(b, "avatar");
                if (b.has("birthday") && !b.get("birthday").isJsonNull()) u.birthday = str(b, "birthday");
                if (b.has("sex") && !b.get("sex").isJsonNull()) u.sex = str(b, "sex");
                if (!u.personalRewarded && u.userType != 0 && u.nickName != null && u.avatar != null
                        && u.birthday != null && u.sex != null) {
                    u.personalRewarded = true;
                    coins(u, welfareCfg("PERSONAL_DATA").get("rewardCoin").getAsInt(), welfareName("PERSONAL_DATA"));
                }
                return null;
            }
            case "POST file/upload":
                return upload(r);
            case "POST api/user/feedback":
            case "POST api/user/cooperate": {
                if (str(b, "content").trim().isEmpty()) {
                    throw new Fail(FAIL, "请填写内容");
                }
                User u = user(r);
                Map<String, Object> item = obj("content", str(b, "content"), "img", str(b, "img"), "name", str(b, "name"),
                        "phone", str(b, "phone"), "type", num(b, "type", 0), "userId", u != null ? u.id : 0);
                (r.path.endsWith("feedback") ? feedbacks : cooperations).add(item);
                return null;
            }

            // Articles and help
            case "GET api/article/about":
                return catalog.root.get("about");
            case "POST api/article": {
                JsonElement content = catalog.root.getAsJsonObject("articles").get(str(b, "essayEnum"));
                if (content == null) {
                    throw new Fail(FAIL, "内容不存在");
                }
                return obj("content", content.getAsString());
            }
            case "GET api/article/help": {
                List<Object> list = new ArrayList<>();
                for (JsonElement group : catalog.root.getAsJsonArray("help")) {
                    List<Object> questions = new ArrayList<>();
                    for (JsonElement q : group.getAsJsonObject().getAsJsonArray("questions")) {
                        questions.add(obj("name", str(q.getAsJsonObject(), "name"),
                                "content", str(q.getAsJsonObject(), "content"), "status", 0));
                    }
                    list.add(obj("name", str(group.getAsJsonObject(), "name"), "helpList", questions));
                }
                return list;
            }

            // VIP, orders and cash
            case "POST api/vip/page":
                return page(catalog.root.getAsJsonArray("vipPlans").asList(), b);
            case "GET api/pay/types":
                return catalog.root.get("payTypes");
            case "POST api/vip/open": {
                User u = member(r);
                JsonObject plan = vipPlan(num(b, "vipId", 0));
                if (plan == null) {
                    throw new Fail(FAIL, "会员套餐不存在");
                }
                Order order = order(u, "VIP", str(b, "payTypeEnum"), cents(str(plan, "price")));
                order.vipId = plan.get("id").getAsInt();
                return orderInfo(order, str(plan, "name"));
            }
            case "POST api/short/buy": {
                User u = member(r);
                Title t = catalog.title(num(b, "shortId", 0));
                if (t == null || !t.paid()) {
                    throw new Fail(FAIL, "该剧无需购买");
                }
                boolean all = b.has("allUnlock") && b.get("allUnlock").getAsBoolean();
                int index = all ? 0 : number(str(b, "episodeIndex"));
                if (!all && !locked(t, index, u)) {
                    throw new Fail(FAIL, "该集已解锁");
                }
                Order order = order(u, "UNLOCK", str(b, "payTypeEnum"), cents(all ? t.unlockAll : t.unlockOne));
                order.titleId = t.id;
                order.all = all;
                order.episodeIndex = index;
                return orderInfo(order, t.name + (all ? " 全集" : " " + t.episodes.get(index)));
            }
            case "POST api/order/recharge":
            case "POST api/order/unlock": {
                User u = auth(r);
                boolean vip = r.path.endsWith("recharge");
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.userId == u.id && o.paid && o.kind.equals(vip ? "VIP" : "UNLOCK")) {
                        String payName = "ALI".equals(o.payType) ? "支付宝" : "微信";
                        if (vip) {
                            list.add(obj("amount", yuan(o.cents), "payName", payName, "payMethod", o.payType,
                                    "vipName", str(vipPlan(o.vipId), "name"), "time", TIME.format(o.paidAt)));
                        } else {
                            list.add(obj("payAmount", yuan(o.cents), "payMethod", o.payType, "payName", payName,
                                    "shortName", catalog.title(o.titleId).name, "shortSubIndex", o.episodeIndex,
                                    "isAllUnlock", o.all, "createTime", TIME.format(o.paidAt)));
                        }
                    }
                }
                return page(list, b);
            }
            case "POST api/withdraw/configs": {
                User u = user(r);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : catalog.root.getAsJsonArray("withdrawals")) {
                    JsonObject option = e.getAsJsonObject();
                    boolean forNew = option.get("isNew").getAsInt() == 1;
                    if (!forNew || u == null || !usedNewWithdrawal(u)) {
                        list.add(obj("id", option.get("id").getAsInt(), "withdrawalAmount", str(option, "withdrawalAmount"),
                                "isNew", forNew ? 1 : 0, "isCheck", false));
                    }
                }
                return page(list, b);
            }
            case "POST api/withdraw/add": {
                User u = member(r);
                JsonObject option = null;
                for (JsonElement e : catalog.root.getAsJsonArray("withdrawals")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == num(b, "withdrawalConfigId", 0)) {
                        option = e.getAsJsonObject();
                    }
                }
                if (option == null) {
                    throw new Fail(FAIL, "请选择提现金额");
                }
                if (u.aliAuthCode == null) {
                    throw new Fail(FAIL, "请先绑定支付宝");
                }
                if (option.get("isNew").getAsInt() == 1 && usedNewWithdrawal(u)) {
                    throw new Fail(FAIL, "新人专享金额仅可提现一次");
                }
                long amount = cents(str(option, "withdrawalAmount"));
                if (u.cashCents < amount) {
                    throw new Fail(FAIL, "余额不足");
                }
                Withdrawal w = new Withdrawal();
                w.id = withdrawals.size() + 1;
                w.userId = u.id;
                w.cents = amount;
                w.time = now();
                withdrawals.add(w);
                cash(u, amount, option.get("isNew").getAsInt() == 1 ? "新人提现" : "提现", "SUB", 0);
                return String.valueOf(w.id);
            }
            case "POST api/withdraw/orders": {
                User u = auth(r);
                List<Object> list = new ArrayList<>();
                for (int i = withdrawals.size() - 1; i >= 0; i--) {
                    Withdrawal w = withdrawals.get(i);
                    if (w.userId == u.id) {
                        list.add(obj("amount", yuan(w.cents), "remark", w.remark, "status", w.status, "time", TIME.format(w.time)));
                    }
                }
                return page(list, b);
            }
            case "GET api/coin/rates": {
                List<Object> list = new ArrayList<>();
                int base = catalog.root.get("coinRate").getAsInt();
                for (int i = 6; i >= 0; i--) {
                    LocalDate day = today().minusDays(i);
                    list.add(obj("coinRatioAmount", base + (day.getDayOfYear() * 37 % 11 - 5) * 100, "date", day.toString()));
                }
                return list;
            }
            case "POST api/fund/page":
            case "POST api/invite/income": {
                User u = auth(r);
                boolean invite = r.path.startsWith("api/invite");
                int kind = b.has("condition") && b.get("condition").isJsonObject()
                        ? num(b.getAsJsonObject("condition"), "type", 1) : 1;
                List<Object> list = new ArrayList<>();
                for (int i = funds.size() - 1; i >= 0; i--) {
                    Fund f = funds.get(i);
                    if (f.userId == u.id && f.kind == kind && (!invite || f.fromUserId != 0)) {
                        User from = users.get(f.fromUserId);
                        list.add(obj("title", f.title, "amount", f.kind == 1 ? String.valueOf(f.amount) : yuan(f.amount),
                                "operationEnum", f.op, "time", TIME.format(f.time),
                                "nickName", from != null ? name(from) : null, "cover", from != null ? from.avatar : null));
                    }
                }
                return page(list, b);
            }

            // Invites and team
            case "GET api/invite/total": {
                User u = auth(r);
                long coins = 0;
                long cash = 0;
                for (Fund f : funds) {
                    if (f.userId == u.id && f.fromUserId != 0) {
                        if (f.kind == 1) coins += f.amount;
                        else cash += f.amount;
                    }
                }
                return obj("coinTotal", coins, "cashTotal", yuan(cash));
            }
            case "POST api/team/members": {
                User u = auth(r);
                List<Object> list = new ArrayList<>();
                for (User m : team(u)) {
                    list.add(obj("nickName", name(m), "cover", m.avatar, "level", m.inviterId == u.id ? 1 : 2,
                            "time", TIME.format(m.created)));
                }
                return page(list, b);
            }
            case "GET api/team/statistic": {
                User u = auth(r);
                List<User> team = team(u);
                long today = 0;
                long all = 0;
                long coins = 0;
                long cash = 0;
                for (Order o : orders) {
                    if (o.paid && team.contains(users.get(o.userId))) {
                        all += o.cents;
                        if (o.paidAt.toLocalDate().equals(today())) today += o.cents;
                    }
                }
                for (Fund f : funds) {
                    if (f.userId == u.id && f.fromUserId != 0) {
                        if (f.kind == 1) coins += f.amount;
                        else cash += f.amount;
                    }
                }
                return obj("total", String.valueOf(team.size()),
                        "todayTotal", String.valueOf(team.stream().filter(m -> m.created.toLocalDate().equals(today())).count()),
                        "performance", yuan(today), "performanceTotal", yuan(all),
                        "totalCoin", String.valueOf(coins), "totalIncome", yuan(cash));
            }
            case "POST api/team/levels":
                return page(catalog.root.getAsJsonArray("teamLevels").asList(), b);

            // Welfare
            case "GET api/welfare/list": {
                User u = user(r);
                return welfare(u != null ? u : new User(0, 0, now()));
            }
            case "GET api/welfare/box": {
                User u = auth(r);
                if (u.userType == 0) {
                    return -1L;
                }
                return Math.max(0L, (u.boxNextAt - millis() + 999) / 1000);
            }
            case "POST api/welfare/box/open": {
                User u = member(r);
                if (millis() < u.boxNextAt) {
                    throw new Fail(FAIL, "宝箱还未到开启时间");
                }
                u.boxNextAt = millis() + catalog.root.get("boxSeconds").getAsLong() * 1000;
                int coins = catalog.root.get("boxCoins").getAsInt();
                coins(u, coins, "开宝箱");
                return coins;
            }
            case "POST api/welfare/sign":
                return signIn(member(r), cycleDay(member(r)));
            case "POST api/welfare/sign/repair": {
                User u = member(r);
                int day = number(str(b, "configId")) - 1;
                if (day < 0 || day >= cycleDay(u)) {
                    throw new Fail(FAIL, "该日无需补签");
                }
                return signIn(u, day);
            }
            case "POST api/welfare/eat":
                return eat(member(r), currentSlot());
            case "POST api/welfare/eat/repair": {
                User u = member(r);
                int slot = number(str(b, "configId"));
                if (slot < 1 || slot >= currentSlot()) {
                    throw new Fail(FAIL, "该餐无需补领");
                }
                return eat(u, slot);
            }
            case "POST api/welfare/new-user": {
                User u = member(r);
                if (u.newUserClaimed) {
                    throw new Fail(FAIL, "新人见面礼已领取");
                }
                u.newUserClaimed = true;
                cash(u, cents(str(welfareCfg("NEW_USER"), "rewardCash")), welfareName("NEW_USER"), "ADD", 0);
                return null;
            }
            case "POST api/welfare/new-user-seven": {
                User u = member(r);
                JsonObject cfg = welfareCfg("NEW_USER_SEVEN");
                if (daysSince(u) >= cfg.get("days").getAsInt()) {
                    throw new Fail(FAIL, "活动已结束");
                }
                if (daily(u, "N7") > 0) {
                    throw new Fail(FAIL, "今日已领取");
                }
                addDaily(u, "N7", 1);
                cash(u, cents(str(cfg, "rewardCash")), welfareName("NEW_USER_SEVEN"), "ADD", 0);
                return null;
            }
            case "POST api/welfare/watch-ad": {
                User u = member(r);
                int[] steps = ints(welfareCfg("WATCH_AD_COIN"), "steps");
                if (daily(u, "AD") >= steps[steps.length - 1]) {
                    throw new Fail(FAIL, "今日任务已完成");
                }
                return step(u, "WATCH_AD_COIN", "AD");
            }
            case "POST api/welfare/watch/short": {
                User u = member(r);
                int coins = step(u, "WATCH_SHORT_COIN", "SHORT");
                JsonObject week = welfareCfg("EVERY_WEEK_WELFARE");
                if (daily(u, "SHORT") == week.get("minutes").getAsInt()) {
                    int reward = ints(week, "rewards")[cycleDay(u)];
                    coins(u, reward, welfareName("EVERY_WEEK_WELFARE"));
                    coins += reward;
                }
                return coins;
            }
            case "POST api/welfare/watch/novel":
                return step(member(r), "LISTEN", "NOVEL");
            case "POST api/welfare/watch/comic":
                return step(member(r), "WATCH_COMIC", "COMIC");
            case "POST api/welfare/share": {
                User u = auth(r);
                Title t = catalog.title(num(b, "movieId", 0));
                if (t != null) {
                    shares.merge(t.id, 1, Integer::sum);
                }
                count(u, "SHARE_EPISODE", "SHARE");
                return null;
            }

            // Catalogue
            case "GET api/catalog/types":
                return types();
            case "GET api/catalog/hot-short": {
                User u = user(r);
                return hotShort(u != null ? u : new User(0, 0, now()));
            }
            case "GET api/catalog/hot-search": {
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> true, "search")) {
                    if (list.size() < 8) list.add(obj("value", t.name));
                }
                return list;
            }
            case "GET api/catalog/search-tips": {
                String value = r.query.getOrDefault("value", "").trim();
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> t.name.contains(value), "search")) {
                    if (list.size() < 10) list.add(obj("value", t.name));
                }
                return list;
            }
            case "POST api/rank/hot-search":
                return rank(b, "search");
            case "POST api/rank/real-hot":
                return rank(b, "hot");
            case "POST api/rank/new-drama":
                return rank(b, "year");
            case "POST api/rank/word-mouth":
                return rank(b, "score");
            case "POST api/rank/drama-list":
                return rank(b, "play");
            case "POST api/catalog/check": {
                JsonObject c = condition(b);
                String sort = str(c, "sreecnTypeEnum");
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> (str(c, "typeId").isEmpty() || t.typeId.equals(str(c, "typeId")))
                                && (str(c, "classify").isEmpty() || t.classify.contains(str(c, "classify")))
                                && (str(c, "region").isEmpty() || t.area.equals(str(c, "region")))
                                && (str(c, "year").isEmpty() || t.year.equals(str(c, "year"))),
                        sort.equals("POPULARITY") ? "play" : sort.equals("COLLECT") ? "collect" : sort.equals("HOT") ? "hot" : "year")) {
                    list.add(videoBack(t));
                }
                return page(list, b);
            }
            case "POST api/catalog/search": {
                JsonObject c = condition(b);
                String value = str(c, "value").trim();
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> (str(c, "typeId").isEmpty() || t.typeId.equals(str(c, "typeId")))
                        && (t.name.contains(value) || t.desc.contains(value) || t.classify.contains(value)
                        || t.star.contains(value)), "hot")) {
                    if (!value.isEmpty() && num(b, "pageNum", 1) <= 1) {
                        searches.merge(t.id, 1, Integer::sum);
                    }
                    list.add(videoBack(t));
                }
                return page(list, b);
            }
            case "POST api/rank/type": {
                String typeId = str(condition(b), "typeId");
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> typeId.isEmpty() || t.typeId.equals(typeId), "hot")) {
                    list.add(obj("id", t.id, "movieId", String.valueOf(t.id), "typeId", t.typeId, "name", t.name,
                            "cover", cover(t), "desc", t.desc, "area", t.area, "year", t.year, "type", t.firstClassify()));
                }
                return page(list, b);
            }
            case "GET api/recommend/list": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : catalog.root.getAsJsonArray("recommend")) {
                    List<Object> sub = new ArrayList<>();
                    for (Title t : section(e.getAsJsonObject())) {
                        if (sub.size() < 6) sub.add(obj("id", String.valueOf(t.id), "typeId", t.typeId, "name", t.name, "cover", cover(t)));
                    }
                    list.add(obj("id", e.getAsJsonObject().get("id").getAsInt(), "name", str(e.getAsJsonObject(), "name"), "subList", sub));
                }
                return list;
            }
            case "GET api/recommend/banner": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : catalog.root.getAsJsonArray("banners")) {
                    Title t = catalog.title(e.getAsInt());
                    list.add(obj("id", t.id, "typeId", t.typeId, "name", t.name, "sort", list.size() + 1, "img", cover(t)));
                }
                return list;
            }
            case "GET api/recommend/watch-record": {
                User u = auth(r);
                Map.Entry<Integer, History> last = null;
                for (Map.Entry<Integer, History> e : u.history.entrySet()) {
                    if (last == null || !e.getValue().time.isBefore(last.getValue().time)) last = e;
                }
                if (last == null) {
                    return null;
                }
                Title t = catalog.title(last.getKey());
                return obj("movieId", String.valueOf(t.id), "typeId", t.typeId, "name", t.name, "cover", cover(t),
                        "watchEpisode", last.getValue().episode, "totalEpisode", t.episodes.size());
            }
            case "POST api/recommend/sub-list": {
                JsonObject section = null;
                for (JsonElement e : catalog.root.getAsJsonArray("recommend")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == num(b, "condition", 0)) section = e.getAsJsonObject();
                }
                if (section == null) {
                    throw new Fail(FAIL, "栏目不存在");
                }
                List<Object> list = new ArrayList<>();
                for (Title t : section(section)) {
                    list.add(videoBack(t));
                }
                return page(list, b);
            }
            case "POST api/short/flow": {
                int mode = num(condition(b), "mode", 0);
                List<Title> dramas = sorted(t -> t.typeId.startsWith("S") && t.source == 0, mode == 0 ? "hot" : "year");
                // The feed has no end: it goes on round the catalogue, item k being drama k mod their number.
                int pageNum = Math.max(1, num(b, "pageNum", 1));
                int pageSize = num(b, "pageSize", 10) > 0 ? num(b, "pageSize", 10) : 10;
                List<Object> list = new ArrayList<>();
                for (int k = (pageNum - 1) * pageSize; k < pageNum * pageSize && !dramas.isEmpty(); k++) {
                    Title t = dramas.get(k % dramas.size());
                    // A feed item is the drama's first episode: the id and url are the episode's, movieId the drama's.
                    Map<String, Object> m = videoBack(t);
                    m.put("id", t.episodeId(0));
                    m.put("url", episodeUrl(t, 0, 0));
                    list.add(m);
                }
                return obj("records", list, "total", dramas.size(), "pageNum", pageNum, "pageSize", pageSize);
            }

            // Detail and playback
            case "POST api/movie/detail":
                return detail(b, user(r));
            case "POST api/movie/desc": {
                Title t = title(b, "id");
                return obj("name", t.name, "cover", cover(t), "introduce", t.desc, "classify", t.classify,
                        "filings", t.filings, "director", t.director, "star", t.star, "score", t.score,
                        "watch", plays(t), "area", t.area, "year", t.year);
            }
            case "POST api/movie/praise/total": {
                User u = user(r);
                Title t = title(b, "movieId");
                int index = episodeIndex(t, num(b, "movieId", 0), num(b, "episodeIndex", 0));
                int praises = 0;
                for (User x : users.values()) {
                    if (x.praises.containsKey(t.id + ":" + index)) praises++;
                }
                return obj("movieId", t.id, "typeId", t.typeId, "total", t.likes + praises,
                        "isPraise", u != null && u.praises.containsKey(t.id + ":" + index),
                        "isCollect", u != null && u.collects.containsKey(t.id),
                        "collectNum", collectNum(t), "shareNum", t.shares + shares.getOrDefault(t.id, 0));
            }
            case "POST api/movie/praise": {
                User u = auth(r);
                Title t = title(b, "id");
                String key = t.id + ":" + episodeIndex(t, num(b, "id", 0), num(b, "episodeIndex", 0));
                if (num(b, "action", 1) == 0) {
                    u.praises.remove(key);
                } else if (!u.praises.containsKey(key)) {
                    u.praises.put(key, now());
                    count(u, "THUMBS_UP_EPISODE", "PRAISE");
                }
                return null;
            }
            case "POST api/movie/collect": {
                User u = auth(r);
                Title t = title(b, "id");
                if (num(b, "action", 1) == 0) {
                    u.collects.remove(t.id);
                } else if (!u.collects.containsKey(t.id)) {
                    u.collects.put(t.id, now());
                    count(u, "COLLECT_EPISODE", "COLLECT");
                }
                return null;
            }
            case "POST api/movie/history": {
                User u = auth(r);
                Title t = title(b, "id");
                // The episode comes as its name, or from the drama SDK as its number (from 1).
                String episode = str(b, "episode");
                int index = t.episodes.indexOf(episode);
                if (index < 0) {
                    index = Math.min(Math.max(0, number(episode) - 1), t.episodes.size() - 1);
                }
                if (locked(t, index, u)) {
                    throw new Fail(FAIL, "该集未解锁");
                }
                History h = u.history.remove(t.id);
                if (h == null) {
                    h = new History();
                    plays.merge(t.id, 1, Integer::sum);
                }
                h.index = index;
                h.episode = t.episodes.get(index);
                h.playerId = num(b, "playerId", h.playerId);
                h.seconds += num(b, "watchDuration", 0);
                h.time = now();
                u.history.put(t.id, h);
                return null;
            }
            case "POST api/movie/more-like": {
                String typeId = str(b, "typeId");
                List<Object> list = new ArrayList<>();
                for (Title t : sorted(t -> t.typeId.equals(typeId), "hot")) {
                    if (list.size() < 6) {
                        list.add(obj("movieId", String.valueOf(t.id), "typeId", t.typeId, "name", t.name, "cover", cover(t)));
                    }
                }
                return list;
            }
            case "GET api/movie/analysis": {
                String url = r.query.getOrDefault("url", "");
                String prefix = baseUrl + "media/raw/";
                if (url.startsWith(prefix)) {
                    String[] parts = url.substring(prefix.length()).split("/");
                    Title t = parts.length == 3 ? catalog.title(number(parts[0])) : null;
                    int playerId = number(r.query.getOrDefault("playerId", "0"));
                    if (t != null && hasSource(t, playerId) && number(parts[2]) >= 1 && number(parts[2]) <= t.episodes.size()) {
                        return baseUrl + "media/play/" + t.id + "/" + playerId + "/" + parts[2] + ".mp4";
                    }
                }
                throw new Fail(FAIL, "视频解析失败，请切换线路");
            }
            case "POST api/movie/watch-ad": {
                User u = user(r);
                adRecords.add(obj("type", 2, "adId", str(b, "adId"), "adConfigId", num(b, "adConfigId", 0),
                        "userId", u != null ? u.id : 0));
                return null;
            }

            // Collect, history and likes
            case "POST api/collect/page":
                return userList(auth(r).collects.keySet(), auth(r), b);
            case "POST api/history/page": {
                User u = auth(r);
                List<Integer> ids = new ArrayList<>(u.history.keySet());
                ids.sort(Comparator.comparing((Integer id) -> u.history.get(id).time));
                return userList(ids, u, b);
            }
            case "POST api/thumbs-up/page": {
                User u = auth(r);
                Set<Integer> ids = new java.util.LinkedHashSet<>();
                for (String key : u.praises.keySet()) {
                    ids.add(number(key.substring(0, key.indexOf(':'))));
                }
                return userList(ids, u, b);
            }
            case "POST api/collect/delete":
            case "POST api/history/delete":
            case "POST api/thumbs-up/delete": {
                User u = auth(r);
                if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) {
                    throw new Fail(FAIL, "请选择要删除的内容");
                }
                int removed = 0;
                for (JsonElement e : r.json.getAsJsonArray()) {
                    int id = e.getAsInt();
                    if (r.path.startsWith("api/collect")) {
                        removed += u.collects.remove(id) != null ? 1 : 0;
                    } else if (r.path.startsWith("api/history")) {
                        removed += u.history.remove(id) != null ? 1 : 0;
                    } else {
                        removed += u.praises.keySet().removeIf(key -> key.startsWith(id + ":")) ? 1 : 0;
                    }
                }
                return String.valueOf(removed);
            }
            default:
                throw new Fail(404, "接口不存在：" + r.path);
        }
    }

    // ---------------------------------------------------------------- users and tokens

    private User user(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private User auth(Req r) throws Fail {
        User u = user(r);
        if (u == null) {
            throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    private User member(Req r) throws Fail {
        User u = auth(r);
        if (u.userType == 0) {
            throw new Fail(NOT_MEMBER, "请先登录");
        }
        return u;
    }

    private User findUser(Predicate<User> test) {
        for (User u : users.values()) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    /** A new user; a registered one invited by the user whose id is recommend gets that inviter. */
    private User newUser(int userType, String recommend) {
        User u = new User(nextUserId++, userType, now());
        users.put(u.id, u);
        User inviter = recommend == null ? null : users.get(number(recommend));
        if (userType != 0 && inviter != null && inviter.userType != 0) {
            u.inviterId = inviter.id;
            Fund f = coins(inviter, catalog.root.get("inviteCoins").getAsInt(), "邀请好友");
            f.fromUserId = u.id;
        }
        return u;
    }

    private String issueToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    private void checkSms(String phone, String code) throws Fail {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Fail(FAIL, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static void checkPassword(String name, String password, String command) throws Fail {
        if (name.isEmpty() || password.isEmpty()) {
            throw new Fail(FAIL, "账号和密码不能为空");
        }
        if (!command.matches("\\d{6}")) {
            throw new Fail(FAIL, "密码口令为6位数字");
        }
    }

    private boolean vip(User u) {
        return u != null && u.vipUntil > millis();
    }

    private static String name(User u) {
        return u.nickName != null ? u.nickName : u.userName != null ? u.userName : "用户" + u.id;
    }

    private Map<String, Object> userInfo(User u) {
        long left = u.vipUntil - millis();
        return obj("id", u.id, "userName", u.userName != null ? u.userName : u.phone, "nickName", u.nickName,
                "avatar", u.avatar, "phonenumber", u.phone, "sex", u.sex, "birthday", u.birthday,
                "balance", yuan(u.cashCents), "goldBalance", u.coins, "userType", u.userType,
                "isVip", vip(u) ? 1 : 0, "vipExpire", vip(u) ? (int) ((left + 86399999L) / 86400000L) : 0,
                "isBindAli", u.aliAuthCode != null);
    }

    private List<User> team(User u) {
        List<User> list = new ArrayList<>();
        for (User m : users.values()) {
            User inviter = users.get(m.inviterId);
            if (m.inviterId == u.id || (inviter != null && inviter.inviterId == u.id)) {
                list.add(m);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- money

    private Fund coins(User u, long amount, String title) {
        u.coins += (int) amount;
        return fund(u, 1, amount, title, "ADD");
    }

    private Fund cash(User u, long cents, String title, String op, int fromUserId) {
        u.cashCents += op.equals("ADD") ? cents : -cents;
        Fund f = fund(u, 2, cents, title, op);
        f.fromUserId = fromUserId;
        return f;
    }

    private Fund fund(User u, int kind, long amount, String title, String op) {
        Fund f = new Fund();
        f.userId = u.id;
        f.kind = kind;
        f.amount = amount;
        f.title = title;
        f.op = op;
        f.time = now();
        funds.add(f);
        return f;
    }

    private boolean usedNewWithdrawal(User u) {
        for (Fund f : funds) {
            if (f.userId == u.id && "新人提现".equals(f.title)) {
                return true;
            }
        }
        return false;
    }

    private static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private JsonObject vipPlan(int id) {
        for (JsonElement e : catalog.root.getAsJsonArray("vipPlans")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Order order(User u, String kind, String payType, long cents) throws Fail {
        if (!"ALI".equals(payType) && !"WECHAT".equals(payType)) {
            throw new Fail(FAIL, "请选择支付方式");
        }
        Order o = new Order();
        o.no = String.format(Locale.ROOT, "%s%06d", kind.charAt(0) == 'V' ? "V" : "U", nextOrder++);
        o.userId = u.id;
        o.kind = kind;
        o.payType = payType;
        o.cents = cents;
        o.created = now();
        orders.add(o);
        return o;
    }

    private static String orderInfo(Order o, String subject) {
        return "out_trade_no=" + o.no + "&total_amount=" + yuan(o.cents) + "&subject=" + subject + "&pay_type=" + o.payType;
    }

    /** Grants what a paid order bought, and the team's commission on it. */
    private void paid(Order o) {
        o.paid = true;
        o.paidAt = now();
        User u = users.get(o.userId);
        if (u == null) {
            return;
        }
        if (o.kind.equals("VIP")) {
            long days = vipPlan(o.vipId).get("days").getAsLong();
            u.vipUntil = Math.max(u.vipUntil, millis()) + days * 86400000L;
        } else if (o.all) {
            u.unlockedAll.add(o.titleId);
        } else {
            u.unlocked.computeIfAbsent(o.titleId, k -> new HashSet<>()).add(o.episodeIndex);
        }
        User first = users.get(u.inviterId);
        if (first != null) {
            JsonObject level = teamLevel(first);
            cash(first, o.cents * number(str(level, "caseOneRate")) / 100, "直推分成", "ADD", u.id);
            User second = users.get(first.inviterId);
            if (second != null) {
                cash(second, o.cents * number(str(teamLevel(second), "caseTwoRate")) / 100, "间推分成", "ADD", u.id);
            }
        }
    }

    private JsonObject teamLevel(User u) {
        long direct = users.values().stream().filter(m -> m.inviterId == u.id).count();
        JsonArray levels = catalog.root.getAsJsonArray("teamLevels");
        JsonObject found = levels.get(0).getAsJsonObject();
        for (JsonElement e : levels) {
            if (direct >= e.getAsJsonObject().get("inviteMin").getAsInt()) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- welfare

    private JsonObject welfareCfg(String flag) {
        return catalog.root.getAsJsonObject("welfare").getAsJsonObject(flag);
    }

    private String welfareName(String flag) {
        return str(welfareCfg(flag), "name");
    }

    private String day(String name) {
        return today() + "|" + name;
    }

    private static int daily(User u, String key, LocalDate date) {
        return u.daily.getOrDefault(date + "|" + key, 0);
    }

    private int daily(User u, String name) {
        return u.daily.getOrDefault(day(name), 0);
    }

    private int addDaily(User u, String name, int delta) {
        return u.daily.merge(day(name), delta, Integer::sum);
    }

    private long daysSince(User u) {
        return ChronoUnit.DAYS.between(u.created.toLocalDate(), today());
    }

    /** Today's place (0..6) in the user's seven-day sign-in cycle. */
    private int cycleDay(User u) {
        return (int) (daysSince(u) % 7);
    }

    /** The meal of this hour (1..4), 0 before the first. */
    private int currentSlot() {
        int hour = LocalDateTime.now(clock).getHour();
        int[] hours = ints(welfareCfg("WATCH_EAT_COIN"), "hours");
        int slot = 0;
        for (int i = 0; i < hours.length; i++) {
            if (hour >= hours[i]) slot = i + 1;
        }
        return slot;
    }

    private Object signIn(User u, int day) throws Fail {
        LocalDate date = today().minusDays(cycleDay(u) - day);
        if (!u.signed.add(date)) {
            throw new Fail(FAIL, day == cycleDay(u) ? "今日已签到" : "该日已签到");
        }
        coins(u, ints(welfareCfg("SIGN"), "rewards")[day], welfareName("SIGN"));
        return null;
    }

    private Object eat(User u, int slot) throws Fail {
        if (slot == 0) {
            throw new Fail(FAIL, "还未到领取时间");
        }
        if (daily(u, "EAT" + slot) > 0) {
            throw new Fail(FAIL, "已领取");
        }
        addDaily(u, "EAT" + slot, 1);
        JsonObject cfg = welfareCfg("WATCH_EAT_COIN");
        long coins = ints(cfg, "rewards")[slot - 1];
        boolean all = true;
        for (int i = 1; i <= ints(cfg, "hours").length; i++) {
            all &= daily(u, "EAT" + i) > 0;
        }
        if (all) {
            coins += cfg.get("extra").getAsInt();
        }
        coins(u, coins, welfareName("WATCH_EAT_COIN"));
        return null;
    }

    /** Counts one unit of a stepped task today; credits the steps reached; returns the coins. */
    private int step(User u, String flag, String counter) {
        JsonObject cfg = welfareCfg(flag);
        int[] steps = ints(cfg, "steps");
        int[] rewards = ints(cfg, "rewards");
        int count = addDaily(u, counter, 1);
        int coins = 0;
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] == count) coins += rewards[i];
        }
        if (count == steps[steps.length - 1]) {
            coins += cfg.get("extra").getAsInt();
        }
        if (coins > 0) {
            coins(u, coins, welfareName(flag));
        }
        return coins;
    }

    /** Counts one praise, collect or share today; credits the task when its count is reached. */
    private void count(User u, String flag, String counter) {
        JsonObject cfg = welfareCfg(flag);
        if (addDaily(u, counter, 1) == cfg.get("count").getAsInt() && u.userType != 0) {
            coins(u, cfg.get("rewardCoin").getAsInt(), welfareName(flag));
        }
    }

    private Map<String, Object> group(String flag) {
        return obj("flag", flag, "name", welfareName(flag), "taskList", new ArrayList<>(), "extraNum", 0,
                "extraProgress", 0, "extraReached", 0, "isDone", false, "rewardCash", null, "rewardCoin", 0, "taskNum", 0);
    }

    private static Map<String, Object> task(int configId, int taskNum, int rewardNum, boolean done, boolean receive) {
        return obj("configId", configId, "number", configId, "start", 0, "taskNum", taskNum, "rewardNum", rewardNum,
                "isDone", done, "isReceive", receive);
    }

    private Map<String, Object> stepGroup(User u, String flag, String counter) {
        JsonObject cfg = welfareCfg(flag);
        int[] steps = ints(cfg, "steps");
        int[] rewards = ints(cfg, "rewards");
        int count = daily(u, counter);
        Map<String, Object> g = group(flag);
        List<Object> tasks = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            tasks.add(task(i + 1, steps[i], rewards[i], count >= steps[i], count < steps[i]));
        }
        g.put("taskList", tasks);
        g.put("extraProgress", count);
        g.put("extraReached", steps[steps.length - 1]);
        g.put("extraNum", cfg.get("extra").getAsInt());
        g.put("isDone", count >= steps[steps.length - 1]);
        g.put("taskNum", count + 1);
        return g;
    }

    /** The hot short dramas: watching them counts toward the short-drama minutes and their extra coins. */
    private Map<String, Object> hotShort(User u) {
        Map<String, Object> group = stepGroup(u, "WATCH_SHORT_COIN", "SHORT");
        List<Object> shorts = new ArrayList<>();
        for (Title t : sorted(t -> t.typeId.startsWith("S"), "hot")) {
            shorts.add(obj("id", t.id, "typeId", t.typeId, "name", t.name, "cover", cover(t)));
        }
        group.put("shortList", shorts);
        return group;
    }

    private List<Object> welfare(User u) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> g = group("NEW_USER");
        g.put("rewardCash", str(welfareCfg("NEW_USER"), "rewardCash"));
        g.put("isDone", u.newUserClaimed);
        list.add(g);
        if (daysSince(u) < welfareCfg("NEW_USER_SEVEN").get("days").getAsInt()) {
            g = group("NEW_USER_SEVEN");
            g.put("rewardCash", str(welfareCfg("NEW_USER_SEVEN"), "rewardCash"));
            g.put("isDone", daily(u, "N7") > 0);
            list.add(g);
        }
        int day = cycleDay(u);
        LocalDate start = today().minusDays(day);
        int[] signRewards = ints(welfareCfg("SIGN"), "rewards");
        JsonObject week = welfareCfg("EVERY_WEEK_WELFARE");
        int[] weekRewards = ints(week, "rewards");
        int minutes = week.get("minutes").getAsInt();
        List<Object> signTasks = new ArrayList<>();
        List<Object> weekTasks = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean signed = u.signed.contains(start.plusDays(i));
            signTasks.add(task(i + 1, i + 1, signRewards[i], signed, i == day && !signed));
            boolean watched = daily(u, "SHORT", start.plusDays(i)) >= minutes;
            weekTasks.add(task(i + 1, minutes, weekRewards[i], watched, i == day && !watched));
        }
        g = group("SIGN");
        g.put("taskList", signTasks);
        g.put("extraProgress", day + 1);
        g.put("extraReached", 7);
        g.put("isDone", u.signed.contains(today()));
        list.add(g);
        g = group("EVERY_WEEK_WELFARE");
        g.put("taskList", weekTasks);
        g.put("extraProgress", day + 1);
        g.put("taskNum", minutes);
        g.put("isDone", daily(u, "SHORT") >= minutes);
        list.add(g);
        list.add(stepGroup(u, "WATCH_AD_COIN", "AD"));
        list.add(stepGroup(u, "WATCH_SHORT_COIN", "SHORT"));
        JsonObject eat = welfareCfg("WATCH_EAT_COIN");
        int[] hours = ints(eat, "hours");
        int[] eatRewards = ints(eat, "rewards");
        int slot = currentSlot();
        List<Object> meals = new ArrayList<>();
        // A meal's time runs from its hour to the next meal's (taskNum, the hour it ends); the
        // current meal is the one whose end is extraProgress.
        for (int i = 0; i < hours.length; i++) {
            boolean done = daily(u, "EAT" + (i + 1)) > 0;
            Map<String, Object> meal = task(i + 1, i + 1 < hours.length ? hours[i + 1] : 24, eatRewards[i], done, i + 1 == slot && !done);
            meal.put("start", hours[i]);
            meals.add(meal);
        }
        g = group("WATCH_EAT_COIN");
        g.put("taskList", meals);
        g.put("extraProgress", slot == 0 ? 0 : slot < hours.length ? hours[slot] : 24);
        g.put("extraNum", eat.get("extra").getAsInt());
        list.add(g);
        String[][] counts = {{"THUMBS_UP_EPISODE", "PRAISE"}, {"COLLECT_EPISODE", "COLLECT"}, {"SHARE_EPISODE", "SHARE"}};
        for (String[] c : counts) {
            int goal = welfareCfg(c[0]).get("count").getAsInt();
            g = group(c[0]);
            g.put("extraProgress", Math.min(goal, daily(u, c[1])));
            g.put("extraReached", goal);
            g.put("rewardCoin", welfareCfg(c[0]).get("rewardCoin").getAsInt());
            g.put("isDone", daily(u, c[1]) >= goal);
            list.add(g);
        }
        g = group("PERSONAL_DATA");
        g.put("rewardCoin", welfareCfg("PERSONAL_DATA").get("rewardCoin").getAsInt());
        g.put("isDone", u.personalRewarded);
        list.add(g);
        list.add(stepGroup(u, "LISTEN", "NOVEL"));
        list.add(stepGroup(u, "WATCH_COMIC", "COMIC"));
        Map<String, Object> hot = hotShort(u);
        hot.put("flag", "HOT_SHORT");
        list.add(hot);
        return list;
    }

    // ---------------------------------------------------------------- ads

    private Map<String, Object> adConfig() {
        List<Object> types = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, JsonElement> type : catalog.root.getAsJsonObject("adConfig").entrySet()) {
            List<Object> pages = new ArrayList<>();
            for (Map.Entry<String, JsonElement> page : type.getValue().getAsJsonObject().entrySet()) {
                n++;
                List<Object> groups = new ArrayList<>();
                // Groups: 1 visitor, 2 member, 3 VIP member (userType + 1 + isVip).
                for (int id = 1; id <= 3; id++) {
                    groups.add(obj("id", id, "userPageId", n * 10 + id, "value", page.getValue().getAsString()));
                }
                pages.add(obj("flag", page.getKey(), "value", page.getValue().getAsString(), "userList", groups));
            }
            types.add(obj("flag", type.getKey(), "adPageConfigList", pages));
        }
        return obj("adTypeConfigList", types);
    }

    private Map<String, Object> adIds() {
        List<Object> types = new ArrayList<>();
        for (Map.Entry<String, JsonElement> type : catalog.root.getAsJsonObject("adIds").entrySet()) {
            List<Object> ids = new ArrayList<>();
            for (JsonElement page : type.getValue().getAsJsonArray()) {
                ids.add(obj("flag", page.getAsString(), "codeId", "code-" + type.getKey().toLowerCase(Locale.ROOT)
                        + "-" + page.getAsString().toLowerCase(Locale.ROOT)));
            }
            types.add(obj("flag", type.getKey(), "adIdList", ids));
        }
        return obj("adTypeList", types);
    }

    private List<Object> pictureAds() {
        List<Object> list = new ArrayList<>();
        int id = 0;
        for (JsonElement e : catalog.root.getAsJsonArray("pictureAds")) {
            JsonObject o = e.getAsJsonObject();
            id++;
            String flag = str(o, "flag");
            if (hiddenPictureAds.contains(flag)) {
                continue;
            }
            list.add(obj("flag", flag, "ad", obj("id", id, "url", baseUrl + "img/ad/" + flag + ".png",
                            "params", baseUrl + "share?ad=" + id),
                    "COUNT_DOWN", o.has("countDown") ? str(o, "countDown") : null,
                    "SKIPPED", o.has("skipped") ? str(o, "skipped") : null));
        }
        return list;
    }

    // ---------------------------------------------------------------- catalogue

    private String cover(Title t) {
        return baseUrl + "img/cover/" + t.id + ".png";
    }

    private int plays(Title t) {
        return t.play + plays.getOrDefault(t.id, 0);
    }

    private int collectNum(Title t) {
        int n = t.collects;
        for (User u : users.values()) {
            if (u.collects.containsKey(t.id)) n++;
        }
        return n;
    }

    private int hot(Title t) {
        return t.hot + 10 * plays.getOrDefault(t.id, 0) + 5 * (collectNum(t) - t.collects);
    }

    private List<Title> sorted(Predicate<Title> filter, String sort) {
        List<Title> list = new ArrayList<>();
        for (Title t : catalog.titles) {
            if (filter.test(t)) list.add(t);
        }
        Comparator<Title> by;
        switch (sort) {
            case "year":
                by = Comparator.comparing((Title t) -> t.year).thenComparingInt(t -> t.id);
                break;
            case "play":
                by = Comparator.comparingInt(this::plays);
                break;
            case "search":
                by = Comparator.comparingInt(t -> t.search + searches.getOrDefault(t.id, 0));
                break;
            case "score":
                by = Comparator.comparingDouble(t -> Double.parseDouble(t.score));
                break;
            case "collect":
                by = Comparator.comparingInt(this::collectNum);
                break;
            default:
                by = Comparator.comparingInt(this::hot);
        }
        list.sort(by.reversed());
        return list;
    }

    private List<Title> section(JsonObject section) {
        List<String> typeIds = java.util.Arrays.asList(str(section, "typeId").split(","));
        return sorted(t -> typeIds.contains(t.typeId), str(section, "sort"));
    }

    /** A ranking of short dramas (or of the type asked), filtered by classify. */
    private Map<String, Object> rank(JsonObject b, String sort) {
        JsonObject c = condition(b);
        String typeId = str(c, "typeId");
        String classify = str(c, "classify");
        List<Object> list = new ArrayList<>();
        for (Title t : sorted(t -> (typeId.isEmpty() ? t.typeId.startsWith("S") : t.typeId.equals(typeId))
                && (classify.isEmpty() || t.classify.contains(classify)), sort)) {
            list.add(videoBack(t));
        }
        return page(list, b);
    }

    private List<Object> types() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.root.getAsJsonArray("types")) {
            JsonObject type = e.getAsJsonObject();
            String id = str(type, "id");
            List<Object> groups = new ArrayList<>();
            int g = 0;
            for (JsonElement ge : type.getAsJsonArray("groups")) {
                String groupId = id + "-" + ++g;
                List<Object> options = new ArrayList<>();
                int o = 0;
                for (JsonElement option : ge.getAsJsonObject().getAsJsonArray("options")) {
                    options.add(obj("id", groupId + "-" + ++o, "name", option.getAsString(), "parentId", groupId, "isSelect", false));
                }
                groups.add(obj("id", groupId, "name", str(ge.getAsJsonObject(), "name"), "parentId", id,
                        "isSelect", false, "children", options));
            }
            list.add(obj("id", id, "name", str(type, "name"), "sort", type.get("sort").getAsInt(), "isSelect", false,
                    "children", groups));
        }
        return list;
    }

    private Map<String, Object> videoBack(Title t) {
        Map<String, Object> m = obj("id", t.id, "movieId", String.valueOf(t.id), "typeId", t.typeId, "name", t.name,
                "cover", cover(t), "desc", t.desc, "source", String.valueOf(t.source), "area", t.area, "year", t.year,
                "type", t.firstClassify(), "classify", t.classify, "filings", t.filings,
                "totalEpisode", t.episodes.size(), "hotNum", hot(t),
                "hotSreachNum", t.search + searches.getOrDefault(t.id, 0), "playNum", plays(t),
                "playTotalNum", plays(t), "collectNum", collectNum(t), "labelList", t.labels);
        if (t.unlockOne != null) {
            m.put("shortFee", obj("unlockOne", t.unlockOne, "unlockAll", t.unlockAll));
        }
        return m;
    }

    /** Collected, watched or praised titles of a user, newest first, with the episode watched. */
    private Map<String, Object> userList(java.util.Collection<Integer> ids, User u, JsonObject b) {
        List<Integer> order = new ArrayList<>(ids);
        java.util.Collections.reverse(order);
        List<Object> list = new ArrayList<>();
        for (int id : order) {
            Title t = catalog.title(id);
            Map<String, Object> m = videoBack(t);
            History h = u.history.get(id);
            m.put("historyEpisode", h != null ? h.episode : null);
            m.put("episodeIndex", h != null ? h.index : 0);
            list.add(m);
        }
        return page(list, b);
    }

    /** The title of the id under key; the drama SDK's feed (source 1) names a title by its SDK id. */
    private Title title(JsonObject b, String key) throws Fail {
        int id = num(b, key, 0);
        Title t = null;
        for (Title x : catalog.titles) {
            if (num(b, "source", 0) == 1 && x.thirdPlayId == id) t = x;
        }
        t = t != null ? t : catalog.title(id);
        if (t == null) {
            throw new Fail(FAIL, "内容不存在");
        }
        return t;
    }

    /** The episode index of an episode id of the title, else the index given. */
    private static int episodeIndex(Title t, int id, int index) {
        return id >= 1000 && id / 1000 == t.id ? id % 1000 - 1 : index;
    }

    private boolean locked(Title t, int index, User u) {
        if (!t.paid() || index < t.free) {
            return false;
        }
        if (u == null) {
            return true;
        }
        boolean bought = u.unlockedAll.contains(t.id) || u.unlocked.getOrDefault(t.id, Set.of()).contains(index);
        return !(bought || (t.hasLabel("VIP") && vip(u)));
    }

    private static boolean hasSource(Title t, int id) {
        for (JsonElement s : t.sources) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) return true;
        }
        return false;
    }

    private String episodeUrl(Title t, int index, int playerId) {
        // The detail screens cut a book's url after its first "com" and one more character into the
        // download's base url and path (as for a host like cdn.example.com/): so the files lie under "com/".
        if (t.typeId.startsWith("N")) return baseUrl + "com/files/book/" + t.id + ".txt";
        if (t.typeId.startsWith("C")) return baseUrl + "com/files/comic/" + t.id + ".epub";
        if (t.typeId.startsWith("S")) return baseUrl + "media/short/" + t.id + "/" + (index + 1) + ".mp4";
        return baseUrl + "media/raw/" + t.id + "/" + playerId + "/" + (index + 1);
    }

    private Map<String, Object> detail(JsonObject b, User u) throws Fail {
        Title t = title(b, "id");
        int index;
        String episodeIndex = str(b, "episodeIndex");
        String episodeId = str(b, "episodeId");
        if (!episodeIndex.isEmpty()) {
            index = number(episodeIndex);
        } else if (!episodeId.isEmpty()) {
            index = episodeIndex(t, number(episodeId), 0);
        } else {
            History h = u != null ? u.history.get(t.id) : null;
            index = h != null ? h.index : 0;
        }
        if (index < 0 || index >= t.episodes.size()) {
            throw new Fail(FAIL, "剧集不存在");
        }
        int playerId = 0;
        List<Object> players = new ArrayList<>();
        if (t.sources.size() > 0) {
            playerId = number(str(b, "playerId"));
            if (!hasSource(t, playerId)) {
                History h = u != null ? u.history.get(t.id) : null;
                playerId = h != null && hasSource(t, h.playerId) ? h.playerId : t.sources.get(0).getAsJsonObject().get("id").getAsInt();
            }
            for (JsonElement s : t.sources) {
                int id = s.getAsJsonObject().get("id").getAsInt();
                players.add(obj("id", id, "name", str(s.getAsJsonObject(), "name"), "isSelect", id == playerId));
            }
        }
        List<Object> episodes = new ArrayList<>();
        for (int i = 0; i < t.episodes.size(); i++) {
            boolean lock = locked(t, i, u);
            episodes.add(obj("id", t.episodeId(i), "episode", t.episodes.get(i), "lock", lock,
                    "url", lock ? "" : episodeUrl(t, i, playerId)));
        }
        boolean lock = locked(t, index, u);
        Map<String, Object> m = obj("id", t.id, "typeId", t.typeId, "name", t.name, "cover", cover(t), "desc", t.desc,
                "url", lock ? "" : episodeUrl(t, index, playerId), "source", t.source, "area", t.area, "year", t.year,
                "classify", t.classify, "filings", t.filings, "totalEpisode", t.episodes.size(), "episodeIndex", index,
                "playerId", playerId, "thirdPlayId", t.thirdPlayId, "labelRVO", t.labels,
                "currentEpisode", obj("id", t.episodeId(index), "episode", t.episodes.get(index), "lock", lock),
                "episodeList", episodes, "moviePlayerList", players);
        if (t.unlockOne != null) {
            m.put("shortFee", obj("unlockOne", t.unlockOne, "unlockAll", t.unlockAll));
        }
        return m;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the file part of a multipart request; returns its URL. */
    private String upload(Req r) throws Fail {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(FAIL, "请选择文件");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String text = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("filename=\"");
        if (start < 0) {
            throw new Fail(FAIL, "请选择文件");
        }
        String fileName = text.substring(start + 10, text.indexOf('"', start + 10));
        int dataStart = text.indexOf("\r\n\r\n", start) + 4;
        int dataEnd = text.indexOf("\r\n" + boundary, dataStart);
        if (dataStart < 4 || dataEnd < 0) {
            throw new Fail(FAIL, "文件上传失败");
        }
        int dot = fileName.lastIndexOf('.');
        String name = "u" + (uploads.size() + 1) + (dot >= 0 ? fileName.substring(dot) : "");
        uploads.put(name, java.util.Arrays.copyOfRange(r.bytes, dataStart, dataEnd));
        return baseUrl + "files/upload/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private long millis() {
        return clock.millis();
    }

    private static JsonObject condition(JsonObject b) {
        return b.has("condition") && b.get("condition").isJsonObject() ? b.getAsJsonObject("condition") : new JsonObject();
    }

    /** One page (pageNum from 1) of a list. */
    private static Map<String, Object> page(List<?> all, JsonObject b) {
        int pageNum = Math.max(1, num(b, "pageNum", 1));
        int pageSize = num(b, "pageSize", 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return obj("records", new ArrayList<>(all.subList(from, to)), "total", all.size(),
                "pageNum", pageNum, "pageSize", pageSize);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int fallback) {
        String text = str(o, key);
        try {
            return text.isEmpty() ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int[] ints(JsonObject o, String key) {
        JsonArray array = o.getAsJsonArray(key);
        int[] values = new int[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.get(i).getAsInt();
        }
        return values;
    }

    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
