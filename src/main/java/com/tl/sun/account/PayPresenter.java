/*
 * Starts a payment for an order and reports the Alipay outcome to a PayCallback. For pay type "1"
 * it fetches a signed order string from the server and hands it to the Alipay SDK on a worker
 * thread. The SDK's result string comes back through a Handler, which maps the result status to a
 * toast and to onPaySuccess or onPayFailed. Any other pay type opens a web payment page instead.
 * The payType field set by pay() decides which branch sendPayRequest takes, so pay() must run
 * before sendPayRequest.
 */
package com.tl.sun.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.sun.R;
import com.tl.sun.account.view.PayCallback;
import com.tl.sun.config.RequestHeaders;
import com.tl.sun.config.ServerUrls;
import com.tl.sun.model.PayInfo;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.PayResult;
import com.tl.sun.util.core.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */

public final class PayPresenter extends BasePresenter {
    /**
     * Created and registered with a fixed app id in the constructor; only the type "2" branch of
     * sendPayRequest uses it.
     */
    private IWXAPI wxApi;
    /**
     * Set by pay() and read by sendPayRequest; calling sendPayRequest while this is still null
     * throws a NullPointerException.
     */
    private String payType;
    private Activity activity;
    private PayCallback view;

    public PayPresenter(Activity activity, PayCallback view) {
        this.activity = activity;
        this.view = view;
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void pay(final Activity activity, String orderId, String payType, boolean hadBackTopicPlaza) {
        this.payType = payType;
        if (payType.equals("1")) {
            // The session headers are added to OkGo's global common headers, so later requests
            // through the same OkGo instance also carry them.
            OkGo.getInstance().addCommonHeaders(RequestHeaders.getSessionHeaders());
            PostRequest<String> request = OkGo.<String>post(ServerUrls.getBaseUrl() + "core/unionpay/api_ali_sign")
                    .tag("pay");
            request.params("order_id", orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            PayInfo payEntity = new PayInfo();
                            // A JSON parse failure is only logged; sendPayRequest still runs with
                            // whatever fields PayInfoParser filled in before it failed.
                            try {
                                PayInfo.PayInfoParser(new JSONObject(response.body()), payEntity);
                            } catch (JSONException e) {
                                LogUtils.e(e.getMessage());
                            }
                            sendPayRequest(payEntity);
                        }
                    });
        } else {
            //跳转微信支付
            String url = "http://pay.example/ip/app/wxpay?" + "order_id=" + orderId;
            // Any pay type other than "1" ends here: the order id goes in the query string, and
            // hadBackTopicPlaza is passed through to the web page entity.
            WebEntity entity = new WebEntity("", url, hadBackTopicPlaza);

            UIHelper.showWebPage(activity, entity, "pay");
        }
    }

    public void sendPayRequest(final PayInfo entity) {
        // Type "2" builds a WeChat PayReq from the parsed fields with the fixed package value
        // Sign=WXPay; timeStamp is converted to a string.
        if (payType.equals("2")) {
            PayReq request = new PayReq();
            request.appId = entity.appId;
            request.partnerId = entity.partnerId;
            request.prepayId = entity.prepayId;
            request.nonceStr = entity.nonceStr;
            request.timeStamp = String.valueOf(entity.timeStamp);
            request.packageValue = "Sign=WXPay";
            request.sign = entity.sign;

            wxApi.sendReq(request);
        } else if (payType.equals("1")) {
            // For Alipay the sign field holds the whole order string. PayTask.pay blocks, so it
            // runs on a new thread and posts its result string to payHandler with what = 1.
            final String mOrderInfo = entity.sign;
            LogUtils.e("支付宝订单信息：" + mOrderInfo);
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(mOrderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as success. Each other listed status shows its own
                    // string resource, any unlisted status shows pay_other_fial, and every
                    // non-success path calls onPayFailed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        view.onPaySuccess();
                        ToastUtil.showToasts(activity.getResources().getString(R.string.pay_success));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToasts(activity.getResources().getString(R.string.pay_in));
                            view.onPayFailed();
                        } else {
                            if (TextUtils.equals(resultStatus, "4000")) {
                                ToastUtil.showToasts(activity.getResources().getString(R.string.pay_fial));
                                view.onPayFailed();
                            } else {
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    ToastUtil.showToasts(activity.getResources().getString(R.string.pay_cancel_fial));
                                    view.onPayFailed();
                                } else {
                                    if (TextUtils.equals(resultStatus, "6002")) {
                                        ToastUtil.showToasts(activity.getResources().getString(R.string.pay_network_fial));
                                        view.onPayFailed();
                                    } else {
                                        if (TextUtils.equals(resultStatus, "6004")) {
                                            ToastUtil.showToasts(activity.getResources().getString(R.string.pay_handle_fial));
                                            view.onPayFailed();
                                        } else {
                                            ToastUtil.showToasts(activity.getResources().getString(R.string.pay_other_fial));
                                            view.onPayFailed();
                                        }
                                    }
                                }
                            }
                        }
                    }

                default:
                    break;
            }
        }
    };
}
