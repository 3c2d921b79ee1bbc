/*
 * Endpoints of the stand-in server (see StandInServer) for the old version's main screen and the
 * screens its tabs open: the account's time and the account check, the random line and the
 * servers of a city, connection records and the IP lookup (http://ip-lookup.example, reached
 * through the proxy setting), packages, orders and their payment (which stays unpaid unless a
 * test marks it paid), the profile, messages, terminals, support contacts, the heartbeat, start
 * logs, hot patches and the files under download/.
 *
 * Some paths are the new version's too, which asks under /api/: for those, the new version's
 * requests go on to the endpoint registered for the path before this class (see old()).
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Endpoint;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;
import com.tl.sun.utils.CryptoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OldMainEndpoints {
    /** The host the home screen asks where its public IP is. */
    static final String IP_LOOKUP_HOST = "ip-lookup.example";

    private OldMainEndpoints() {
    }

    /** What an endpoint does for the signed-in account. */
    private interface AccountEndpoint {
        Reply handle(Backend backend, Backend.Account account, Request request);
    }

    static void register(final StandInServer server) {
        // The line probe ("") also answers the IP lookup's host.
        Endpoint probe = server.endpoint("");
        server.on("", request -> IP_LOOKUP_HOST.equals(request.host) ? ipLookup(server.backend(), request) : probe.handle(request));
        server.on("download/", request -> {
            byte[] file = server.backend().downloads.get(request.path.substring(request.path.lastIndexOf('/') + 1));
            return file == null ? Reply.status(404, "no file " + request.path) : Reply.file(file);
        });
        old(server, "client/app_log", request -> {
            server.backend().oldAppLogs.add(new LinkedHashMap<>(request.params));
            return result("0", "1", "ok");
        });
        // The newest hot patch, if it is newer than the version asking.
        server.on("client/patch", request -> {
            Backend backend = server.backend();
            String version = request.param("version_code");
            if (backend.patchVersionCode <= (version.matches("\\d+") ? Integer.parseInt(version) : 0)) {
                return result("1", "0", "没有可用的补丁");
            }
            JsonObject patch = new JsonObject();
            patch.addProperty("v_code", backend.patchVersionCode);
            patch.addProperty("v_name", backend.patchVersionName);
            patch.addProperty("url", StandInServer.BASE_URL + "download/" + backend.patchFile);
            JsonObject json = envelope("0", "1", "ok");
            byte[] file = backend.downloads.get(backend.patchFile);
            json.addProperty("rsa", file == null ? "" : Backend.md5(new String(file, java.nio.charset.StandardCharsets.ISO_8859_1)));
            json.add("ret_data", patch);
            return Reply.json(json);
        });
        account(server, "ucenter/check_user_info", (backend, account, request) -> {
            JsonObject data = new JsonObject();
            data.addProperty("vip_type", backend.oldVipType(account));
            data.addProperty("last_time", Math.max(account.useDays, 0));
            data.addProperty("last_time_type", "天");
            data.addProperty("expire_time", String.valueOf(backend.oldExpiry(account)));
            data.addProperty("bind_phone", !account.phone.isEmpty());
            data.addProperty("phone_num", account.phone);
            JsonObject json = envelope("0", "1", "ok");
            json.add("ret_data", data);
            return Reply.json(json);
        });
        server.on("account/get_ads_sun", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("image", server.backend().adImage);
            data.addProperty("link", server.backend().adLink);
            return Reply.ok("ok", data);
        });
        // The account check before a connection: the token is the session as CryptoUtils writes
        // it; an account without time left may not connect.
        old(server, "account/chk_account_enable", request -> {
            Backend backend = server.backend();
            Backend.Session session;
            try {
                session = backend.session(CryptoUtils.decrypt(request.param("token")));
            } catch (IllegalArgumentException e) {
                session = null;
            }
            if (session == null) {
                return result("1", "timeout", "登录已过期,请重新登录");
            }
            Backend.Account account = session.account;
            if (account.useDays <= 0) {
                return result("1", "expire", "您的时长已用完,请续费后使用");
            }
            return result("0", account.phone.isEmpty() ? "bind" : account.useDays < 3 ? "recharge" : "1", "ok");
        });
        account(server, "server/get_rand_srv_new", (backend, account, request) -> {
            if (account.useDays <= 0) {
                return result("1", "expire", "您的时长已用完,请续费后使用");
            }
            List<Backend.OldLine> lines = new ArrayList<>();
            for (Backend.OldLine line : backend.oldLines) {
                if (line.isStatic == "true".equals(request.param("is_static")) && line.foreign == "1".equals(request.param("is_foreign"))
                        && (!line.vip || "2".equals(backend.oldVipType(account)))) {
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                return result("1", "0", "暂无可用线路");
            }
            Backend.OldLine line = lines.get((int) (Math.random() * lines.size()));
            String host = line.mark.substring(0, line.mark.lastIndexOf(':'));
            String port = line.mark.substring(line.mark.lastIndexOf(':') + 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", line.id);
            data.addProperty("ip", host);
            data.addProperty("new_port", port);
            data.addProperty("proxy_ip", host);
            data.addProperty("proxy_port", port);
            data.addProperty("agree_type", line.agreeType);
            return Reply.ok("ok", data);
        });
        // The servers of a city; each row's ip is the address the app connects to.
        account(server, "server/get_server_list", (backend, account, request) -> {
            JsonArray rows = new JsonArray();
            for (Backend.OldLine line : backend.oldLines) {
                if (line.region.equals(request.param("province")) && line.city.equals(request.param("city"))
                        && (!line.vip || "2".equals(backend.oldVipType(account)))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", line.id);
                    row.addProperty("ip", line.mark);
                    row.addProperty("agree_type", line.agreeType);
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("line_info", rows);
            return Reply.ok("ok", data);
        });
        account(server, "client/connect_record", (backend, account, request) -> {
            backend.connectRecords.add(new String[]{account.username, request.param("line_id"), request.param("status")});
            return Reply.ok("ok", null);
        });
        // A use of a pool line (senior mode): it joins the account's use record.
        old(server, "pond/ip_use_add", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.header("session_id"));
            Backend.OldLine line = backend.oldLine(request.param("line_id"));
            if (session == null || line == null) {
                return result("1", "-1", session == null ? "请先登录" : "线路不存在");
            }
            backend.pond(session.account).uses.add(new long[]{line.id, System.currentTimeMillis()});
            return Reply.ok("ok", null);
        });
        account(server, "account/get_user_all", (backend, account, request) -> {
            int unread = 0;
            for (Backend.OldMessage message : backend.oldMessages.getOrDefault(account, new ArrayList<>())) {
                unread += message.read ? 0 : 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", account.id);
            data.addProperty("username", account.username);
            data.addProperty("show_name", account.showName);
            data.addProperty("phone", account.phone);
            data.addProperty("msg_count", String.valueOf(unread));
            return Reply.ok("ok", data);
        });
        server.on("account/quit", request -> {
            Backend backend = server.backend();
            try {
                Backend.Session session = backend.session(CryptoUtils.decrypt(request.param("token")));
                if (session != null) {
                    backend.endSession(session.id);
                    return Reply.ok("已退出", null);
                }
            } catch (IllegalArgumentException e) {
                // not a token of this server
            }
            return result("1", "timeout", "登录已过期");
        });
        account(server, "account/get_info", (backend, account, request) -> {
            JsonObject data = new JsonObject();
            data.addProperty("expire_time", backend.oldExpiry(account));
            data.addProperty("last_time", Math.max(account.useDays, 0));
            data.addProperty("last_time_type", "天");
            data.addProperty("last_time_format", Math.max(account.useDays, 0) + "天");
            return Reply.ok("ok", data);
        });
        // The packages of a type ("1", "2") that are on sale.
        server.on("buy/package_new", request -> {
            JsonArray list = new JsonArray();
            for (Backend.OldPackage pack : server.backend().oldPackages) {
                if (pack.type.equals(request.param("type"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", pack.id);
                    row.addProperty("name", pack.name);
                    row.addProperty("price", money(pack.price));
                    list.add(row);
                }
            }
            return Reply.ok("ok", list);
        });
        // An order of one package with an optional coupon: req_type "1" prices it, "2" places it
        // for the money shown (the price, or one yuan less when paid with Alipay).
        old(server, "core/bus/gateway", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.header("session_id"));
            if (session == null || !session.account.username.equals(request.param("username"))) {
                return result("1", "timeout", "登录已过期,请重新登录");
            }
            Backend.OldPackage pack = null;
            for (Backend.OldPackage candidate : backend.oldPackages) {
                pack = String.valueOf(candidate.id).equals(request.param("pak_id")) ? candidate : pack;
            }
            if (pack == null) {
                return result("1", "-1", "套餐不存在");
            }
            String number = request.param("coupon");
            Backend.OldCoupon coupon = backend.oldCoupons.get(number);
            if (!number.isEmpty() && (coupon == null || coupon.account != session.account)) {
                return result("1", "-1", "优惠券不存在");
            }
            boolean valid = coupon != null && !coupon.used;
            double sum = Math.max(pack.price - (valid ? coupon.value : 0), 0);
            JsonObject couponInfo = new JsonObject();
            couponInfo.addProperty("code", valid ? "1" : "0");
            couponInfo.addProperty("coupon_num", number);
            couponInfo.addProperty("price", valid ? money(coupon.value) : "0");
            JsonObject data = new JsonObject();
            data.addProperty("rec_price", money(pack.price));
            data.addProperty("num", 1);
            data.addProperty("sum_price", money(sum));
            data.addProperty("sum_terminal", 1);
            data.addProperty("type", pack.type);
            data.add("coupon_info", couponInfo);
            String msg = coupon != null && !valid ? "该券已失效" : "ok";
            if ("2".equals(request.param("req_type"))) {
                double paid;
                try {
                    paid = Double.parseDouble(request.param("money"));
                } catch (NumberFormatException e) {
                    return result("1", "-1", "金额错误");
                }
                if (paid != sum && paid != sum - 1) {
                    return result("1", "-1", "金额错误");
                }
                Backend.OldOrder order = new Backend.OldOrder("O" + System.nanoTime(), session.account, pack, paid);
                backend.oldOrders.put(order.id, order);
                data.addProperty("order", order.id);
            }
            JsonObject json = envelope("0", "1", msg);
            json.add("data", data);
            return Reply.json(json);
        });
        // Alipay's signed order string for an unpaid order of the account (read at the top level).
        server.on("core/unionpay/api_ali_sign", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.header("session_id"));
            Backend.OldOrder order = backend.oldOrders.get(request.param("order_id"));
            if (session == null || order == null || order.account != session.account || order.paid) {
                return result("1", "-1", "订单不存在");
            }
            String info = "biz_content={\"out_trade_no\":\"" + order.id + "\",\"total_amount\":\"" + money(order.money)
                    + "\",\"subject\":\"" + order.pack.name + "\"}&method=alipay.trade.app.pay";
            JsonObject json = new JsonObject();
            // The sign here is an MD5 hex of the order string, and the string has only biz_content
            // and method. Alipay's own app-pay order strings are signed with RSA or RSA2 using the
            // merchant's private key, and they also carry fields such as app_id, charset,
            // sign_type, timestamp and version.
            json.addProperty("sign", info + "&sign=" + Backend.md5(info));
            return Reply.json(json);
        });
        // The account's messages; ret_data lists them all ("code" "2": there are none).
        old(server, "ucenter/msg_list", request -> withAccount(server, request, (backend, account, r) -> {
            JsonArray rows = new JsonArray();
            for (Backend.OldMessage message : backend.oldMessages.getOrDefault(account, new ArrayList<>())) {
                JsonObject row = new JsonObject();
                row.addProperty("msg_id", message.id);
                row.addProperty("title", message.title);
                row.addProperty("content", message.content);
                row.addProperty("read_flag", message.read ? "1" : "0");
                row.addProperty("send_date", message.sendDate);
                rows.add(row);
            }
            JsonObject json = envelope("0", rows.size() == 0 ? "2" : "1", "ok");
            json.add("ret_data", rows);
            return Reply.json(json);
        }));
        // Marks the message msg_id read, or every message when none is named.
        account(server, "ucenter/read_flag", (backend, account, request) -> {
            boolean found = false;
            for (Backend.OldMessage message : backend.oldMessages.getOrDefault(account, new ArrayList<>())) {
                if (request.param("msg_id").isEmpty() || message.id.equals(request.param("msg_id"))) {
                    message.read = true;
                    found = true;
                }
            }
            return found || request.param("msg_id").isEmpty() ? result("0", "1", "ok") : result("1", "-1", "消息不存在");
        });
        old(server, "account/online_list", request -> withAccount(server, request, (backend, account, r) -> {
            JsonArray rows = new JsonArray();
            for (Backend.Session session : backend.sessionsOf(account)) {
                JsonObject row = new JsonObject();
                row.addProperty("session_id", session.id);
                row.addProperty("username", account.username);
                rows.add(row);
            }
            return Reply.ok("ok", rows);
        }));
        // Signs out one terminal of the account (the terminal list, the terminal-limit dialog).
        server.on("client/clear_session", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.param("session_id"));
            if (session == null || !session.account.username.equals(request.param("username"))) {
                return result("1", "-1", "该终端已下线");
            }
            backend.endSession(session.id);
            return Reply.ok("已下线", null);
        });
        old(server, "service/kefu", request -> withAccount(server, request, (backend, account, r) -> {
            JsonObject data = new JsonObject();
            data.addProperty("phone", backend.kefuPhone);
            data.addProperty("qq", backend.kefuQq);
            data.addProperty("wechat", backend.kefuWechat);
            return Reply.ok("ok", data);
        }));
        account(server, "client/c_heartbeat", (backend, account, request) -> {
            backend.heartbeats.put(request.param("session_id"), System.currentTimeMillis());
            return Reply.ok("ok", null);
        });
    }

    /**
     * Where the proxy address nas_ip comes out: its host and the line's province and city (""
     * for an address that is no line), for a request signed as CryptoUtils.sign signs it.
     */
    private static Reply ipLookup(Backend backend, Request request) {
        Map<String, String> signed = new LinkedHashMap<>(request.params);
        signed.remove("sign");
        if (!CryptoUtils.sign(signed).equals(request.param("sign"))) {
            return Reply.status(403, "bad sign");
        }
        String address = request.param("nas_ip");
        JsonObject json = new JsonObject();
        json.addProperty("ip", address.contains(":") ? address.substring(0, address.lastIndexOf(':')) : address);
        json.addProperty("province", "");
        json.addProperty("city", "");
        for (Backend.OldLine line : backend.oldLines) {
            if (line.mark.equals(address)) {
                json.addProperty("province", line.region);
                json.addProperty("city", line.city);
            }
        }
        return Reply.json(json);
    }

    /**
     * Answers the old version's requests; the new version's (under /api/) go on to the endpoint
     * registered for the path before, if any.
     */
    private static void old(StandInServer server, String path, Endpoint endpoint) {
        Endpoint newVersion = server.endpoint(path);
        server.on(path, request -> !request.path.startsWith("/api/") ? endpoint.handle(request)
                : newVersion != null ? newVersion.handle(request) : Reply.status(404, "no such endpoint: " + request.path));
    }

    /** For the account of the session (the session_id header, else the parameter). */
    private static void account(StandInServer server, String path, AccountEndpoint endpoint) {
        old(server, path, request -> withAccount(server, request, endpoint));
    }

    private static Reply withAccount(StandInServer server, Request request, AccountEndpoint endpoint) {
        Backend backend = server.backend();
        Backend.Session session = backend.session(request.header("session_id"));
        if (session == null) {
            session = backend.session(request.param("session_id"));
        }
        return session == null ? result("1", "-1", "请先登录") : endpoint.handle(backend, session.account, request);
    }

    /** An amount as the app shows it: "30", "29.5". */
    private static String money(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static JsonObject envelope(String ret, String code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", ret);
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static Reply result(String ret, String code, String msg) {
        return Reply.json(envelope(ret, code, msg));
    }
}
