/*
 * Shows the user's usage records in a vertical list. initView attaches an adapter over an
 * initially empty list and then posts a request to ucenter/use_records. On success, the returned
 * list, or an empty one when data is null, goes to the adapter, and a placeholder layout is shown
 * if the list is empty. On failure the placeholder is shown. The placeholder's button posts
 * CountInfo(0) and closes the host activity.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.entity.UseRecordEntity;
import com.tl.sun.module.me.adapter.UseRecordAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UseRecordFragment extends BaseTitleFragment {

    UseRecordAdapter adapter;
    @BindView(R.id.ll_use_null)
    LinearLayout mLlUseNull;
    @BindView(R.id.rv_use_list)
    RecyclerView mRvUseList;

    /**
     * The list starts empty so the adapter has something to show before the response arrives.
     */
    List<UseRecordEntity> records = new ArrayList<>();

    public static UseRecordFragment newInstance() {
        Bundle args = new Bundle();
        UseRecordFragment fragment = new UseRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View v) {
        super.initView(v);
        setTitle("使用记录");
        adapter = new UseRecordAdapter(records);
        mRvUseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvUseList.setAdapter(adapter);
        ApiRequests.post("ucenter/use_records", new ApiCallback<BaseResponse<List<UseRecordEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<UseRecordEntity>> o) {
                // This replaces the list reference, so the new data is handed over through
                // setNewData.
                records = o.data != null ? o.data : new ArrayList<UseRecordEntity>();
                if (records.isEmpty()||ObjectUtils.isEmpty(records)){
                    mLlUseNull.setVisibility(View.VISIBLE);
                }else {
                    mLlUseNull.setVisibility(View.GONE);
                }
                adapter.setNewData(records);
            }

            @Override
            public void onFail(ApiException t) {
                // The adapter is not touched here, so on a first load the list stays empty behind
                // the placeholder.
                mLlUseNull.setVisibility(View.VISIBLE);
            }
        }, this,true);
    }

    @OnClick(R.id.tv_use_null)
    public void onViewClicked() {
        EventBus.getDefault().post(new CountInfo(0));
        // finish closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_use_record;
    }

}
