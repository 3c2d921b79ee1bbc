package com.tl.sun.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.tl.sun.ui.activity.PackageTypeActivity;
import com.tl.sun.util.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The old version's protocol cipher between app and server: AES-128/CBC/PKCS5 with the fixed key
 * and IV below, the cipher text in Base64 (no line breaks). The app encrypts the session it sends
 * as token and the user id it puts in URLs; the server encrypts the line list the splash screen
 * decrypts. Also signs request parameters and reads this device's address.
 */
public class CryptoUtils {
    private static final byte[] KEY = "tlsun-line-key-1".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "tlsun-line-iv-01".getBytes(StandardCharsets.UTF_8);
    /** Appended to the sorted parameters before they are hashed by sign. */
    private static final String SIGN_KEY = "tlsun-sign-key";

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of encrypt; throws IllegalArgumentException for text encrypt did not make. */
    public static String decrypt(String base64) {
        try {
            byte[] in = Base64.decode(base64.trim(), Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not a cipher text of this key", e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /** encrypt, made safe to append to a URL. */
    public static String encryptForUrl(String text) {
        try {
            return URLEncoder.encode(encrypt(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 (hex) of "k1=v1&k2=v2...&key=SIGN_KEY", the keys in alphabetical order. */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        return MD5Util.md5(text.toString());
    }

    /** The first address of this device that is not a loopback one (IPv4 or IPv6), else "". */
    public static String getLocalIp(boolean ipv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (ipv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!ipv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /**
     * A message the package page sends through its JS bridge: JSON (plain or encrypted) naming a
     * package, {"package_id": ..., "type": package name}. Opens the order page for it.
     */
    public static void handleJsData(Activity activity, String data) {
        String json = data.trim().startsWith("{") ? data : decrypt(data);
        try {
            JSONObject object = new JSONObject(json);
            Intent intent = new Intent(activity, PackageTypeActivity.class);
            intent.putExtra("package_id", object.getString("package_id"));
            intent.putExtra("type", object.optString("type"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            ToastUtils.show("数据错误");
        }
    }
}
