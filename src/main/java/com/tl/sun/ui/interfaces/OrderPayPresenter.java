package com.tl.sun.ui.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.model.PayInfo;
import com.tl.sun.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pays an order of the old version. Pay type "1" Alipay: core/unionpay/api_ali_sign gives the
 * signed order text (sign), which Alipay's PayTask pays; "9000" is paid. Pay type "2" WeChat:
 * core/unionpay/api_wx_sign gives the PayReq fields, sent to WeChat by UIHelper.doPay; WeChat's
 * answer comes back as a PayResultEvent.
 */
public class OrderPayPresenter {
    private static final String ALIPAY_PAID = "9000";

    private final Activity activity;
    private final PayView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OrderPayPresenter(Activity activity, PayView view) {
        this.activity = activity;
        this.view = view;
    }

    public void pay(String order, final String payType) {
        String path = payType.equals("1") ? "core/unionpay/api_ali_sign" : "core/unionpay/api_wx_sign";
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(activity));
        OkGo.post(AppContext.getInstance().getBaseUrl() + path)
                .tag("pay")
                .params("order_id", order)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (payType.equals("1")) {
                                payWithAlipay(json.getString("sign"));
                            } else {
                                PayInfo info = new PayInfo();
                                PayInfo.PayInfoParser(json, info);
                                UIHelper.doPay(activity, info);
                            }
                        } catch (JSONException e) {
                            ToastUtils.show("支付信息错误");
                            view.clearPayCode();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show("网络请求失败");
                    }
                });
    }

    private void payWithAlipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ALIPAY_PAID.equals(resultStatus(result))) {
                            view.onPaySuccess();
                        } else {
                            ToastUtils.show("支付未完成");
                            view.clearPayCode();
                        }
                    }
                });
            }
        }).start();
    }

    /** resultStatus of Alipay's answer "resultStatus={9000};memo={...};result={...}". */
    private static String resultStatus(String result) {
        if (result == null) {
            return "";
        }
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                return value.replace("{", "").replace("}", "");
            }
        }
        return "";
    }
}
