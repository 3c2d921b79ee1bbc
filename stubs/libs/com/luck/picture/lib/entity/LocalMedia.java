/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked file, as
 * returned in the result extra "extra_result_media" (a serializable list).
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** The picked file on this device (a copy in the app's cache for content the app cannot name by path). */
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + mimeType + "}";
    }
}
