/*
 * Immutable holder for one address string, set at construction and read through getAddress.
 */
package com.tl.sun.holder;

/**
 * 地址
 */
public final class AddressInfo {
    private String address;

    public AddressInfo(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }
}
