/*
 * Measures and empties the internal and external cache directories by walking them recursively.
 * The external directory may be null, and both walks treat that as empty. The size is summed in
 * bytes and shown in binary units.
 */
package com.tl.sun.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size and emptying them.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing file counts as zero, so an absent external cache adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory cannot be read, and such a directory counts as
        // zero.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // cache directories themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }

    /** 0K, 12.50KB, 3.20MB, 1.05GB. */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            // Zero prints as 0K. For example, 512 bytes prints as 512B, and 12800 bytes is 12.5
            // KiB, which prints as 12.50KB.
            return bytes == 0 ? "0K" : bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
