/*
 * Endpoints of the stand-in server (see StandInServer) that the new version's start calls, and
 * those of them that the old version calls too (account/get_url, account/login_v2, wx/wx_login):
 * their answers carry the fields of both versions' entities.
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.StringToAscii;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class NewVersionEndpoints {
    private NewVersionEndpoints() {
    }

    static void register(final StandInServer server) {
        for (int n = 1; n <= 4; n++) {
            final int mirror = n;
            // The domain lookup: a page with the domain list, encrypted and hex-coded, between
            // the markers "5B2D3E" and "3C2D5D".
            server.on("base/" + mirror, request -> {
                Backend backend = server.backend();
                if (backend.mirrorsDown.contains(mirror)) {
                    return Reply.status(503, "mirror " + mirror + " is down");
                }
                if (backend.mirrorsWithoutList.contains(mirror)) {
                    return Reply.text("<html><body>系统维护中</body></html>");
                }
                String payload = StringToAscii.convertStringToHex(MDUtil.mdEncrypt(String.join("|", backend.domains)));
                return Reply.text("<html><body><!--5B2D3E" + payload + "3C2D5D--></body></html>");
            });
        }
        server.on("index/check", request -> "android".equals(request.header("platform"))
                ? Reply.ok("ok", null)
                : Reply.refuse("1", "unknown platform", null));
        server.on("account/get_url", request -> Reply.ok("ok", appConfig()));
        server.on("account/login_v2", request -> login(server.backend(), request));
        server.on("wx/wx_login", request -> {
            Backend backend = server.backend();
            if (request.param("unionid").isEmpty()) {
                return Reply.refuse("1002", "微信授权信息不全", null);
            }
            Backend.Account account = backend.wechatAccount(request.param("openid"), request.param("nickname"), request.param("unionid"));
            return signIn(backend, account, request);
        });
    }

    /** The URLs the app shows: pages of this server. */
    static JsonObject appConfig() {
        String base = StandInServer.BASE_URL;
        JsonObject data = new JsonObject();
        data.addProperty("sun_helpurl", base + "page/help");
        data.addProperty("sun_agreement_url", base + "page/agreement");
        data.addProperty("zm_service_terms", base + "page/terms");
        data.addProperty("go_api_url", base.substring(0, base.length() - 1));
        data.addProperty("go_static_url", base + "static");
        data.addProperty("open_appid_sun_new", "");
        data.addProperty("open_appsecret_sun_new", "");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("taiyang", base + "page/feedback");
        data.add("feedback", feedback);
        JsonObject taiyang = new JsonObject();
        taiyang.addProperty("privacy", base + "page/privacy");
        taiyang.addProperty("user", base + "page/agreement");
        JsonObject agreement = new JsonObject();
        agreement.add("taiyang", taiyang);
        data.add("agreement", agreement);
        // the old version's AppEntity
        data.addProperty("sun_buyurl", base + "page/buy");
        data.addProperty("indexurl", base + "page/index");
        data.addProperty("activityurl", base + "page/activity");
        data.addProperty("ucenterurl", base + "page/ucenter");
        data.addProperty("sun_abouturl", base + "page/about");
        data.addProperty("service_url", base + "page/service");
        data.addProperty("records", base + "page/records");
        data.addProperty("user_record", base + "page/user_record");
        return data;
    }

    private static Reply login(Backend backend, Request request) {
        Backend.Account account = backend.accountForLogin(request.param("username"));
        if (account == null || !account.password.equals(request.param("password"))) {
            return Reply.refuse("1001", "用户名或密码错误", null);
        }
        return signIn(backend, account, request);
    }

    /** A session for the terminal (client_id) or, past the terminal limit, "overtop" and the terminals. */
    static Reply signIn(Backend backend, Backend.Account account, Request request) {
        String clientId = request.param("client_id").isEmpty() ? request.param("imei") : request.param("client_id");
        Backend.Session session = backend.signIn(account, clientId);
        if (session == null) {
            JsonArray terminals = new JsonArray();
            for (Backend.Session other : backend.sessionsOf(account)) {
                JsonObject terminal = new JsonObject();
                terminal.addProperty("session_id", other.id);
                terminal.addProperty("username", account.username);
                terminals.add(terminal);
            }
            return Reply.refuse("overtop", "登录终端数已达上限", terminals);
        }
        backend.signedInFrom(session, request.remote, request.header("platform").isEmpty() ? "android" : request.header("platform"));
        JsonObject info = new JsonObject();
        info.addProperty("id", account.id);
        info.addProperty("username", account.username);
        info.addProperty("show_name", account.showName);
        info.addProperty("nick_name", account.showName);
        info.addProperty("phone", account.phone);
        info.addProperty("token", session.id);
        info.addProperty("use_time", String.valueOf(account.useDays));
        info.addProperty("last_time", String.valueOf(account.useDays * 86400));
        info.addProperty("last_time_type", "s");
        info.addProperty("radius_pass", Backend.md5(account.password));
        info.addProperty("password", Base64.getEncoder().encodeToString(account.password.getBytes(StandardCharsets.UTF_8)));
        info.addProperty("money", "0");
        info.addProperty("status", "1");
        // the old version's expiry of its kind of time, the reminder of it and the coupons held
        String vipType = backend.oldVipType(account);
        info.addProperty("n_vip_time", String.valueOf("1".equals(vipType) ? backend.oldExpiry(account) : 0));
        info.addProperty("s_vip_time", String.valueOf("2".equals(vipType) ? backend.oldExpiry(account) : 0));
        info.addProperty("three_day_expire", account.useDays < 3 ? "1" : "0");
        int coupons = backend.couponsOf(account).size();
        info.addProperty("coupon", coupons == 0 ? "" : String.valueOf(coupons));
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session.id);
        data.add("info", info);
        return Reply.ok("登录成功", data);
    }
}
