/*
 * Loads the signed-in user's message list from "ucenter/msg_list" when the view is set up and
 * shows it in a RecyclerView through MessageAdapter. The adapter is created first on an empty
 * list, and the success callback then hands it the server list and sets the empty-state layout
 * from that list's size. A failed request shows the empty-state layout and leaves the list as it
 * was.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.entity.MessageEntity;
import com.tl.sun.module.me.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseTitleFragment {
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.ll_message_null)
    LinearLayout mLlMessageNull;
    MessageAdapter adapter;
    /**
     * The adapter is built on this empty list. After a successful request the field points at the
     * server list instead.
     */
    List<MessageEntity> messages = new ArrayList<>();

    /**
     * The arguments Bundle is empty, so the fragment carries no state of its own.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle("消息列表");
        // The adapter starts on the initial empty list. The server list replaces it through
        // setNewData once the request succeeds.
        adapter = new MessageAdapter(messages);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessageList.setAdapter(adapter);
        // The request starts as soon as the list is wired up, so the adapter exists before either
        // callback can run.
        ApiRequests.post("ucenter/msg_list", new ApiCallback<BaseResponse<List<MessageEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<MessageEntity>> response) {
                // This replaces the field with the response list instead of filling the list the
                // adapter was built with, so the setNewData call below is what refreshes the view.
                messages = response.data;
                // ObjectUtils.isEmpty is true for null as well as for an empty list, so a response
                // with no data also shows the empty-state layout.
                if (ObjectUtils.isEmpty(messages) || messages.isEmpty()) {
                    mLlMessageNull.setVisibility(View.VISIBLE);
                } else {
                    mLlMessageNull.setVisibility(View.GONE);
                }
                adapter.setNewData(messages);
            }

            @Override
            public void onFail(ApiException e) {
                // The RecyclerView is not touched here, so it keeps whatever the adapter last
                // showed, which is the initial empty list when no request has yet succeeded.
                mLlMessageNull.setVisibility(View.VISIBLE);
            }
        }, this, true);
    }

    @Override
    protected final int getContentLayoutId() {
        // This layout must contain the rv_message_list and ll_message_null views that the fields
        // bind to.
        return R.layout.fragment_message;
    }

}
