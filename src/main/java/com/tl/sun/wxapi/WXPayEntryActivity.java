package com.tl.sun.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tl.sun.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen the WeChat app returns to after a payment (the WeChat SDK names it
 * <package>.wxapi.WXPayEntryActivity); it reads the answer as WXEntryActivity does. The result
 * goes to the order screen as a PayResultEvent: "0" paid, else WeChat's error code ("-2"
 * cancelled).
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEvent(String.valueOf(resp.errCode)));
        }
        super.onResp(resp);
    }
}
