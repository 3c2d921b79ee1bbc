/*
 * Shows the title, content and send date of one message passed in the launching intent, and
 * reports that message as read to ucenter/read_flag as soon as it is displayed. The back view
 * closes the screen.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.model.ChildMsg;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SystemMsgDescActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_desc);
        ButterKnife.bind(this);
        mTvGenericTitle.setText("系统消息");
        showMessage();
    }

    private void showMessage() {
        // The intent must carry a ChildMsg under this key; if the key is absent, childMsg is null
        // and getTitle throws before anything is shown.
        ChildMsg childMsg = (ChildMsg) getIntent().getSerializableExtra("SystemMsgDescActivity");
        mTvTitle.setText(childMsg.getTitle());
        mTvDesc.setText(childMsg.getContent());
        mTvDate.setText(childMsg.getSend_date());
        // The message is flagged on every display, including a repeat visit to an already-read
        // message, and the list screen reloads in its onStart when it becomes visible again.
        markAsRead(childMsg);
    }

    private void markAsRead(ChildMsg childMsg) {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/read_flag")
                .params("msg_id", childMsg.getMsgId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        // The reply is only logged: neither branch below changes the screen, and a
                        // body that fails to parse is dropped silently.
                        com.orhanobut.logger.Logger.d(s, new Object[0]);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("ret");
                            String code = jsonObject.getString("code");
                            jsonObject.getString("msg");

                            if (ret.equals("0") && code.equals("1")) {

                            } else if (ret.equals("1")) {
                                if (code.equals("-1")) {

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        // Closes without setting a result, so the list screen learns of the read flag only through
        // its own reload.
        finish();
    }
}
