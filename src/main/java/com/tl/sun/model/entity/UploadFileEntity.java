package com.tl.sun.model.entity;

/**
 * 文件上传: the path under the static host where the uploaded file was stored.
 */
public class UploadFileEntity {
    private String path;

    public String getPath() {
        return path;
    }
}
