package com.tl.sun.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a downloaded file (the hot patch): AES-128/CBC/PKCS5, the key the first 16 bytes of
 * the SHA-256 of the key text, the IV the first 16 bytes of the file.
 */
public class FileCipher {

    /** Writes the plain content of in to out (its folders are made); false if that failed. */
    public static boolean decryptFile(String key, String in, String out) {
        File outFile = new File(out);
        if (outFile.getParentFile() != null) {
            outFile.getParentFile().mkdirs();
        }
        try (InputStream input = new FileInputStream(in)) {
            byte[] iv = new byte[16];
            int read = 0;
            while (read < iv.length) {
                int n = input.read(iv, read, iv.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
            try (OutputStream output = new CipherOutputStream(new FileOutputStream(outFile), cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    output.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | GeneralSecurityException e) {
            outFile.delete();
            return false;
        }
    }
}
