package com.tl.sun.util;

import android.util.Base64;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's cipher between app and server: AES/CBC/PKCS5Padding with the fixed key and IV below,
 * the cipher text written as Base64 (one line). mdEncrypt and mdDecrypt undo each other. Also the
 * device's own IP address.
 */
public final class MDUtil {
    private static final byte[] KEY = "tl.sun.md.key.16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "tl.sun.md.iv.016".getBytes(StandardCharsets.UTF_8);

    private MDUtil() {
    }

    public static String mdEncrypt(String text) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot encrypt", e);
        }
    }

    public static String mdDecrypt(String base64) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /**
     * The first non-loopback address of the device's network interfaces, IPv4 or IPv6 as asked;
     * "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return "";
    }
}
