package com.tl.sun.model;

import java.io.Serializable;

/**
 * A logged-in terminal of the account: listed by account/online_list, and sent with a login answer
 * (ret "1", code "overtop") when the account has no terminal left.
 */
public class ExceedUserEnetity implements Serializable {
    private String session_id;
    private String username;

    public String getSession_id() {
        return session_id;
    }

    public String getUsername() {
        return username;
    }
}
