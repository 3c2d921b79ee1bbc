package com.tl.sun.config;

/**
 * 个人中心页面: which page MeActivity shows.
 */
public enum SettingType {
    PASSWORD, PHONE, BUYRECORD, USERECORD, ONLINE, DISCOUNT, ABOUT, FEATURE, MESSAGE, SWITCH, OUTLINE, ACCOUNT
}
