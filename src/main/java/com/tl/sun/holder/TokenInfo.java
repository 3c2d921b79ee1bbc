/*
 * Holds a token string assigned in its constructor.
 */
package com.tl.sun.holder;

/**
 * token
 */

public final class TokenInfo {
    private String token;

    public TokenInfo(String token) {
        this.token = token;
    }
}
