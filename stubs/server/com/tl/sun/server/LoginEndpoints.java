/*
 * Endpoints of the stand-in server (see StandInServer) for the login screens: the image code, SMS
 * codes, registration, the forgotten password, binding and changing the phone, the QR login, and
 * the stand-in of WeChat's OAuth host (api.weixin.qq.com, reached through TlsTunnel). WeChat is a
 * sign-in service that is not rebuilt: the WeChat app's part (the user agreeing, scanning a QR
 * code) is played by the caller through Backend.wechatAuthorize and Backend.scanQr.
 */
package com.tl.sun.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;
import com.tl.sun.util.MDUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class LoginEndpoints {
    /** The seven segments (a to g as bits 0 to 6) lit for each digit of the image code. */
    private static final int[] SEGMENTS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    private LoginEndpoints() {
    }

    static void register(final StandInServer server) {
        server.on("core/api/img_verify", request -> Reply.png(png(server.backend().newImageCode())));
        server.on("account/get_code_new_test", request -> sendCode(server.backend(), request, true));
        server.on("account/get_code_new_slide", request -> sendCode(server.backend(), request, false));
        server.on("account/reg_new_v1_v2", request -> {
            Backend backend = server.backend();
            String phone = request.param("phone");
            if (backend.accountForLogin(phone) != null) {
                return Reply.refuse("1010", "该手机号已注册", null);
            }
            if (request.param("password").isEmpty() || !request.param("password").equals(request.param("re_password"))) {
                return Reply.refuse("1011", "两次密码不一致", null);
            }
            String code = request.param("phone_code");
            // the old version's register screen asks for a code of no kind ("")
            if (!backend.useSms("reg", phone, code) && !backend.useSms("", phone, code)) {
                return Reply.refuse("1012", "短信验证码错误", null);
            }
            backend.addAccount(phone, request.param("password")).phone = phone;
            JsonObject data = new JsonObject();
            data.addProperty("is_bind", 0);
            return Reply.ok("注册成功", data);
        });
        server.on("account/forget_pwd_v3", request -> forgetPassword(server.backend(), request));
        server.on("account/set_phone_new", request -> setPhone(server.backend(), request, true));
        server.on("account/set_phone", request -> setPhone(server.backend(), request, false));
        server.on("wx/get_qr", request -> {
            String scene = server.backend().newQrScene();
            JsonObject data = new JsonObject();
            data.addProperty("sence_id", scene);
            data.addProperty("image_url", StandInServer.BASE_URL + "wx/qr_image?sence_id=" + scene);
            return Reply.ok("ok", data);
        });
        // the scene's QR code, which the WeChat app scans
        server.on("wx/qr_image", request -> server.backend().qrScenes().contains(request.param("sence_id"))
                ? Reply.png(qrPng(request.param("sence_id")))
                : Reply.status(404, "no such scene"));
        server.on("wx/scan_qr", request -> {
            Backend backend = server.backend();
            Backend.Account account = backend.takeQrScan(request.param("sence_id"));
            return account == null ? Reply.refuse("1020", "等待扫码", null)
                    : NewVersionEndpoints.signIn(backend, account, request);
        });
        // WeChat's OAuth host
        server.on("sns/oauth2/access_token", request -> {
            Backend backend = server.backend();
            String token = "authorization_code".equals(request.param("grant_type")) ? backend.wechatToken(request.param("code")) : null;
            if (token == null) {
                return wechatError(40029, "invalid code");
            }
            String[] user = backend.wechatUser(token);
            JsonObject json = new JsonObject();
            json.addProperty("access_token", token);
            json.addProperty("expires_in", 7200);
            json.addProperty("openid", user[0]);
            json.addProperty("scope", "snsapi_userinfo");
            json.addProperty("unionid", user[2]);
            return Reply.json(json);
        });
        server.on("sns/userinfo", request -> {
            String[] user = server.backend().wechatUser(request.param("access_token"));
            if (user == null || !user[0].equals(request.param("openid"))) {
                return wechatError(40001, "invalid credential, access_token is invalid");
            }
            JsonObject json = new JsonObject();
            json.addProperty("openid", user[0]);
            json.addProperty("nickname", user[1]);
            json.addProperty("unionid", user[2]);
            return Reply.json(json);
        });
    }

    /** A new password for the account of the phone (num), with the fgt_pass code sent to it. */
    static Reply forgetPassword(Backend backend, Request request) {
        Backend.Account account = backend.accountByPhone(request.param("num"));
        if (account == null) {
            return Reply.refuse("1013", "该手机号未注册", null);
        }
        if (request.param("password").isEmpty()) {
            return Reply.refuse("1011", "请输入新密码", null);
        }
        if (!backend.useSms("fgt_pass", account.phone, request.param("code"))) {
            return Reply.refuse("1012", "短信验证码错误", null);
        }
        account.password = request.param("password");
        return Reply.ok("密码已重置", null);
    }

    /**
     * An SMS code of the kind the request names ("reg", "fgt_pass", "rst_pass"; the old version's
     * register and register-bind screens name none: "") to the number; with
     * withImage the request must carry an image code shown before. A sign, where given, must be
     * the one the app makes of the number and the kind.
     */
    static Reply sendCode(Backend backend, Request request, boolean withImage) {
        String phone = request.param("num");
        String kind = request.param("code");
        if (!phone.matches("1\\d{10}")) {
            return Reply.refuse("1014", "手机号格式错误", null);
        }
        if (!request.param("sign").isEmpty()
                && !request.param("sign").equals(MDUtil.mdEncrypt("{num:" + phone + ",code:" + kind + "}"))) {
            return Reply.refuse("1015", "签名错误", null);
        }
        if (withImage && !backend.useImageCode(request.param("verify"))) {
            return Reply.refuse("1016", "图形验证码错误", null);
        }
        if ("reg".equals(kind) && backend.accountForLogin(phone) != null) {
            return Reply.refuse("1010", "该手机号已注册", null);
        }
        if ("fgt_pass".equals(kind) && backend.accountByPhone(phone) == null) {
            return Reply.refuse("1013", "该手机号未注册", null);
        }
        backend.sendSms(kind, phone);
        return Reply.ok("验证码已发送", null);
    }

    /** Binds (with a password, set_phone_new) or changes the phone of the signed-in account. */
    private static Reply setPhone(Backend backend, Request request, boolean withPassword) {
        Backend.Session session = backend.session(request.header("session_id"));
        if (session == null || !session.account.username.equals(request.param("username"))) {
            return Reply.refuse("1003", "登录已失效，请重新登录", null);
        }
        String phone = request.param("phone");
        Backend.Account holder = backend.accountForLogin(phone);
        if (holder != null && holder != session.account) {
            return Reply.refuse("1017", "该手机号已被绑定", null);
        }
        if (withPassword && request.param("password").isEmpty()) {
            return Reply.refuse("1011", "请输入密码", null);
        }
        if (!backend.useSms("rst_pass", phone, request.param("phone_code"))) {
            return Reply.refuse("1012", "短信验证码错误", null);
        }
        session.account.phone = phone;
        if (withPassword) {
            session.account.password = request.param("password");
        }
        return Reply.ok(withPassword ? "绑定成功" : "更换成功", null);
    }

    private static Reply wechatError(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", code);
        json.addProperty("errmsg", message);
        return Reply.json(json);
    }

    /** The image code drawn as seven-segment digits. */
    static byte[] png(String code) {
        BufferedImage image = new BufferedImage(8 + 26 * code.length(), 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1a, 0x23, 0x7e));
        for (int i = 0; i < code.length(); i++) {
            int lit = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + 26 * i;
            int y = 6;
            int[][] bars = {{x, y, 20, 4}, {x + 16, y, 4, 18}, {x + 16, y + 18, 4, 18}, {x, y + 32, 20, 4},
                    {x, y + 18, 4, 18}, {x, y, 4, 18}, {x, y + 16, 20, 4}};
            for (int s = 0; s < bars.length; s++) {
                if ((lit & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        return write(image);
    }

    /** The scene as a QR code, black on white. */
    static byte[] qrPng(String scene) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(scene, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return write(image);
    }

    private static byte[] write(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
