/*
 * Holds the parameters of a payment request in public fields and fills them from a JSON object
 * through the static PayInfoParser. The parser writes into an instance the caller supplies rather
 * than creating one, so the caller must construct a PayInfo first and pass it in. toString lists
 * every field and, like the parser, can be handed off to PatchProxy.
 */
package com.tl.sun.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    public static void PayInfoParser(JSONObject objectInfo, PayInfo result) {
        // This is a static method, so the receiver passed to PatchProxy is null and the static
        // flag is true.
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{objectInfo, result}, null, changeQuickRedirect, true, 1420)) {
            PatchProxy.accessDispatchVoid(new Object[]{objectInfo, result}, null, changeQuickRedirect, true, 1420);
        } else {
            // optString yields an empty string for a missing key, so absent JSON values become ""
            // rather than null.
            result.appId = objectInfo.optString("appid");
            result.partnerId = objectInfo.optString("partnerid");
            result.prepayId = objectInfo.optString("prepayid");
            result.nonceStr = objectInfo.optString("noncestr");
            result.timeStamp = objectInfo.optString("timestamp");
            // This value is a constant and is not read from the JSON.
            result.packageValue = "Sign=WXPay";
            result.sign = objectInfo.optString("sign");
        }

    }

    @Override
    public String toString() {
        return changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1421)
                ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1421)
                : "PayInfo{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
