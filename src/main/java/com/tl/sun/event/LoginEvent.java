/*
 * Holds the user name and password to fill in, plus the remember-password choice; all three are
 * final and set once by the constructor.
 */
package com.tl.sun.event;

/**
 * An account to fill into the login form (after a registration).
 */
public class LoginEvent {
    private final String username;
    private final String password;
    private final boolean rememberPass;

    /**
     * No check is made; null values are kept as given.
     */
    public LoginEvent(String username, String password, boolean rememberPass) {
        this.username = username;
        this.password = password;
        this.rememberPass = rememberPass;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRememberPass() {
        return rememberPass;
    }
}
