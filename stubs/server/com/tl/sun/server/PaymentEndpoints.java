/*
 * Endpoints of the stand-in server (see StandInServer) for buying time: the pay ways
 * (pay_btn/index), the packages (buy/package_new_v3), the price and the order (core/bus/gateway),
 * the user's coupons (ucenter/coupon_list) and the Alipay order string (core/unionpay/api_ali_sign);
 * the purchase records list the orders (ucenter/records, MeEndpoints).
 * Payment itself is billing, which is not rebuilt: an order stays unpaid (the Alipay SDK and the
 * WeChat pay page answer unpaid) until a test's own call pays it (Backend.pay).
 */
package com.tl.sun.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;

import java.util.function.Predicate;

public final class PaymentEndpoints {
    /** The gateway's answers about the code the user gave, as the app's package screen names them. */
    public static final String NO_COUPON = "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728";
    public static final String COUPON_LAPSED = "\u8be5\u5238\u5df2\u5931\u6548";
    public static final String COUPON_NOT_FOR_PACKAGE = "\u6682\u4e0d\u652f\u6301\u6b64\u4f18\u60e0\u52b5";
    public static final String NO_REFERRER = "\u63a8\u8350\u4eba\u4e0d\u5b58\u5728";

    private PaymentEndpoints() {
    }

    static void register(final StandInServer server) {
        // The old version asks at two of these paths for its own packages and orders: those
        // requests go on to the endpoints registered before for the paths, if any (handOn below).
        final StandInServer.Endpoint oldGateway = server.endpoint("core/bus/gateway");
        final StandInServer.Endpoint oldSign = server.endpoint("core/unionpay/api_ali_sign");
        server.on("pay_btn/index", request -> MainEndpoints.withAccount(server, request, account -> {
            Backend backend = server.backend();
            JsonObject data = new JsonObject();
            data.addProperty("alipay_btn", backend.alipayBtn);
            data.addProperty("alipay_url", "");
            data.addProperty("wx_btn", backend.wxBtn);
            data.addProperty("wx_url", backend.wxUrl);
            JsonObject json = new JsonObject(); // the app reads the pay ways under code "1"
            json.addProperty("ret", "0");
            json.addProperty("code", "1");
            json.addProperty("msg", "ok");
            json.add("data", data);
            return Reply.json(json);
        }));
        server.on("buy/package_new_v3", request -> MainEndpoints.withAccount(server, request, account -> {
            JsonArray list = new JsonArray();
            for (Backend.Package pack : server.backend().packages) {
                if (pack.type.equals(request.param("type"))) {
                    JsonObject json = new JsonObject();
                    json.addProperty("id", pack.id);
                    json.addProperty("name", pack.name);
                    json.addProperty("show_price", String.valueOf(pack.price));
                    json.addProperty("origin_price", String.valueOf(pack.originPrice));
                    list.add(json);
                }
            }
            return list.size() == 0 ? Reply.refuse("1", "暂无套餐", null) : Reply.ok("ok", list);
        }));
        server.on("ucenter/coupon_list", request -> MainEndpoints.withAccount(server, request, account -> {
            JsonArray list = new JsonArray();
            for (Backend.UserCoupon coupon : server.backend().coupons) {
                if (coupon.owner.equals(account.username) && !coupon.used) {
                    JsonObject json = new JsonObject();
                    json.addProperty("coupon_num", coupon.number);
                    json.addProperty("name", coupon.money + "元优惠券");
                    json.addProperty("money", String.valueOf(coupon.money));
                    json.addProperty("des", (coupon.packageType.isEmpty() ? "全部套餐可用" : "限" + coupon.packageType + "类套餐")
                            + "，有效期至" + coupon.expire);
                    json.addProperty("status", coupon.expired() ? -2 : 0);
                    list.add(json);
                }
            }
            return Reply.ok("ok", list);
        }));
        server.on("core/bus/gateway", request -> MainEndpoints.withAccount(server, request,
                account -> gateway(server.backend(), account, request)));
        server.on("core/unionpay/api_ali_sign", request -> MainEndpoints.withAccount(server, request, account -> {
            Backend.Order order = server.backend().order(request.param("order_id"));
            if (order == null || order.account != account) {
                return Reply.refuse("1", "订单不存在", null);
            }
            if (order.paid) {
                return Reply.refuse("1", "订单已支付", null);
            }
            String info = "out_trade_no=" + order.id + "&total_amount=" + order.money + ".00&subject=" + order.pack.name;
            JsonObject json = new JsonObject();
            json.addProperty("ret", "0");
            json.addProperty("code", "0");
            json.addProperty("msg", "ok");
            json.addProperty("sign", info + "&sign=" + Backend.md5(info));
            return Reply.json(json);
        }));
        handOn(server, "core/bus/gateway", oldGateway, request -> server.backend().pack(request.param("pak_id")) == null);
        handOn(server, "core/unionpay/api_ali_sign", oldSign, request -> server.backend().order(request.param("order_id")) == null);
    }

    /** Hands the requests for packages and orders that are not this class's to the endpoint before it. */
    private static void handOn(StandInServer server, String path, StandInServer.Endpoint before, Predicate<Request> notOurs) {
        if (before != null) {
            StandInServer.Endpoint ours = server.endpoint(path);
            server.on(path, request -> notOurs.test(request) ? before.handle(request) : ours.handle(request));
        }
    }

    /**
     * req_type "1" prices the package with the code the user gave (a coupon of theirs, or another
     * user's name or phone as the one who recommended it; with none, their best coupon for it is
     * used), "2" makes the order. A code that cannot be used leaves the price whole: named in the
     * answer's msg when pricing, refused when ordering.
     */
    private static Reply gateway(Backend backend, Backend.Account account, Request request) {
        if (!account.username.equals(request.param("username"))) {
            return Reply.refuse("1", "用户信息错误", null);
        }
        Backend.Package pack = backend.pack(request.param("pak_id"));
        if (pack == null) {
            return Reply.refuse("1", "套餐不存在", null);
        }
        boolean ordering = "2".equals(request.param("req_type"));
        String code = request.param("coupon").trim();
        Backend.UserCoupon coupon = null;
        Backend.Account referrer = null;
        String problem = null;
        boolean auto = false;
        if (code.isEmpty()) {
            for (Backend.UserCoupon candidate : backend.coupons) {
                if (!ordering && usable(candidate, account, pack) && (coupon == null || candidate.money > coupon.money)) {
                    coupon = candidate;
                    auto = true;
                }
            }
        } else {
            for (Backend.UserCoupon candidate : backend.coupons) {
                if (candidate.number.equals(code) && candidate.owner.equals(account.username)) {
                    coupon = candidate;
                }
            }
            referrer = backend.accountForLogin(code);
            if (coupon != null) {
                problem = coupon.used || coupon.expired() ? COUPON_LAPSED
                        : usable(coupon, account, pack) ? null : COUPON_NOT_FOR_PACKAGE;
            } else if (referrer == null || referrer == account) {
                problem = code.matches("1\\d{10}") ? NO_REFERRER : NO_COUPON;
            }
            if (problem != null) {
                if (ordering) {
                    return Reply.refuse("1", problem, null);
                }
                coupon = null;
                referrer = null;
            }
        }
        int rec = referrer == null ? 0 : backend.referralDiscount;
        int money = Math.max(pack.price - rec - (coupon == null ? 0 : coupon.money), 0);
        JsonObject couponInfo = new JsonObject();
        couponInfo.addProperty("code", coupon != null || referrer != null ? "1" : "0");
        couponInfo.addProperty("coupon_num", coupon != null ? coupon.number : referrer != null ? code : "");
        couponInfo.addProperty("price", String.valueOf(coupon == null ? 0 : coupon.money));
        JsonObject data = new JsonObject();
        data.addProperty("rec_price", String.valueOf(rec));
        data.addProperty("num", 1);
        data.addProperty("sum_price", String.valueOf(money));
        data.addProperty("sum_terminal", Backend.TERMINAL_LIMIT + parse(request.param("add_terminal")));
        data.addProperty("type", request.param("exec_type"));
        data.addProperty("order", ordering ? backend.addOrder(account, pack, coupon, money).id : "");
        data.add("coupon_info", couponInfo);
        data.addProperty("auto_coupon_price", auto ? coupon.money : 0);
        data.addProperty("auto_layer_text", auto ? "已为您自动使用" + coupon.money + "元优惠券" : "");
        return Reply.ok(problem == null ? "ok" : problem, data);
    }

    /** Whether the coupon is the user's, unused, not past its last day and for this package's list. */
    private static boolean usable(Backend.UserCoupon coupon, Backend.Account account, Backend.Package pack) {
        return coupon.owner.equals(account.username) && !coupon.used && !coupon.expired()
                && (coupon.packageType.isEmpty() || coupon.packageType.equals(pack.type));
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
