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
}
