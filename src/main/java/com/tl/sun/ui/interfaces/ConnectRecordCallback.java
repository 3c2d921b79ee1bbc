package com.tl.sun.ui.interfaces;

/**
 * Outcome of a connection record upload.
 */
public interface ConnectRecordCallback {
    void onSuccess(String lineId);

    void onFailure(String info);
}
