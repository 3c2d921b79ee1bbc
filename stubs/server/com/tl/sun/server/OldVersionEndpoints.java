/*
 * Endpoints of the stand-in server (see StandInServer) that only the old version calls.
 */
package com.tl.sun.server;

import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;
import com.tl.sun.utils.CryptoUtils;
import com.tl.sun.utils.StringDecoder;

final class OldVersionEndpoints {
    private OldVersionEndpoints() {
    }

    static void register(final StandInServer server) {
        // The splash screen's line-list page (http://lines.example/splash/bg.gif and its backup,
        // reached through the proxy setting): the lines joined by "|", encrypted and hex-coded,
        // between the markers "5B2D3E" and "3C2D5D".
        server.on("splash/bg.gif", request -> {
            Backend backend = server.backend();
            if (backend.isDown(url(request))) {
                return Reply.status(503, request.host + " is down");
            }
            String payload = StringDecoder.encode(CryptoUtils.encrypt(String.join("|", backend.lines)));
            return Reply.text("<html><body><!--5B2D3E" + payload + "3C2D5D--></body></html>");
        });
        // The line probe: a GET of a line's base URL ("" answers "/" and every path ending in "/");
        // also the new version's network probe (MainEndpoints.PROBE_URL).
        server.on("", request -> {
            Backend backend = server.backend();
            String url = url(request);
            if (!backend.lines.contains(url) && !url.equals(MainEndpoints.PROBE_URL)) {
                return Reply.status(404, "no line " + url);
            }
            return backend.isDown(url) ? Reply.status(503, url + " is down") : Reply.text("line " + url + " up");
        });
        // The version check at start: the newest version; the app offers it when it is newer.
        server.on("client/check_update", request -> {
            Backend backend = server.backend();
            if (!"android".equals(request.param("platform"))) {
                return Reply.refuse("1", "unknown platform", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("versionCode", backend.latestVersionCode);
            data.addProperty("versionName", backend.latestVersionName);
            data.addProperty("downloadUrl", StandInServer.BASE_URL + "download/tlsun-" + backend.latestVersionName + ".apk");
            data.addProperty("changelog", "v" + backend.latestVersionName + " 版本说明");
            data.addProperty("update_open", 1);
            return Reply.ok("ok", data);
        });
    }

    /** The URL the request asked for: "http://" host path (the host as the client named it). */
    private static String url(Request request) {
        return "http://" + request.host + request.path;
    }
}
