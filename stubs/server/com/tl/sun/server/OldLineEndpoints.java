/*
 * Endpoints of the stand-in server (see StandInServer) for the old version's lines: the cities
 * that have lines (server/line_list_new) and the IP pool of senior mode (pond/...): the pool, the
 * collected and the used IPs with their filters, collecting, groups, remarks, provinces and cities.
 * The pool's answers are {"ret": 0 or -1, "msg", "data"}; the caller is the account of the
 * session_id header.
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OldLineEndpoints {
    /** Rows of one ip_use_list page. */
    static final int PAGE_SIZE = 10;
    /** Groups an account may make. */
    static final int GROUP_LIMIT = 5;
    /** ip_expire: the time an IP must have left, in minutes, by index. */
    private static final int[] EXPIRE_MINUTES = {0, 5, 30, 60, 180, 360, 720};
    /** ip_used: IPs used within this many days are left out, by index. */
    private static final int[] USED_DAYS = {0, 1, 3, 7, 30};

    private OldLineEndpoints() {
    }

    /** What an endpoint of the pool does for the signed-in account. */
    private interface PondEndpoint {
        Reply handle(Backend backend, Backend.Account account, Request request);
    }

    static void register(final StandInServer server) {
        // The cities that have lines: static or dynamic, foreign or not, every line or those open
        // to all members.
        server.on("server/line_list_new", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.param("session_id"));
            if (session == null) {
                return Reply.json(envelope("1", "-1", "请先登录", null));
            }
            Map<String, JsonObject> cities = new LinkedHashMap<>();
            for (Backend.OldLine line : backend.oldLines) {
                if (line.isStatic == "true".equals(request.param("is_static"))
                        && line.foreign == "1".equals(request.param("is_foreign"))
                        && (!line.vip || "1".equals(request.param("is_all")))) {
                    JsonObject city = new JsonObject();
                    city.addProperty("province", line.region);
                    city.addProperty("city", line.city);
                    cities.putIfAbsent(line.region + "/" + line.city, city);
                }
            }
            JsonArray data = new JsonArray();
            cities.values().forEach(data::add);
            return Reply.json(envelope("0", "1", "ok", data));
        });
        pond(server, "pond/ip_rand", (backend, account, request) -> {
            JsonArray data = new JsonArray();
            long now = System.currentTimeMillis();
            for (Backend.OldLine line : backend.oldLines) {
                if (line.expiresAt > now && passes(backend.pond(account), line, request, now)) {
                    data.add(row(backend.pond(account), line));
                }
            }
            return ok("ok", data);
        });
        // A page of the collected (action "2", of one group unless group_id is "0" or missing)
        // or the used IPs (action "1", the last used first), through the pool's filters.
        pond(server, "pond/ip_use_list", (backend, account, request) -> {
            Backend.Pond pond = backend.pond(account);
            List<Backend.OldLine> lines = new ArrayList<>();
            if ("2".equals(request.param("action"))) {
                String group = request.param("group_id");
                for (Backend.OldLine line : backend.oldLines) {
                    Integer in = pond.collected.get(line.id);
                    if (in != null && (group.isEmpty() || group.equals("0") || group.equals(String.valueOf(in)))) {
                        lines.add(line);
                    }
                }
            } else if ("1".equals(request.param("action"))) {
                for (int i = pond.uses.size() - 1; i >= 0; i--) {
                    Backend.OldLine line = backend.oldLine(String.valueOf(pond.uses.get(i)[0]));
                    if (line != null && !lines.contains(line)) {
                        lines.add(line);
                    }
                }
            } else {
                return refuse("unknown action");
            }
            long now = System.currentTimeMillis();
            lines.removeIf(line -> !passes(pond, line, request, now));
            int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(lines.size(), page * PAGE_SIZE); i++) {
                list.add(row(pond, lines.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok("ok", data);
        });
        // Collects a line into a group ("1") or drops it from the collection ("0").
        pond(server, "pond/line_store", (backend, account, request) -> {
            Backend.Pond pond = backend.pond(account);
            Backend.OldLine line = backend.oldLine(request.param("line_id"));
            if (line == null) {
                return refuse("线路不存在");
            }
            if ("0".equals(request.param("is_stored"))) {
                return pond.collected.remove(line.id) == null ? refuse("未收藏该IP") : ok("已取消收藏", null);
            }
            String group = request.param("group_id").isEmpty() ? "0" : request.param("group_id");
            if (!group.equals("0") && !pond.groups.containsKey(Integer.valueOf(group))) {
                return refuse("分组不存在");
            }
            pond.collected.put(line.id, Integer.valueOf(group));
            return ok("收藏成功", null);
        });
        pond(server, "pond/update_group", (backend, account, request) -> {
            String name = request.param("name").trim();
            if (!"add".equals(request.param("type"))) {
                return refuse("unknown type");
            }
            if (name.isEmpty()) {
                return refuse("请输入分组名称");
            }
            if (backend.pond(account).groups.size() >= GROUP_LIMIT) {
                return refuse("分组数量已达上限");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", backend.addGroup(account, name));
            data.addProperty("name", name);
            return ok("ok", data);
        });
        pond(server, "pond/group_list", (backend, account, request) -> {
            JsonArray data = new JsonArray();
            synchronized (backend.pond(account).groups) {
                for (Map.Entry<Integer, String> group : backend.pond(account).groups.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", group.getKey());
                    row.addProperty("name", group.getValue());
                    data.add(row);
                }
            }
            return ok("ok", data);
        });
        // Deletes the group that the form's one value names; its IPs go back to the default group.
        pond(server, "pond/del_group", (backend, account, request) -> {
            Backend.Pond pond = backend.pond(account);
            String id = request.params.isEmpty() ? "" : request.params.values().iterator().next();
            if (!id.matches("\\d+") || pond.groups.remove(Integer.valueOf(id)) == null) {
                return refuse("分组不存在");
            }
            pond.collected.replaceAll((line, group) -> group.equals(Integer.valueOf(id)) ? 0 : group);
            return ok("已删除", null);
        });
        pond(server, "pond/remark_update", (backend, account, request) -> {
            Backend.OldLine line = backend.oldLine(request.param("line_id"));
            if (line == null) {
                return refuse("线路不存在");
            }
            backend.pond(account).remarks.put(line.id, request.param("remark"));
            return ok("修改成功", null);
        });
        // The provinces that have lines, and the cities of one.
        pond(server, "pond/get_province", (backend, account, request) -> {
            JsonArray data = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (Backend.OldLine line : backend.oldLines) {
                if (seen.add(line.regionId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("region_id", line.regionId);
                    row.addProperty("region_name", line.region);
                    data.add(row);
                }
            }
            return ok("ok", data);
        });
        pond(server, "pond/get_city", (backend, account, request) -> {
            JsonArray data = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (Backend.OldLine line : backend.oldLines) {
                if (String.valueOf(line.regionId).equals(request.param("region_id")) && seen.add(line.cityId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("city_id", line.cityId);
                    row.addProperty("city_name", line.city);
                    data.add(row);
                }
            }
            return ok("ok", data);
        });
    }

    private static void pond(StandInServer server, String path, PondEndpoint endpoint) {
        server.on(path, request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.header("session_id"));
            return session == null ? refuse("请先登录") : endpoint.handle(backend, session.account, request);
        });
    }

    /**
     * The pool's filters: ip_area "1" only the cities of city_list ("[12, 34]"), "2" all but
     * them; ip_expire a time the IP must have left; ip_used no IP used within some days.
     */
    private static boolean passes(Backend.Pond pond, Backend.OldLine line, Request request, long now) {
        Set<String> cities = new HashSet<>();
        for (String id : request.param("city_list").replaceAll("[\\[\\]\\s]", "").split(",")) {
            cities.add(id);
        }
        String area = request.param("ip_area");
        if (area.equals("1") && !cities.contains(String.valueOf(line.cityId))
                || area.equals("2") && cities.contains(String.valueOf(line.cityId))) {
            return false;
        }
        int expire = EXPIRE_MINUTES[index(request.param("ip_expire"), EXPIRE_MINUTES.length)];
        if (line.expiresAt - now < expire * 60_000L) {
            return false;
        }
        long since = now - USED_DAYS[index(request.param("ip_used"), USED_DAYS.length)] * 86_400_000L;
        for (long[] use : pond.uses) {
            if (use[0] == line.id && use[1] > since) {
                return false;
            }
        }
        return true;
    }

    private static int index(String value, int count) {
        int index = value.matches("\\d+") ? Integer.parseInt(value) : 0;
        return index < count ? index : 0;
    }

    /** An IP as IpModelEntity reads it, with the account's collection state and remark. */
    private static JsonObject row(Backend.Pond pond, Backend.OldLine line) {
        Integer group = pond.collected.get(line.id);
        JsonObject row = new JsonObject();
        row.addProperty("id", line.id);
        row.addProperty("region", line.region);
        row.addProperty("city", line.city);
        row.addProperty("mark", line.mark);
        row.addProperty("agreement", line.agreeType);
        row.addProperty("remark", pond.remarks.getOrDefault(line.id, ""));
        row.addProperty("line_id", String.valueOf(line.id));
        row.addProperty("group_id", String.valueOf(group == null ? 0 : group));
        row.addProperty("is_collect", group == null ? 0 : 1);
        return row;
    }

    private static JsonObject envelope(String ret, String code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", ret);
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    private static Reply ok(String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", 0);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return Reply.json(json);
    }

    private static Reply refuse(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", -1);
        json.addProperty("msg", msg);
        return Reply.json(json);
    }
}
