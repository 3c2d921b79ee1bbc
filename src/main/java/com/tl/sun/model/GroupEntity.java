package com.tl.sun.model;

/**
 * The group pond/update_group made.
 */
public class GroupEntity {
    private int id;

    public int getId() {
        return id;
    }
}
