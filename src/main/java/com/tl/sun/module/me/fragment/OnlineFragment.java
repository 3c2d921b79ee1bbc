/*
 * Shows the account's terminal list in a RecyclerView. When the view is set up, it posts the
 * session id and username to "account/online_list" and hands the returned list to OnlineAdapter.
 * The adapter starts on an empty list, and only the success callback changes what is shown.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.TermainalEntity;
import com.tl.sun.module.me.adapter.OnlineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineFragment extends BaseTitleFragment {
    @BindView(R.id.rv_online_list)
    RecyclerView mRvOnlineList;
    /**
     * The adapter is built on this empty list until a successful response replaces it.
     */
    List<TermainalEntity> onlines = new ArrayList<>();
    OnlineAdapter onlineAdapter;

    public static OnlineFragment newInstance() {
        Bundle args = new Bundle();
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle("个人终端");
        onlineAdapter = new OnlineAdapter(onlines);
        mRvOnlineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOnlineList.setAdapter(onlineAdapter);
        HashMap<String, String> params = new HashMap<>();
        // The request needs both AccountModel and UserModel to hold the signed-in user's values
        // when the view is set up.
        params.put("session_id", AccountModel.getInstance().getSessionId());
        params.put("username", UserModel.getInstance().getUsername());
        ApiRequests.postJson("account/online_list", params, new ApiCallback<BaseResponse<List<TermainalEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<TermainalEntity>> response) {
                // This reassigns the field instead of filling the adapter's list, so setNewData is
                // the step that refreshes the view.
                onlines = response.data;
                onlineAdapter.setNewData(onlines);
            }
        }, this, true);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_online;
    }

}
