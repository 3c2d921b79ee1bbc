/*
 * Pairs a label from the constructor with a status int that starts at 1.
 */
package com.tl.sun.holder;

/**
 * 状态
 */

public final class StatusInfo {

    private String label;
    private int status = 1;

    public StatusInfo(String label) {
        this.label = label;
    }
}
