/*
 * Endpoints of the stand-in server (see StandInServer) for the new version's Me tab and its
 * settings pages (purchase records, use records, online terminals, messages, the password
 * change), the real-name verification (go_api_url /api/user_auth/...: the face scan is Alipay's
 * part, which no run passes; only a test's own call to Backend.faceScanPassed does) and the
 * update installer that the update dialog downloads.
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class MeEndpoints {
    private MeEndpoints() {
    }

    static void register(final StandInServer server) {
        // the purchase records: the account's orders (PaymentEndpoints makes them), newest first; pay_status 1 unpaid, 2 paid
        server.on("ucenter/records", request -> MainEndpoints.withAccount(server, request, account -> {
            JsonArray list = new JsonArray();
            for (Backend.Order order : server.backend().orders) {
                if (order.account == account) {
                    JsonObject json = new JsonObject();
                    json.addProperty("order_id", order.id);
                    json.addProperty("name", order.pack.name);
                    json.addProperty("money", String.valueOf(order.money));
                    json.addProperty("create_time", order.createTime);
                    json.addProperty("pay_status", order.paid ? 2 : 1);
                    list.add(json);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            return Reply.ok("ok", newestFirst);
        }));
        server.on("ucenter/use_records", request -> MainEndpoints.withAccount(server, request, account -> {
            JsonArray list = new JsonArray();
            for (Backend.Use use : server.backend().uses.getOrDefault(account.username, Collections.emptyList())) {
                JsonObject json = new JsonObject();
                json.addProperty("start_time", use.start);
                json.addProperty("acctsessiontime", String.valueOf(use.seconds));
                json.addProperty("acctstarttime_ymd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(use.start * 1000)));
                json.addProperty("acctstarttime_his", new SimpleDateFormat("HH:mm:ss").format(new Date(use.start * 1000)));
                json.addProperty("interval_time", use.seconds);
                list.add(json);
            }
            return Reply.ok("ok", list);
        }));
        server.on("ucenter/msg_list", request -> MainEndpoints.withAccount(server, request, account -> {
            JsonArray list = new JsonArray();
            for (Backend.Message message : server.backend().messages.getOrDefault(account.username, Collections.emptyList())) {
                JsonObject json = new JsonObject();
                json.addProperty("send_date", String.valueOf(message.sendDate));
                json.addProperty("content", message.content);
                list.add(json);
            }
            return Reply.ok("ok", list);
        }));
        // the terminals signed in to the account of the session (and user name) asking, that one first
        server.on("account/online_list", request -> {
            Backend backend = server.backend();
            Backend.Session asking = backend.session(request.param("session_id"));
            if (asking == null || !asking.account.username.equals(request.param("username"))) {
                return Reply.refuse("1003", "登录已失效，请重新登录", null);
            }
            JsonArray list = new JsonArray();
            List<Backend.Session> sessions = backend.sessionsOf(asking.account);
            sessions.remove(asking);
            sessions.add(0, asking);
            for (Backend.Session session : sessions) {
                String[] terminal = backend.terminals.getOrDefault(session.id, new String[]{"", "android", ""});
                JsonObject json = new JsonObject();
                json.addProperty("session_id", session.id);
                json.addProperty("username", session.account.username);
                json.addProperty("login_ip", terminal[0]);
                json.addProperty("platform", terminal[1]);
                json.addProperty("login_time", terminal[2]);
                list.add(json);
            }
            return Reply.ok("ok", list);
        });
        server.on("account/set_pass_test", request -> OldLoginEndpoints.setPassword(server.backend(), request));

        // real-name verification: a face scan for a name and ID number, a licence photo (company),
        // the verification handed in for review, and handing it in again
        server.on("user_auth/api_certify_auth", request -> MainEndpoints.withAccount(server, request, account -> {
            String type = request.param("type");
            if (!type.equals("personal") && !type.equals("company")) {
                return Reply.refuse("1", "认证类型错误", null);
            }
            if (request.param("name").isEmpty() || !request.param("identity").matches("\\d{17}[0-9Xx]|\\d{15}")) {
                return Reply.refuse("1", "姓名或身份证号错误", null);
            }
            Backend.Certify certify = server.backend().newCertify(account, type, request.param("name"), request.param("identity"));
            JsonObject data = new JsonObject();
            data.addProperty("certify_id", certify.id);
            data.addProperty("url", StandInServer.BASE_URL + "certify/" + certify.id);
            return Reply.ok("ok", data);
        }));
        server.on("user_auth/get_scan_face_result", request -> MainEndpoints.withAccount(server, request, account -> {
            Backend.Certify certify = certify(server.backend(), account, request.param("certify_id"));
            return certify != null && certify.passed ? Reply.ok("认证通过", null) : Reply.refuse("1", "人脸认证未通过", null);
        }));
        server.on("user_auth/file_upload", request -> MainEndpoints.withAccount(server, request, account -> {
            byte[] file = part(request, "file");
            if (file == null || file.length == 0) {
                return Reply.refuse("1", "请选择文件", null);
            }
            String path = "user_auth/" + account.username + "-" + Backend.md5(new String(file, StandardCharsets.ISO_8859_1)) + ".jpg";
            server.backend().uploads.put(path, file);
            JsonObject data = new JsonObject();
            data.addProperty("path", path);
            return Reply.ok("上传成功", data);
        }));
        server.on("user_auth/user_auth", request -> MainEndpoints.withAccount(server, request, account -> {
            Backend backend = server.backend();
            String type = request.param("type");
            Backend.Certify certify = certify(backend, account, request.param("certify_id"));
            if (certify == null || !certify.passed || !certify.type.equals(type)
                    || !certify.name.equals(request.param("name")) || !certify.identity.equals(request.param("identity"))) {
                return Reply.refuse("1", "人脸认证未通过", null);
            }
            String license = request.param("images");
            if (type.equals("company") && !backend.uploads.containsKey(license)) {
                return Reply.refuse("1", "请上传营业执照", null);
            }
            Backend.Auth auth = backend.auth(account, type);
            if (auth != null && auth.status != -1) {
                return Reply.refuse("1", auth.status == 1 ? "已认证" : "认证审核中", null);
            }
            auth = backend.handIn(account, type, certify.name, certify.identity, type.equals("company") ? license : "");
            return Reply.ok("提交成功", auth(auth, false));
        }));
        server.on("user_auth/re_user_auth", request -> MainEndpoints.withAccount(server, request, account -> {
            Backend backend = server.backend();
            Backend.Auth auth = backend.auth(account, request.param("type"));
            if (auth == null || auth.status != -1) {
                return Reply.refuse("1", "当前无需重新认证", null);
            }
            backend.auths.remove(account.username + ":" + auth.type);
            return Reply.ok("ok", null);
        }));

        // the installer of a version, at download/<version name>/tlsun.apk (client/v3_check_update names it)
        server.on("tlsun.apk", request -> {
            Backend backend = server.backend();
            String[] segments = request.path.split("/");
            String version = segments.length > 2 ? segments[segments.length - 2] : "";
            if (!version.equals(backend.latestVersionName)) {
                return Reply.status(404, "no installer of version " + version);
            }
            return Reply.file("application/vnd.android.package-archive", installer(backend.latestVersionName, backend.latestVersionCode));
        });
    }

    /** A verification as get_auth_status and user_auth name it; a user only marked verified has no details. */
    static JsonElement auth(Backend.Auth auth, boolean verified) {
        JsonObject json = new JsonObject();
        if (auth == null && !verified) {
            return JsonNull.INSTANCE;
        }
        json.addProperty("Status", auth == null ? 1 : auth.status);
        if (auth != null) {
            json.addProperty("Type", auth.type);
            json.addProperty("Name", auth.name);
            json.addProperty("Identity", auth.identity);
            json.addProperty("License", auth.license);
        }
        return json;
    }

    private static Backend.Certify certify(Backend backend, Backend.Account account, String id) {
        Backend.Certify certify = backend.certifies.get(id);
        return certify != null && certify.username.equals(account.username) ? certify : null;
    }

    /** The content of the multipart form part of that name, null when there is none. */
    private static byte[] part(Request request, String name) {
        String type = request.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"")) {
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The installer's bytes: what it installs, named over and over to an installer's size (256 KiB). */
    private static byte[] installer(String name, int code) {
        byte[] line = ("tlsun installer, version " + name + " (" + code + ")\n").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (out.size() < 256 * 1024) {
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }
}
