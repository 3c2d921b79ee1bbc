/*
 * Endpoints of the stand-in server (see StandInServer) for the new version's main screen, its Home
 * tab and the line picker (and those of them that the Package and Me tabs call too: the user's
 * time, the account check, the ads, the support contacts, the update check). Also the proxies of
 * the lines: the proxy SDK stand-in (com.proxy.ivan) connects to a line's ip:3000 and holds the
 * connection while connected, so a line that is up has a listener there that takes connections,
 * tunnels nothing, and closes them all when the line goes down.
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;
import com.tl.sun.util.MDUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainEndpoints {
    /** The port the app's proxy SDK is pointed at on every line ("<ip>:3000"). */
    static final int PROXY_PORT = 3000;
    /** The page the Home tab's network probe fetches (through TlsTunnel). */
    static final String PROBE_URL = "http://www.baidu.com/";
    private static final Map<String, ServerSocket> proxies = new LinkedHashMap<>();
    private static final Map<String, List<Socket>> tunnels = new LinkedHashMap<>();

    private MainEndpoints() {
    }

    static void register(final StandInServer server) {
        server.on("user_auth/get_auth_status", request -> withAccount(server, request, account -> {
            Backend backend = server.backend();
            JsonObject status = new JsonObject();
            status.add("personal", MeEndpoints.auth(backend.auth(account, "personal"), backend.realNameVerified.contains(account.username)));
            status.add("company", MeEndpoints.auth(backend.auth(account, "company"), false));
            JsonObject data = new JsonObject();
            data.addProperty("constraint", String.valueOf(backend.realNameRequired));
            data.add("data", status);
            return Reply.ok("ok", data);
        }));
        server.on("advertisement/adv", request -> ads(server.backend(), request.param("type")));
        server.on("client/v3_check_update", request -> {
            Backend backend = server.backend();
            int installed = Integer.parseInt(request.param("version"));
            boolean newer = backend.latestVersionCode > installed;
            JsonObject data = new JsonObject();
            data.addProperty("version", String.valueOf(newer ? backend.latestVersionCode : installed));
            data.addProperty("show_version", newer ? backend.latestVersionName : "");
            data.addProperty("desc", newer ? "v" + backend.latestVersionName + " 版本说明" : "");
            data.addProperty("force_update", "false");
            data.addProperty("download_path", newer ? StandInServer.BASE_URL + "download/" + backend.latestVersionName + "/tlsun.apk" : "");
            JsonObject json = new JsonObject();
            json.addProperty("ret", "0");
            json.addProperty("code", newer ? "1" : "0");
            json.addProperty("msg", newer ? "有新版本" : "当前已经是最新版本");
            json.add("data", data);
            return Reply.json(json);
        });
        server.on("ucenter/due_vip_coupon", request -> withAccount(server, request, account -> {
            Backend.Coupon coupon = server.backend().dueCoupons.get(account.username);
            if (coupon == null) {
                return Reply.refuse("1", "暂无优惠券", null);
            }
            JsonObject data = new JsonObject();
            JsonObject body = new JsonObject();
            if (coupon.sent) {
                body.addProperty("img", StandInServer.BASE_URL + "static/coupon/" + coupon.number + ".png");
                body.addProperty("jump_url", "list");
                data.add("send_coupon", body);
            } else {
                body.addProperty("desc", "您有一张" + coupon.money + "元优惠券即将过期");
                body.addProperty("money", coupon.money);
                body.addProperty("expire", coupon.expire);
                body.addProperty("coupon_num", coupon.number);
                data.add("expire_coupon", body);
            }
            return Reply.ok("ok", data);
        }));
        server.on("statistics/android_install", request -> report(server.backend().installs, request, "device_num"));
        server.on("client/app_log", request -> report(server.backend().appLogs, request, "client_num"));
        server.on("ucenter/check_user_info", request -> withAccount(server, request, account -> {
            Backend backend = server.backend();
            JsonObject data = new JsonObject();
            data.addProperty("vip_type", backend.vipType(account));
            data.addProperty("last_time", Math.max(account.useDays, 0));
            data.addProperty("last_time_type", "天");
            Integer unread = backend.unreadMessages.get(account.username);
            data.addProperty("msg_count", unread == null ? 0 : unread);
            data.addProperty("expire_time", LocalDate.now().plusDays(account.useDays).toString());
            data.addProperty("bind_phone", account.phone);
            return Reply.ok("ok", data);
        }));
        server.on("dns/get_isp", request -> withAccount(server, request, account -> Reply.ok("ok", null)));
        server.on("shield/exclude_shield", request -> withAccount(server, request, account -> Reply.ok("ok", null)));
        // The account check: the token is the session id as the app's cipher (MDUtil) writes it.
        server.on("account/chk_account_enable", request -> {
            String sessionId;
            try {
                sessionId = MDUtil.mdDecrypt(request.param("token"));
            } catch (IllegalArgumentException e) {
                return Reply.refuse("1", "用户信息错误", null);
            }
            Backend.Session session = server.backend().session(sessionId);
            if (session == null) {
                return Reply.refuse("1", "session not exist", null);
            }
            return session.account.useDays <= 0 ? Reply.refuse("2", "请先充值后再使用本线路", null) : Reply.ok("ok", null);
        });
        server.on("service/kefu", request -> withAccount(server, request, account -> {
            JsonObject data = new JsonObject();
            data.addProperty("qq", server.backend().supportQq);
            data.addProperty("wechat", server.backend().supportWechat);
            data.addProperty("phone", server.backend().supportPhone);
            data.add("agreement", NewVersionEndpoints.appConfig().get("agreement"));
            return Reply.ok("ok", data);
        }));
        server.on("server/get_rand_srv_new", request -> withAccount(server, request, account -> {
            if (account.useDays <= 0) {
                return Reply.refuse("2", "请先充值后再使用本线路", null);
            }
            List<Backend.Line> lines = new ArrayList<>();
            for (Backend.Line line : server.backend().proxyLines) {
                if (matches(line, "1", request.param("is_static"))) {
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                return Reply.refuse("1", "暂无可用线路", null);
            }
            return Reply.ok("ok", line(lines.get((int) (Math.random() * lines.size()))));
        }));
        // The lines by province, asked under the new version's api URL (the old version asks for its
        // list of cities at server/line_list_new without "api/").
        server.on("api/server/line_list_new", request -> withAccount(server, request, account -> {
            Map<String, JsonArray> provinces = new LinkedHashMap<>();
            for (Backend.Line line : server.backend().proxyLines) {
                if (matches(line, request.param("is_all"), request.param("is_static"))) {
                    provinces.computeIfAbsent(line.province, name -> new JsonArray()).add(line(line));
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : provinces.entrySet()) {
                JsonObject province = new JsonObject();
                province.addProperty("province", entry.getKey());
                province.add("serv_list", entry.getValue());
                list.add(province);
            }
            return Reply.ok("ok", list);
        }));
        server.on("pond/ip_use_add", request -> withAccount(server, request, account -> {
            Map<String, String> use = new LinkedHashMap<>(request.params);
            use.put("username", account.username);
            server.backend().lineUses.add(use);
            return Reply.ok("ok", null);
        }));
    }

    interface AccountReply {
        Reply answer(Backend.Account account);
    }

    /** The answer for the account whose session the request names (header or parameter session_id). */
    static Reply withAccount(StandInServer server, Request request, AccountReply reply) {
        Backend backend = server.backend();
        Backend.Session session = backend.session(request.header("session_id"));
        if (session == null) {
            session = backend.session(request.param("session_id"));
        }
        return session == null ? Reply.refuse("1", "session not exist", null) : reply.answer(session.account);
    }

    /** Whether the line is in the list asked for: its group (is_all, "1" when not named) and static or not. */
    private static boolean matches(Backend.Line line, String group, String isStatic) {
        return (group.isEmpty() ? "1" : group).equals(line.group) && Boolean.parseBoolean(isStatic) == line.isStatic;
    }

    private static JsonObject line(Backend.Line line) {
        JsonObject json = new JsonObject();
        json.addProperty("id", line.id);
        json.addProperty("name", line.name);
        json.addProperty("ip", line.ip);
        json.addProperty("province", line.province);
        json.addProperty("city", line.city);
        json.addProperty("is_static", line.isStatic);
        return json;
    }

    /** The ads of a page: a list ("index"), the first one ("user"), or the top one (place 0) and the others ("pay"). */
    private static Reply ads(Backend backend, String type) {
        JsonArray list = new JsonArray();
        JsonObject top = null;
        for (Backend.Ad ad : backend.ads) {
            if (ad.type.equals(type)) {
                JsonObject json = new JsonObject();
                json.addProperty("place", ad.place);
                json.addProperty("img_url", StandInServer.BASE_URL + "static/ad/" + type + ad.place + ".png");
                json.addProperty("jump_type", ad.jumpType);
                json.addProperty("jump_url", ad.jumpUrl);
                if ("pay".equals(type) && ad.place == 0 && top == null) {
                    top = json;
                } else {
                    list.add(json);
                }
            }
        }
        if ("pay".equals(type)) {
            JsonObject data = new JsonObject();
            data.add("top", top);
            data.add("package", list);
            return Reply.ok("ok", data);
        }
        return Reply.ok("ok", "index".equals(type) ? list : list.size() == 0 ? null : list.get(0));
    }

    private static Reply report(List<Map<String, String>> into, Request request, String key) {
        if (request.param(key).isEmpty()) {
            return Reply.refuse("1", "缺少" + key, null);
        }
        into.add(new LinkedHashMap<>(request.params));
        return Reply.ok("ok", null);
    }

    /** Opens (up) or closes the proxy listener of a line's address, with the connections it holds. */
    static synchronized void proxy(String ip, boolean up) {
        ServerSocket listener = proxies.get(ip);
        if (up == (listener != null)) {
            return;
        }
        try {
            if (!up) {
                proxies.remove(ip).close();
                for (Socket client : tunnels.remove(ip)) {
                    client.close();
                }
                return;
            }
            final ServerSocket opened = new ServerSocket(PROXY_PORT, 50, InetAddress.getByName(ip));
            final List<Socket> held = new java.util.concurrent.CopyOnWriteArrayList<>();
            proxies.put(ip, opened);
            tunnels.put(ip, held);
            daemon("stand-in proxy " + ip, () -> {
                while (true) {
                    final Socket client;
                    try {
                        client = opened.accept();
                    } catch (IOException e) {
                        return; // closed
                    }
                    held.add(client);
                    daemon("stand-in proxy " + ip + " client", () -> {
                        try {
                            while (client.getInputStream().read() != -1) {
                                // nothing is tunnelled
                            }
                            client.close();
                        } catch (IOException e) {
                            // closed
                        }
                        held.remove(client);
                    });
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException("cannot " + (up ? "open" : "close") + " the proxy on " + ip + ":" + PROXY_PORT, e);
        }
    }

    private static void daemon(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
