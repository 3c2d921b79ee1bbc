/*
 * Holds the server list of one city, read from the JSON key line_info as a list of LineEntity
 * rows.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The servers of one city (server/get_server_list).
 */
public class ServerEnetity {
    @SerializedName("line_info")
    private List<LineEntity> lineInfo;

    /**
     * Returns null when the answer carries no line_info key.
     */
    public List<LineEntity> getLineInfo() {
        return lineInfo;
    }
}
