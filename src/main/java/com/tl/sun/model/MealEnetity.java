/*
 * Holds counters and preformatted text for two kinds of membership time, here called vip and
 * s_vip, with plain accessors. Each integer counter and its matching *_format string are stored
 * independently, so nothing keeps a number and its text in step. The one computed accessor is
 * getExpire_time, which widens the stored int before scaling it and can be redirected through
 * PatchProxy like the toString methods of the other models.
 */
package com.tl.sun.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MealEnetity {

    /**
     * Static redirect hook; within this class only getExpire_time consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * vip total time
     */
    private int vip_time;
    /**
     * the old vip time   format    second
     */
    private int last_vip_time;
    /**
     * the last vip time
     */
    private int expire_time;
    /**
     * the old s_vip time  format  second
     */
    private int s_vip_time;
    /**
     * the last s_vip time
     */
    private int last_s_vip_time;
    /**
     * last time last_vip+last_s_vip
     */
    private int last_time;
    /**
     * the format time
     */
    private String last_time_format;
    /**
     *s_vip day or  vip Mouth
     */
    private String last_time_type;
    /**
     * the old last_vip format
     */
    private String last_vip_time_format;
    /**
     * s_vip day time
     */
    private String last_s_vip_time_format;

    public String getLast_time_type() {
        return last_time_type;
    }

    public void setLast_time_type(String last_time_type) {
        this.last_time_type = last_time_type;
    }

    /**
     * Returns long although the setter takes int, so a round trip changes the value:
     * setExpire_time(1513081973) followed by getExpire_time() gives 1513081973000.
     */
    public long getExpire_time() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1419)) {
            // When the redirect handles this method id, its result is cast to long and returned in
            // place of the local value.
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1419);
        } else {
            // Long.valueOf widens before the multiply, so the product is computed in long and
            // cannot overflow; in int arithmetic 1513081973 * 1000 would wrap.
            return Long.valueOf(expire_time) * 1000;
        }
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * Returns the stored value as given; no code here derives it from the vip and s_vip counters.
     */
    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getLast_time_format() {
        return last_time_format;
    }

    public void setLast_time_format(String last_time_format) {
        this.last_time_format = last_time_format;
    }

    public int getLast_vip_time() {
        return last_vip_time;
    }

    public void setLast_vip_time(int last_vip_time) {
        this.last_vip_time = last_vip_time;
    }

    public String getLast_vip_time_format() {
        return last_vip_time_format;
    }

    public void setLast_vip_time_format(String last_vip_time_format) {
        this.last_vip_time_format = last_vip_time_format;
    }

    public int getLast_s_vip_time() {
        return last_s_vip_time;
    }

    public void setLast_s_vip_time(int last_s_vip_time) {
        this.last_s_vip_time = last_s_vip_time;
    }

    public String getLast_s_vip_time_format() {
        return last_s_vip_time_format;
    }

    public void setLast_s_vip_time_format(String last_s_vip_time_format) {
        this.last_s_vip_time_format = last_s_vip_time_format;
    }

    public int getS_vip_time() {
        return s_vip_time;
    }

    public void setS_vip_time(int s_vip_time) {
        this.s_vip_time = s_vip_time;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }
}
