/*
 * Endpoints of the stand-in server (see StandInServer) that only the old version's login and
 * account screens call: their captcha, codes by SMS and e-mail, the forgotten password, binding a
 * phone right after registering, signing out a terminal past the limit, binding a WeChat login to
 * an account, the e-mail address and the password change. The endpoints both versions call are in
 * LoginEndpoints and NewVersionEndpoints.
 */
package com.tl.sun.server;

import com.tl.sun.server.StandInServer.Reply;
import com.tl.sun.server.StandInServer.Request;

final class OldLoginEndpoints {
    private OldLoginEndpoints() {
    }

    static void register(final StandInServer server) {
        // the captcha of the register and password screens: an image code as core/api/img_verify shows
        server.on("account/verify", request -> Reply.png(LoginEndpoints.png(server.backend().newImageCode())));
        server.on("account/get_code_new", request -> LoginEndpoints.sendCode(server.backend(), request, true));
        server.on("account/forget_pwd", request -> LoginEndpoints.forgetPassword(server.backend(), request));
        // register step 2: the account just registered (not logged in yet) binds a phone
        server.on("account/set_phone_bind", request -> {
            Backend backend = server.backend();
            Backend.Account account = backend.account(request.param("username"));
            String phone = request.param("phone");
            if (account == null) {
                return Reply.refuse("1013", "用户不存在", null);
            }
            Backend.Account holder = backend.accountForLogin(phone);
            if (holder != null && holder != account) {
                return Reply.refuse("1017", "该手机号已被绑定", null);
            }
            if (!backend.useSms("", phone, request.param("phone_code"))) {
                return Reply.refuse("1012", "短信验证码错误", null);
            }
            account.phone = phone;
            return Reply.ok("绑定成功", null);
        });
        // a WeChat login binds to an account: an existing one with its password, or a new one
        server.on("wx/bind_account", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.header("session_id"));
            String username = request.param("username");
            String password = request.param("password");
            if (session == null || session.account.wxUnionId.isEmpty()) {
                return Reply.refuse("1003", "请先微信登录", null);
            }
            Backend.Account account = backend.account(username);
            if (account != null && !account.password.equals(password)) {
                return Reply.refuse("1001", "用户名或密码错误", null);
            }
            if (account == null) {
                account = backend.addAccount(username, password);
            }
            account.wxOpenId = session.account.wxOpenId;
            account.wxUnionId = session.account.wxUnionId;
            if (account != session.account) {
                session.account.wxOpenId = "";
                session.account.wxUnionId = "";
            }
            return Reply.ok("绑定成功", null);
        });
        server.on("account/get_code", request -> {
            String address = request.param("num");
            if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.refuse("1014", "邮箱格式错误", null);
            }
            server.backend().sendSms("email", address);
            return Reply.ok("验证码已发送到邮箱", null);
        });
        server.on("account/set_email", request -> {
            Backend backend = server.backend();
            Backend.Session session = backend.session(request.param("session_id"));
            String address = request.param("email");
            if (session == null) {
                return Reply.refuse("1003", "登录已失效，请重新登录", null);
            }
            if (!backend.useSms("email", address, request.param("email_code"))) {
                return Reply.refuse("1012", "邮箱验证码错误", null);
            }
            backend.emails.put(session.account.username, address);
            return Reply.ok("邮箱绑定成功", null);
        });
        server.on("account/set_pass", request -> setPassword(server.backend(), request));
    }

    /** The signed-in account's password changed: the old one, the new one and an image code shown. */
    static Reply setPassword(Backend backend, Request request) {
        Backend.Session session = backend.session(request.param("session_id"));
        if (session == null) {
            return Reply.refuse("1003", "登录已失效，请重新登录", null);
        }
        if (!backend.useImageCode(request.param("verify"))) {
            return Reply.refuse("1016", "图形验证码错误", null);
        }
        if (!session.account.password.equals(request.param("password"))) {
            return Reply.refuse("1018", "原密码错误", null);
        }
        if (request.param("new_password").isEmpty()) {
            return Reply.refuse("1011", "请输入新密码", null);
        }
        session.account.password = request.param("new_password");
        return Reply.ok("密码修改成功", null);
    }
}
