/*
 * Shows the account's online terminals in a list and lets the user end one of their sessions. Each
 * time the screen starts, the list is reloaded by posting the current session id and username to
 * account/online_list. A reply whose ret is "0" replaces the adapter's data. Clicking a child view
 * inside a row posts that row's session id and username to client/clear_session; when that
 * succeeds, the list is fetched again. onlineUsers is shared between the adapter refresh and the
 * click handler, so row positions index the most recently loaded list.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.ui.adapter.OnlineUserAdapter;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TerminalActivity extends BaseActivity {
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.rv_terminal)
    RecyclerView mRvTerminal;

    /**
     * Null until the first successful load; afterwards it holds the same list instance that was
     * given to the adapter.
     */
    private List<ExceedUserEnetity> onlineUsers;
    private OnlineUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the list every time the screen comes
        // back into view.
        loadOnlineList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        mTvGenericTitle.setText("在线终端");
        // The "2" argument is passed as given to OnlineUserAdapter; the list starts as null and is
        // filled by setNewData.
        adapter = new OnlineUserAdapter(onlineUsers,"2");
        mRvTerminal.setLayoutManager(new LinearLayoutManager(this));
        mRvTerminal.setAdapter(adapter);
        mRvTerminal.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                clearSession(onlineUsers.get(position));
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadOnlineList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("username", UserInfoManager.getInstance().getUsername());
        JSONObject jsonObject = new JSONObject(map);
        // The common headers are added again before every request, so they reflect HeaderUtils'
        // values at call time.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/online_list")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                        }.getType();
                        BaseModel baseModel;
                        // The typed parse fails with JsonSyntaxException when data is not a list
                        // of users. In that case the reply is parsed again as a plain BaseModel so
                        // that ret and msg can still be read.
                        try {
                            baseModel = gson.fromJson(s, type);
                        } catch (JsonSyntaxException e) {
                            baseModel = gson.fromJson(s, BaseModel.class);
                        }
                        // ret "0" marks success. Any other value shows the server's msg and leaves
                        // the current list unchanged.
                        if (baseModel.getRet().equals("0")) {
                            onlineUsers = (List<ExceedUserEnetity>) baseModel.getData();
                            adapter.setNewData(onlineUsers);
                        } else {
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * On success the list is reloaded instead of removing the row locally, so the view shows
     * whatever the server now reports.
     */
    private void clearSession(ExceedUserEnetity onlineUser) {
        HashMap<String, String> map = new HashMap<>();
        map.put("session_id", onlineUser.getSession_id());
        map.put("username", onlineUser.getUsername());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/clear_session")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel model = gson.fromJson(s, BaseModel.class);
                        if (model.getRet().equals("0")) {
                            loadOnlineList();
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });

    }
}
