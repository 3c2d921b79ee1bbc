/* Stand-in for the Alipay identity-verify SDK's callback (com.alipay.mobile.android.verify.sdk.interfaces.ICallback). */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    /** resultData holds at least "resultStatus". */
    void onResponse(Map<String, String> resultData);
}
