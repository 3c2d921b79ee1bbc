/*
 * Fetches a line list over HTTP and shows it in a RecyclerView with sticky section headers and a
 * side index bar, letting the user mark one line as selected or ask for a random line. newInstance
 * stores two string arguments that onCreate copies into firstParam and secondParam. onCreateView
 * binds the views, starts loadLineList and attaches the listeners. The request sends both
 * parameters, and on a success response the same parsed list is shared by the adapter, the header
 * decoration and the index bar. Tapping the random-line text posts a ConnectionStateEvent and
 * finishes the hosting activity.
 */
package com.tl.sun.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.event.ConnectionStateEvent;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.NewLineMode;
import com.tl.sun.ui.adapter.LineAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LineFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.tv_random_line)
    TextView mTvRandomLine;
    @Bind(R.id.recycleview)
    RecyclerView mRecyclerView;

    // 右侧边栏导航区域
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;

    private String firstParam;
    private String secondParam;
    private List<NewLineMode.RetDataBean> lineList = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private LineAdapter lineAdapter;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LineFragment.
     */
    public static LineFragment newInstance(String param1, String param2) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{param1, param2}, null, changeQuickRedirect, true, 550)) {
            return (LineFragment) PatchProxy.accessDispatch(new Object[]{param1, param2}, null, changeQuickRedirect, true, 550);
        }
        // Arguments go into a Bundle rather than fields so they survive the framework recreating
        // the fragment; onCreate reads them back under the same keys.
        LineFragment fragment = new LineFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 551)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 551);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null while later code calls equals on them, so this
        // fragment expects to be created through newInstance.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 552)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 552);
        }
        // No root view is cached here, so each view creation inflates, rebinds and requests the
        // list again.
        View view = inflater.inflate(R.layout.fragment_line2, container, false);
        ButterKnife.bind(this, view);
        LogUtils.e("类型：" + SessionManager.getInstance().getVipType() + "   " + secondParam);

        loadLineList();
        setupListeners();
        return view;
    }

    private void setupListeners() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 553)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 553);
            return;
        }
        mTvRandomLine.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 511)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 511);
                    return;
                }
                // firstParam becomes a boolean by comparing it with "true", so any other value,
                // including "1", counts as false.
                EventBus.getDefault().post(new ConnectionStateEvent(true, true, firstParam.equals("true")));
                getActivity().finish();
            }
        });
        // The listener reads the adapter's data rather than lineList, so it works on whatever list
        // the adapter holds at tap time.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 496)) {
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 496);
                    return;
                }
                super.onItemClick(adapter, view, position);
                // 只让被点击的线路显示为选中
                List<NewLineMode.RetDataBean> data = adapter.getData();
                // Exactly one entry ends up shown: tapping position 2 in a five-item list sets
                // items 0, 1, 3 and 4 to false and item 2 to true, and the full refresh below
                // redraws every row with its new flag.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setShow(true);
                    } else {
                        data.get(i).setShow(false);
                    }
                }
                lineAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void loadLineList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 554)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 554);
            return;
        }
        // Common headers are added to the shared OkGo client, so later requests made through that
        // client also send them.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        // is_static sends firstParam unchanged; is_all is "1" only when secondParam is "1" and "2"
        // for any other value, so "0" sends "2"; is_foreign falls back to "2" when the address
        // manager's foreign type is null or empty.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "server/line_list_new")
                .params("is_static", this.firstParam, new boolean[0])
                .params("is_all", this.secondParam.equals("1") ? "1" : "2", new boolean[0])
                .params("is_foreign", EmptyUtils.isEmpty(AddressManager.getInstance().getForeignType()) ? "2" : AddressManager.getInstance().getForeignType(), new boolean[0])
                .params("platform", "android", new boolean[0])
                .params("session_id", SessionManager.getInstance().getSessionId(), new boolean[0]).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 515)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 515);
                    return;
                }
                // The body is parsed twice: once as a JSONObject to read the ret and code status
                // strings, then with Gson into NewLineMode for the data. getString throws when a
                // key is missing, which lands in the catch and leaves the list unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String ret = jsonObject.getString("ret");
                    String code = jsonObject.getString("code");
                    jsonObject.getString("msg");
                    // Only ret "0" with code "1" counts as success; ret "1" with code "-1" just
                    // hides the index bar, and any other pair changes nothing on screen.
                    if (ret.equals("0") && code.equals("1")) {
                        NewLineMode newLineMode = new Gson().fromJson(s, NewLineMode.class);
                        // lineList is replaced by the parsed list rather than filled, so the
                        // adapter, decoration and index bar below are all handed this new
                        // reference.
                        lineList = newLineMode.getData();
                        if (lineList.size() == 0) {
                            mIndexBar.setVisibility(View.GONE);
                        } else {
                            mIndexBar.setVisibility(View.VISIBLE);
                        }
                        layoutManager = new LinearLayoutManager(getActivity());
                        mRecyclerView.setLayoutManager(layoutManager);
                        suspensionDecoration = new SuspensionDecoration(getActivity(), lineList);
                        suspensionDecoration.setColorTitleBg(Color.parseColor("#f7f7f7"));
                        mRecyclerView.addItemDecoration(suspensionDecoration);
                        lineAdapter = new LineAdapter(lineList);
                        mRecyclerView.setAdapter(lineAdapter);
                        // The adapter gets secondParam as its type, the same value that decided
                        // is_all in the request.
                        lineAdapter.setType(secondParam);
                        // The hint TextView shows the pressed index entry, setNeedRealIndex(true)
                        // builds the index from the entries in the data, and the bar is given the
                        // same layout manager the list uses.
                        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);//mTvSideBarHint是hint的TextView
                        //传入IndexBar的数据源
                        mIndexBar.setmSourceDatas(lineList).invalidate();
                        // The index bar takes the list first and the decoration is then handed the
                        // same reference, so the headers and the index entries come from one list.
                        suspensionDecoration.setmDatas(lineList);
                    } else if (ret.equals("1") && code.equals("-1")) {
                        mIndexBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
