/*
 * The stand-in server's in-memory state (see StandInServer): accounts with their passwords,
 * sessions per terminal, the domain and line lists it hands out and which of its mirrors are down.
 * Tests and the start commands set it up through these methods, as an operator would.
 */
package com.tl.sun.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {
    /** How many terminals may be signed in to one account at once. */
    public static final int TERMINAL_LIMIT = 2;

    public static final class Account {
        public final String id;
        public final String username;
        public volatile String password;
        public volatile String showName;
        public volatile String phone = "";
        public volatile String wxOpenId = "";
        public volatile String wxUnionId = "";
        /** Days of service left. */
        public volatile int useDays = 3;

        Account(String id, String username, String password) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.showName = username;
        }
    }

    public static final class Session {
        public final String id;
        public final Account account;
        public final String clientId;

        Session(String id, Account account, String clientId) {
            this.id = id;
            this.account = account;
            this.clientId = clientId;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = Collections.synchronizedMap(new LinkedHashMap<String, Session>());
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** The domains the launcher's lookup hands out; the first is the app's base URL. */
    public final List<String> domains = new CopyOnWriteArrayList<>(Collections.singletonList(StandInServer.BASE_URL));
    /** Numbers of the lookup mirrors (/base/1 .. /base/4) that answer with an error. */
    public final Set<Integer> mirrorsDown = ConcurrentHashMap.newKeySet();
    /** Numbers of the lookup mirrors that answer a page without the domain list (a maintenance page). */
    public final Set<Integer> mirrorsWithoutList = ConcurrentHashMap.newKeySet();

    public Account addAccount(String username, String password) {
        Account account = new Account(String.valueOf(ids.incrementAndGet()), username, password);
        accounts.put(username, account);
        return account;
    }

    public Account account(String username) {
        return accounts.get(username);
    }

    /** The account a WeChat user signs in to: the one bound to unionId, else a new one. */
    public synchronized Account wechatAccount(String openId, String nickName, String unionId) {
        for (Account account : accounts.values()) {
            if (!unionId.isEmpty() && unionId.equals(account.wxUnionId)) {
                return account;
            }
        }
        Account account = addAccount("wx" + (ids.get() + 1), Integer.toHexString(unionId.hashCode()));
        account.showName = nickName;
        account.wxOpenId = openId;
        account.wxUnionId = unionId;
        return account;
    }

    /**
     * A session for the account on this terminal: the terminal's old session is replaced; a new
     * terminal past the limit gets none (null), see sessionsOf.
     */
    public synchronized Session signIn(Account account, String clientId) {
        List<Session> current = sessionsOf(account);
        for (Session session : current) {
            if (session.clientId.equals(clientId)) {
                sessions.remove(session.id);
                current.remove(session);
                break;
            }
        }
        if (current.size() >= TERMINAL_LIMIT) {
            return null;
        }
        Session session = new Session(md5(account.username + ":" + clientId + ":" + ids.incrementAndGet()), account, clientId);
        sessions.put(session.id, session);
        return session;
    }

    public List<Session> sessionsOf(Account account) {
        List<Session> list = new ArrayList<>();
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (session.account == account) {
                    list.add(session);
                }
            }
        }
        return list;
    }

    public Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // login, registration, phone and QR login
    private final java.util.Random random = new java.util.Random();
    /** Image codes that core/api/img_verify has shown and no code request has used yet. */
    private final List<String> imageCodes = new CopyOnWriteArrayList<>();
    /** The SMS codes "sent", by kind and phone ("reg:13800000001"). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat users ({openid, nickname, unionid}) by the authorization code, then by access token. */
    private final Map<String, String[]> wechatCodes = new ConcurrentHashMap<>();
    private final Map<String, String[]> wechatTokens = new ConcurrentHashMap<>();
    /** QR login scenes handed out, and the account that scanned each. */
    private final List<String> qrScenes = new CopyOnWriteArrayList<>();
    private final Map<String, Account> qrScans = new ConcurrentHashMap<>();

    /** The account a login names: by user name, else by its bound phone. */
    public Account accountForLogin(String name) {
        Account account = accounts.get(name);
        return account != null ? account : accountByPhone(name);
    }

    public Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (!phone.isEmpty() && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    String newImageCode() {
        String code = digits(4);
        imageCodes.add(code);
        return code;
    }

    /** The image code shown last and not used yet (null if none), as the user reads it. */
    public String imageCode() {
        return imageCodes.isEmpty() ? null : imageCodes.get(imageCodes.size() - 1);
    }

    /** Whether code is an image code shown and not used yet; a right one is used up. */
    boolean useImageCode(String code) {
        return imageCodes.remove(code);
    }

    /** "Sends" a new SMS code of this kind to the phone, replacing the one sent before. */
    String sendSms(String kind, String phone) {
        String code = digits(6);
        smsCodes.put(kind + ":" + phone, code);
        return code;
    }

    /** The SMS code of this kind last sent to the phone (null if none), as the phone's owner reads it. */
    public String smsCode(String kind, String phone) {
        return smsCodes.get(kind + ":" + phone);
    }

    /** Whether code is the one sent; a right code is used up. */
    boolean useSms(String kind, String phone, String code) {
        return !code.isEmpty() && smsCodes.remove(kind + ":" + phone, code);
    }

    /**
     * The WeChat app's part: the user agrees to sign in to the app; the answer is the
     * authorization code that WeChat hands the app.
     */
    public String wechatAuthorize(String openId, String nickName, String unionId) {
        String code = "wxcode" + digits(8);
        wechatCodes.put(code, new String[]{openId, nickName, unionId});
        return code;
    }

    /** The access token for an authorization code (which is used up), null for an unknown one. */
    String wechatToken(String code) {
        String[] user = wechatCodes.remove(code);
        if (user == null) {
            return null;
        }
        String token = "wxtoken" + digits(12);
        wechatTokens.put(token, user);
        return token;
    }

    /** The WeChat user {openid, nickname, unionid} an access token was given for. */
    String[] wechatUser(String token) {
        return wechatTokens.get(token);
    }

    String newQrScene() {
        String scene = "scene" + digits(8);
        qrScenes.add(scene);
        return scene;
    }

    /** A WeChat user scans the QR code of the scene: the scene signs in to their account. */
    public void scanQr(String scene, String openId, String nickName, String unionId) {
        if (qrScenes.contains(scene)) {
            qrScans.put(scene, wechatAccount(openId, nickName, unionId));
        }
    }

    /** The account that scanned the scene (the scene is then done), null while nobody has. */
    Account takeQrScan(String scene) {
        Account account = qrScans.remove(scene);
        if (account != null) {
            qrScenes.remove(scene);
        }
        return account;
    }

    /** The scenes handed out and not signed in yet, oldest first. */
    public List<String> qrScenes() {
        return new ArrayList<>(qrScenes);
    }

    // old version
    /** The lines the old version's line-list page hands out (base URLs); the first is this server. */
    public final List<String> lines = new CopyOnWriteArrayList<>(Collections.singletonList(StandInServer.BASE_URL));
    /**
     * Addresses that do not answer (503), as URL prefixes: the line-list page's host
     * ("http://lines.example/") or a line ("http://127.0.0.1:18080/east/").
     */
    public final Set<String> addressesDown = ConcurrentHashMap.newKeySet();
    /** The newest version client/check_update names (the installed one is 1, "1.0"). */
    public volatile int latestVersionCode = 1;
    public volatile String latestVersionName = "1.0";

    /** Whether a request to url (scheme, host and path) goes to an address that is down. */
    public boolean isDown(String url) {
        for (String address : addressesDown) {
            if (url.startsWith(address)) {
                return true;
            }
        }
        return false;
    }

    // old version: lines, the IP pool, collections and use records
    /** A proxy line of the old version: a server in a city; the IP pool holds it until it expires. */
    public static final class OldLine {
        public final int id;
        public final int regionId;
        public final String region;
        public final int cityId;
        public final String city;
        /** The address to connect to, ip:port. */
        public final String mark;
        public volatile String agreeType = "ss";
        public volatile boolean isStatic;
        public volatile boolean foreign;
        /** Open only to members who may see every line (is_all "1"). */
        public volatile boolean vip;
        /** When the IP leaves the pool (ms since the epoch). */
        public volatile long expiresAt = Long.MAX_VALUE;

        OldLine(int id, int regionId, String region, int cityId, String city, String mark) {
            this.id = id;
            this.regionId = regionId;
            this.region = region;
            this.cityId = cityId;
            this.city = city;
            this.mark = mark;
        }
    }

    /** One account's part of the pool: collected lines by group, remarks, groups, lines used. */
    public static final class Pond {
        /** Line id to the group it is collected in (0 the default group). */
        public final Map<Integer, Integer> collected = new ConcurrentHashMap<>();
        public final Map<Integer, String> remarks = new ConcurrentHashMap<>();
        /** Group id to name, in the order made. */
        public final Map<Integer, String> groups = Collections.synchronizedMap(new LinkedHashMap<Integer, String>());
        /** Uses, oldest first: {line id, time in ms}. */
        public final List<long[]> uses = new CopyOnWriteArrayList<>();
    }

    public final List<OldLine> oldLines = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> placeIds = new ConcurrentHashMap<>();
    private final Map<Account, Pond> ponds = new ConcurrentHashMap<>();

    /** Adds a line; provinces and cities get an id each the first time they are named. */
    public OldLine addOldLine(String region, String city, String mark) {
        int regionId = placeIds.computeIfAbsent("p:" + region, k -> ids.incrementAndGet());
        int cityId = placeIds.computeIfAbsent("c:" + region + "/" + city, k -> ids.incrementAndGet());
        OldLine line = new OldLine(ids.incrementAndGet(), regionId, region, cityId, city, mark);
        oldLines.add(line);
        return line;
    }

    public OldLine oldLine(String id) {
        for (OldLine line : oldLines) {
            if (String.valueOf(line.id).equals(id)) {
                return line;
            }
        }
        return null;
    }

    public Pond pond(Account account) {
        return ponds.computeIfAbsent(account, k -> new Pond());
    }

    /** A new collection group of the account; its id. */
    public int addGroup(Account account, String name) {
        int id = ids.incrementAndGet();
        pond(account).groups.put(id, name);
        return id;
    }

    // old version's login and account screens
    /** The e-mail address bound to each account, by user name. */
    public final Map<String, String> emails = new ConcurrentHashMap<>();

    // main screen, Home tab and line picker
    /**
     * A proxy line. Its proxy listens on ip:3000 (the port the app names) while the line is up,
     * see MainEndpoints.proxy; the line lists hand it out under its group (is_all).
     */
    public static final class Line {
        public final String id;
        public final String name;
        public final String ip;
        public final String province;
        public final String city;
        /** The line list (is_all) it is in: "1" ordinary (普通, and 静态 if static), "3" 优质, "2" 独享 (exclusive VIP only). */
        public final String group;
        public final boolean isStatic;

        Line(String id, String ip, String province, String city, String group, boolean isStatic) {
            this.id = id;
            this.name = province + city + id;
            this.ip = ip;
            this.province = province;
            this.city = city;
            this.group = group;
            this.isStatic = isStatic;
        }
    }

    /** An advertisement of a page ("index", "user", "pay") at a place, with what a tap opens. */
    public static final class Ad {
        public final String type;
        public final int place;
        public final String jumpType;
        public final String jumpUrl;

        Ad(String type, int place, String jumpType, String jumpUrl) {
            this.type = type;
            this.place = place;
            this.jumpType = jumpType;
            this.jumpUrl = jumpUrl;
        }
    }

    /** A coupon of a user's list that is about to expire, or that was sent to them (shown as an image). */
    public static final class Coupon {
        public final String number;
        public final String money;
        public final String expire;
        public final boolean sent;

        Coupon(String number, String money, String expire, boolean sent) {
            this.number = number;
            this.money = money;
            this.expire = expire;
            this.sent = sent;
        }
    }

    public final List<Line> proxyLines = new CopyOnWriteArrayList<>();
    public final List<Ad> ads = new CopyOnWriteArrayList<>();
    /** VIP type by user name: 0 (none) ordinary, 1 exclusive (may use the VIP-only lines), 2 senior. */
    public final Map<String, Integer> vipTypes = new ConcurrentHashMap<>();
    /** Unread messages by user name. */
    public final Map<String, Integer> unreadMessages = new ConcurrentHashMap<>();
    /** Whether every user must verify their real name, and the users who have. */
    public volatile boolean realNameRequired;
    public final Set<String> realNameVerified = ConcurrentHashMap.newKeySet();
    /** The coupon ucenter/due_vip_coupon reminds each user (by name) of. */
    public final Map<String, Coupon> dueCoupons = new ConcurrentHashMap<>();
    /** The support's QQ number that service/kefu names. */
    public volatile String supportQq = "80000" + (1000 + random.nextInt(9000));
    /** What the app reported: installs (statistics/android_install), starts (client/app_log), line uses (pond/ip_use_add). */
    public final List<Map<String, String>> installs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> appLogs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> lineUses = new CopyOnWriteArrayList<>();

    /** A line whose proxy is up, on an address of this machine (127.0.0.2, 127.0.0.3, ...). */
    public Line addLine(String province, String city, String group, boolean isStatic) {
        Line line = new Line(String.valueOf(ids.incrementAndGet()), "127.0.0." + (proxyLines.size() + 2), province, city, group, isStatic);
        proxyLines.add(line);
        MainEndpoints.proxy(line.ip, true);
        return line;
    }

    /** The line's proxy stops (down) or starts again answering. */
    public void lineDown(Line line, boolean down) {
        MainEndpoints.proxy(line.ip, !down);
    }

    public Ad addAd(String type, int place, String jumpType, String jumpUrl) {
        Ad ad = new Ad(type, place, jumpType, jumpUrl);
        ads.add(ad);
        return ad;
    }

    /** The reminder of a coupon that the account holds (one of coupons, for any package). */
    public Coupon dueCoupon(Account account, String money, String expire, boolean sent) {
        UserCoupon held = addCoupon(account, Integer.parseInt(money), "", java.time.LocalDate.parse(expire));
        Coupon coupon = new Coupon(held.number, money, expire, sent);
        dueCoupons.put(account.username, coupon);
        return coupon;
    }

    public int vipType(Account account) {
        Integer type = vipTypes.get(account.username);
        return type == null ? 0 : type;
    }

    // old version: main screen, packages and orders, messages, terminals, heartbeats, patches
    /** A time package of the old version's shop, of type "1" (高级会员) or "2" (独享会员). */
    public static final class OldPackage {
        public final int id;
        public final String type;
        public final String name;
        public final double price;

        OldPackage(int id, String type, String name, double price) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
        }
    }

    /** A coupon of an account, worth some yuan off an order, until it is used. */
    public static final class OldCoupon {
        public final String number;
        public final Account account;
        public final double value;
        public volatile boolean used;

        OldCoupon(String number, Account account, double value) {
            this.number = number;
            this.account = account;
            this.value = value;
        }
    }

    /** An order; it stays unpaid unless a test marks it paid, as the payment service would. */
    public static final class OldOrder {
        public final String id;
        public final Account account;
        public final OldPackage pack;
        public final double money;
        public volatile boolean paid;

        OldOrder(String id, Account account, OldPackage pack, double money) {
            this.id = id;
            this.account = account;
            this.pack = pack;
            this.money = money;
        }
    }

    /** A system message to an account. */
    public static final class OldMessage {
        public final String id;
        public final String title;
        public final String content;
        public final String sendDate;
        public volatile boolean read;

        OldMessage(String id, String title, String content, String sendDate) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.sendDate = sendDate;
        }
    }

    public final List<OldPackage> oldPackages = new CopyOnWriteArrayList<>();
    public final Map<String, OldCoupon> oldCoupons = new ConcurrentHashMap<>();
    public final Map<String, OldOrder> oldOrders = new ConcurrentHashMap<>();
    public final Map<Account, List<OldMessage>> oldMessages = new ConcurrentHashMap<>();
    /** Accounts whose time is of the exclusive kind (vip_type "2"); others with time left are "1". */
    public final Set<Account> exclusiveVips = ConcurrentHashMap.newKeySet();
    /** The WeChat banner of the home screen (account/get_ads_sun): picture and page; none while "". */
    public volatile String adImage = "";
    public volatile String adLink = "";
    /** The support's contacts (service/kefu). */
    public volatile String kefuPhone = "400-800-" + (1000 + random.nextInt(9000));
    public volatile String kefuQq = String.valueOf(800000 + random.nextInt(100000));
    public volatile String kefuWechat = "tlsun_kefu";
    /** Files under download/ (installers, patches), by name, as an operator publishes them. */
    public final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
    /** The newest hot patch (client/patch) and its file under download/; none while the code is 0. */
    public volatile int patchVersionCode;
    public volatile String patchVersionName = "";
    public volatile String patchFile = "";
    /** What the app reported: {user name, line id, status} (client/connect_record), start logs (client/app_log). */
    public final List<String[]> connectRecords = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> oldAppLogs = new CopyOnWriteArrayList<>();
    /** The last heartbeat (client/c_heartbeat) of each session, ms since the epoch. */
    public final Map<String, Long> heartbeats = new ConcurrentHashMap<>();

    public OldPackage addOldPackage(String type, String name, double price) {
        OldPackage pack = new OldPackage(ids.incrementAndGet(), type, name, price);
        oldPackages.add(pack);
        return pack;
    }

    public OldCoupon addOldCoupon(Account account, double value) {
        OldCoupon coupon = new OldCoupon("Q" + digits(6), account, value);
        oldCoupons.put(coupon.number, coupon);
        return coupon;
    }

    public OldMessage addOldMessage(Account account, String title, String content) {
        OldMessage message = new OldMessage(String.valueOf(ids.incrementAndGet()), title, content,
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        oldMessages.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).add(message);
        return message;
    }

    /** "2" exclusive, "1" senior while the account has time left, else "0". */
    public String oldVipType(Account account) {
        return account.useDays <= 0 ? "0" : exclusiveVips.contains(account) ? "2" : "1";
    }

    /** When the account's time runs out, in seconds since the epoch. */
    public long oldExpiry(Account account) {
        return System.currentTimeMillis() / 1000 + Math.max(account.useDays, 0) * 86400L;
    }

    /** The coupons the account holds and has not used. */
    public List<OldCoupon> couponsOf(Account account) {
        List<OldCoupon> list = new ArrayList<>();
        for (OldCoupon coupon : oldCoupons.values()) {
            if (coupon.account == account && !coupon.used) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** Signs a terminal out (or an operator ends its session). */
    public void endSession(String id) {
        sessions.remove(id);
    }

    // packages, coupons, orders and payment
    /** A time package on sale in a list (type "1" 高级, "2" 独享): its price in yuan and what it adds. */
    public static final class Package {
        public final String id;
        public final String type;
        public final String name;
        public final int price;
        public final int originPrice;
        public final int days;

        Package(String id, String type, String name, int price, int originPrice, int days) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
            this.originPrice = originPrice;
            this.days = days;
        }
    }

    /** A coupon in a user's list: its value, the package list it is for ("" any) and its last day; used once paid with. */
    public static final class UserCoupon {
        public final String number;
        public final String owner;
        public final int money;
        public final String packageType;
        public final java.time.LocalDate expire;
        public volatile boolean used;

        UserCoupon(String number, String owner, int money, String packageType, java.time.LocalDate expire) {
            this.number = number;
            this.owner = owner;
            this.money = money;
            this.packageType = packageType;
            this.expire = expire;
        }

        public boolean expired() {
            return expire.isBefore(java.time.LocalDate.now());
        }
    }

    /** An order made by the package screen's submit; billing answers unpaid, only pay(order) marks it paid. */
    public static final class Order {
        public final String id;
        public final Account account;
        public final Package pack;
        public final UserCoupon coupon;
        public final int money;
        /** Seconds since the epoch. */
        public final long createTime = System.currentTimeMillis() / 1000;
        public volatile boolean paid;

        Order(String id, Account account, Package pack, UserCoupon coupon, int money) {
            this.id = id;
            this.account = account;
            this.pack = pack;
            this.coupon = coupon;
            this.money = money;
        }
    }

    public final List<Package> packages = new CopyOnWriteArrayList<>();
    public final List<UserCoupon> coupons = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** The pay ways pay_btn/index offers: "1" shown, "2" WeChat by its web page (wxUrl), other hidden. */
    public volatile String alipayBtn = "1";
    public volatile String wxBtn = "1";
    public volatile String wxUrl = StandInServer.BASE_URL + "ip/app/wxpay/index";
    /** Yuan off a package for naming another user (by name or phone) as the one who recommended it. */
    public volatile int referralDiscount = 5;

    public Package addPackage(String type, String name, int price, int originPrice, int days) {
        Package pack = new Package(String.valueOf(ids.incrementAndGet()), type, name, price, originPrice, days);
        packages.add(pack);
        return pack;
    }

    public UserCoupon addCoupon(Account owner, int money, String packageType, java.time.LocalDate expire) {
        UserCoupon coupon = new UserCoupon("Q" + digits(8), owner.username, money, packageType, expire);
        coupons.add(coupon);
        return coupon;
    }

    public synchronized Order addOrder(Account account, Package pack, UserCoupon coupon, int money) {
        Order order = new Order(System.currentTimeMillis() / 1000 + digits(6), account, pack, coupon, money);
        orders.add(order);
        return order;
    }

    public Package pack(String id) {
        for (Package pack : packages) {
            if (pack.id.equals(id)) {
                return pack;
            }
        }
        return null;
    }

    public Order order(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** A test's own call, as billing would report a payment: the order is paid, its coupon used and its days added. */
    public synchronized void pay(Order order) {
        if (!order.paid) {
            order.paid = true;
            if (order.coupon != null) {
                order.coupon.used = true;
            }
            order.account.useDays = Math.max(order.account.useDays, 0) + order.pack.days;
        }
    }

    // the Me tab, its settings pages, real-name verification and the update download
    /** A message to a user: when it was sent (epoch seconds) and its text. */
    public static final class Message {
        public final long sendDate;
        public final String content;

        Message(long sendDate, String content) {
            this.sendDate = sendDate;
            this.content = content;
        }
    }

    /** A use of the service as the lines' accounting reports it: its start (epoch seconds) and length (seconds). */
    public static final class Use {
        public final long start;
        public final long seconds;

        Use(long start, long seconds) {
            this.start = start;
            this.seconds = seconds;
        }
    }

    /** A real-name verification ("personal" or "company") handed in: 0 in review, 1 verified, -1 refused. */
    public static final class Auth {
        public final String type;
        public final String name;
        public final String identity;
        /** The licence photo (a path under the static host), company only. */
        public final String license;
        public volatile int status;

        Auth(String type, String name, String identity, String license) {
            this.type = type;
            this.name = name;
            this.identity = identity;
            this.license = license;
        }
    }

    /** A face scan started for a user's name and ID number; only Alipay's part (a test) says it passed. */
    public static final class Certify {
        public final String id;
        public final String username;
        public final String type;
        public final String name;
        public final String identity;
        public volatile boolean passed;

        Certify(String id, String username, String type, String name, String identity) {
            this.id = id;
            this.username = username;
            this.type = type;
            this.name = name;
            this.identity = identity;
        }
    }

    /** Messages and uses by user name; where and on what each session signed in: {ip, platform, epoch seconds}. */
    public final Map<String, List<Message>> messages = new ConcurrentHashMap<>();
    public final Map<String, List<Use>> uses = new ConcurrentHashMap<>();
    public final Map<String, String[]> terminals = new ConcurrentHashMap<>();
    /** The support's WeChat id and phone that service/kefu names (beside supportQq). */
    public volatile String supportWechat = "tlsun_kefu";
    public volatile String supportPhone = "400" + digits(7);
    /** Verifications by user name and type ("13800000001:company"), face scans by id, uploaded files by path. */
    public final Map<String, Auth> auths = new ConcurrentHashMap<>();
    public final Map<String, Certify> certifies = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** A message to the user, unread. */
    public Message sendMessage(Account account, String content) {
        Message message = new Message(System.currentTimeMillis() / 1000, content);
        messages.computeIfAbsent(account.username, k -> new CopyOnWriteArrayList<>()).add(message);
        unreadMessages.merge(account.username, 1, Integer::sum);
        return message;
    }

    public Use addUse(Account account, long start, long seconds) {
        Use use = new Use(start, seconds);
        uses.computeIfAbsent(account.username, k -> new CopyOnWriteArrayList<>()).add(use);
        return use;
    }

    /** Notes where and on what platform ("android", "pc") the session signed in. */
    public void signedInFrom(Session session, String ip, String platform) {
        terminals.put(session.id, new String[]{ip, platform, String.valueOf(System.currentTimeMillis() / 1000)});
    }

    Certify newCertify(Account account, String type, String name, String identity) {
        Certify certify = new Certify("cert" + digits(12), account.username, type, name, identity);
        certifies.put(certify.id, certify);
        return certify;
    }

    /** Alipay's part: the face scanned for this certify id matched its name and ID number. */
    public void faceScanPassed(String certifyId) {
        certifies.get(certifyId).passed = true;
    }

    public Auth auth(Account account, String type) {
        return auths.get(account.username + ":" + type);
    }

    /** A verification handed in for review, in place of the user's earlier one. */
    public Auth handIn(Account account, String type, String name, String identity, String license) {
        Auth auth = new Auth(type, name, identity, license);
        auths.put(account.username + ":" + type, auth);
        return auth;
    }

    /** The operator's review of a verification in review: verified (approved) or refused. */
    public void review(Account account, String type, boolean approved) {
        auth(account, type).status = approved ? 1 : -1;
    }
}
