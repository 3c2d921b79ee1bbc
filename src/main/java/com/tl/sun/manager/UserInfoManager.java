package com.tl.sun.manager;

/**
 * The profile of the logged-in user of the old version, filled from the login answer (the "info"
 * object) and kept in memory for this run of the app.
 */
public class UserInfoManager {
    private static UserInfoManager instance;

    private String avatar;
    private String id;
    private String username = "";
    private String showName;
    private String awardFlag;
    private String nickName;
    private String change;
    private String email;
    private String phone = "";
    private double money;
    private String status;
    private String nVipTime;
    private String sVipTime;
    private String lastTime;
    private String lastTimeType;
    private String token;
    private String origin;
    private String coupon = "";
    private String threeDayExpire;
    private String payStatus;
    private boolean login;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username == null ? "" : username;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setAwardFlag(String awardFlag) {
        this.awardFlag = awardFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Expiry of the senior VIP time (vip_type "1"), in seconds since 1970. */
    public String getTypeOneExpireTime() {
        return nVipTime == null ? "0" : nVipTime;
    }

    public void setNVipTime(String nVipTime) {
        this.nVipTime = nVipTime;
    }

    /** Expiry of the exclusive VIP time (vip_type "2"), in seconds since 1970. */
    public String getTypeTwoExpireTime() {
        return sVipTime == null ? "0" : sVipTime;
    }

    public void setSVipTime(String sVipTime) {
        this.sVipTime = sVipTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastTimeType(String lastTimeType) {
        this.lastTimeType = lastTimeType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** Number of coupons the user holds; shown by the expiry reminder. */
    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon == null ? "" : coupon;
    }

    /** The server's three_day_expire flag: "1" when the time runs out within three days. */
    public boolean isThreeDayExpire() {
        return "1".equals(threeDayExpire);
    }

    public void setThreeDayExpire(String threeDayExpire) {
        this.threeDayExpire = threeDayExpire;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
