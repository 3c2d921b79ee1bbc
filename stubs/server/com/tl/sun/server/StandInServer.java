/*
 * Stand-in for the app's backend, which can't be had: a small working replacement, a JDK
 * HttpServer on 127.0.0.1:18080 (the address the app's URL settings name) with in-memory state
 * (Backend). It answers the endpoints the app calls, each answer computed from the request and
 * the state. It runs in the JVM of the tests and of the README's start commands.
 *
 * The old version names its line-list address with a fixed host (lines.example); the tests and
 * start commands point plain-HTTP requests to such hosts at this server with the JVM's proxy
 * setting (http.proxyHost/http.proxyPort, see pom.xml), and HTTPS ones (WeChat's OAuth host) at
 * its TLS tunnel (TlsTunnel, https.proxyHost), so no request leaves this machine.
 */
package com.tl.sun.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public final class StandInServer {
    public static final int PORT = 18080;
    /** The server's own base URL, as the app stores it. */
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    private static StandInServer instance;

    /** An endpoint: the answer's body for a request. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** Paths of the requests answered, in order ("POST /api/account/login_v2"). */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private volatile Backend backend = new Backend();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        NewVersionEndpoints.register(this);
        OldVersionEndpoints.register(this);
        LoginEndpoints.register(this);
        OldLineEndpoints.register(this);
        OldLoginEndpoints.register(this);
        MainEndpoints.register(this);
        MeEndpoints.register(this);
        OldMainEndpoints.register(this); // after the new version's: it wraps the endpoints of the paths it shares
        PaymentEndpoints.register(this); // last: the old version's orders at the paths it shares go on to theirs
        http.start();
        TlsTunnel.start();
    }

    /** Starts the server once per JVM and gives it fresh state. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + PORT, e);
            }
        }
        instance.backend = new Backend();
        instance.log.clear();
        return instance;
    }

    public Backend backend() {
        return backend;
    }

    /**
     * Serves requests whose path ends with {@code path} (e.g. "account/login_v2" answers
     * /api/account/login_v2 and /account/login_v2); a path ending in "/" serves every path under
     * it ("download/" answers /download/a.apk).
     */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered for exactly this path, null if none. */
    Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            log.add(request.method + " " + request.path);
            Endpoint endpoint = find(request.path);
            reply = endpoint == null ? Reply.status(404, "no such endpoint: " + request.path) : endpoint.handle(request);
        } catch (RuntimeException e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Endpoint find(String path) {
        Endpoint best = null;
        int bestLength = -1;
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String key = entry.getKey();
            if ((path.equals("/" + key) || path.endsWith("/" + key) || key.endsWith("/") && path.contains("/" + key))
                    && key.length() > bestLength) {
                best = entry.getValue();
                bestLength = key.length();
            }
        }
        return best;
    }

    /** What the app sent: the form, query and JSON parameters in one map. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The body as sent (a multipart upload's parts are read from it), and the client's address. */
        public byte[] body = new byte[0];
        public String remote = "";

        private Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost()
                    : exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath());
            for (String name : exchange.getRequestHeaders().keySet()) {
                request.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            request.body = readAll(exchange.getRequestBody());
            String body = new String(request.body, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                JsonElement json = new JsonParser().parse(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        JsonElement value = entry.getValue();
                        request.params.put(entry.getKey(), value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, request.params);
            }
            return request;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(key), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** An answer: status, type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply text(String text) {
            return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply png(byte[] png) {
            return new Reply(200, "image/png", png);
        }

        public static Reply file(byte[] body) {
            return file("application/octet-stream", body);
        }

        public static Reply file(String contentType, byte[] content) {
            return new Reply(200, contentType, content);
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** {"ret":"0","code":"0","msg":msg,"data":data}: the envelope both versions read. */
        public static Reply ok(String msg, JsonElement data) {
            JsonObject json = new JsonObject();
            json.addProperty("ret", "0");
            json.addProperty("code", "0");
            json.addProperty("msg", msg);
            if (data != null) {
                json.add("data", data);
            }
            return json(json);
        }

        /** {"ret":"1","code":code,"msg":msg,"data":data}: a refusal. */
        public static Reply refuse(String code, String msg, JsonElement data) {
            JsonObject json = new JsonObject();
            json.addProperty("ret", "1");
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            if (data != null) {
                json.add("data", data);
            }
            return json(json);
        }

        public static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
