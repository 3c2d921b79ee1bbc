package com.tl.sun.utils.common;

import java.util.regex.Pattern;

/**
 * Checks of what users type in the old version's forms.
 */
public class PhoneValidator {
    /** A mainland mobile number: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 20 letters or digits, as the create-account screen tells the user. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidUsername(String name) {
        return name != null && USERNAME.matcher(name).matches();
    }
}
