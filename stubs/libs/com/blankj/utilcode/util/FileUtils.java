/*
 * Stand-in for blankj utilcode's FileUtils (com.blankj.utilcode.util): file checks and creation.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /** True when the path names an existing regular file. */
    public static boolean isFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /** Deletes an old file at the path and creates a new empty one, with its parent folders. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
