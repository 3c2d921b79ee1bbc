/*
 * Read-only holder for one package for sale: its numeric id, its name and its price, which is kept
 * as text.
 */
package com.tl.sun.model;

/**
 * A time package for sale (buy/package_new).
 */
public class PackageEntity {
    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
