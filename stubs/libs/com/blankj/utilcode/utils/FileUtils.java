/*
 * Stand-in for blankj utilcode's old-package FileUtils (com.blankj.utilcode.utils): existence
 * check, recursive folder delete and file copy.
 */
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Checks that a path exists, deletes a folder tree children first, and copies a file through an 8
 * KB buffer.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && new File(filePath).exists();
    }

    /** Deletes the folder with all it holds; true also when there was none. False for a file. */
    public static boolean deleteDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteRecursively(dir);
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /** Copies a file to a new place (parent folders made, an existing target replaced). */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        if (srcFilePath == null || destFilePath == null) {
            return false;
        }
        File src = new File(srcFilePath);
        File dest = new File(destFilePath);
        if (!src.isFile() || src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return false;
        }
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                // An existing target is overwritten here, whereas the library's copyFile returns
                // false when the target file already exists.
                OutputStream out = new FileOutputStream(dest, false);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
