/*
 * Shows a list of packages that can be bought, inside a fragment. newInstance stores a type string
 * in the arguments, onCreate reads it back, and onCreateView inflates the layout once, binds the
 * views and calls initView. initView shows one of two combo headers according to that type,
 * attaches a PackageAdapter over the shared packages list and starts loadPackages. loadPackages
 * posts the type to the buy/package_new endpoint and parses the JSON reply into that list. Tapping
 * a row's submit button opens PackageTypeActivity with that package's id and name.
 */
package com.tl.sun.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.PackageEntity;
import com.tl.sun.ui.activity.PackageTypeActivity;
import com.tl.sun.ui.adapter.PackageAdapter;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.utils.core.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PayFragment extends Fragment {
    // Hot-fix hook: when set, patched implementations replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated once and kept; later onCreateView calls return this same view instead of inflating
     * again.
     */
    private View rootView;
    @Bind(R.id.rv_pay_list)
    RecyclerView mRvPayList;
    /**
     * Backing list for the adapter; the click handler indexes it by row position, so it has to
     * match what the adapter shows.
     */
    private List<PackageEntity> packages = new ArrayList<>();
    private PackageAdapter adapter;
    @Bind(R.id.ll_combo_one)
    LinearLayout mLlComboOne;
    @Bind(R.id.ll_combo_two)
    LinearLayout mLlComboTwo;
    /**
     * Set in onCreate from the arguments and left unset when onCreate finds none.
     */
    private String type;

    /**
     * @param type "1" shows the first combo header, anything else the second
     */
    public static PayFragment newInstance(String type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 529)) {
            return (PayFragment) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 529);
        }
        Bundle args = new Bundle();
        args.putString("type", type);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,530)) {PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState},this,changeQuickRedirect,false,530);return; }
        super.onCreate(savedInstanceState);
        // The type is read only when StringUtils.isNotEmpty accepts the arguments Bundle.
        if (StringUtils.isNotEmpty(getArguments())) {
            this.type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,531)) { return (View)PatchProxy.accessDispatch(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,531); };
        // Only the first call inflates, binds and runs initView, so the header setup and the
        // network load happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_pay,
                    container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        // A cached view may still be attached to its earlier container, and a view that has a
        // parent cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public void initView() {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,532)) {PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,532);return; }

        // equals is called on type, so newInstance must have supplied it before the view is
        // created.
        if (type.equals("1")) {
            mLlComboOne.setVisibility(View.VISIBLE);
        } else {
            mLlComboTwo.setVisibility(View.VISIBLE);
        }
        adapter=new PackageAdapter(packages);
        mRvPayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPayList.setAdapter(adapter);
        mRvPayList.setNestedScrollingEnabled(false);
        mRvPayList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{baseQuickAdapter,view,new Integer(position)},this,changeQuickRedirect,false,500)) {PatchProxy.accessDispatchVoid(new Object[]{baseQuickAdapter,view,new Integer(position)},this,changeQuickRedirect,false,500);return; }
                super.onItemChildClick(baseQuickAdapter, view, position);

                // Only the submit button inside a row reacts. That row's package supplies its id,
                // turned into a string, and its name, which travels as the "type" extra.
                switch (view.getId()) {
                    case R.id.tv_package_submit:
                        startPackageTypeActivity(getActivity(),packages.get(position).getId() + "",packages.get(position).getName());
                        break;
                }
            }
        });
        loadPackages();
    }

    /**
     * Static, so it takes the Activity explicitly. The caller passes getActivity(), which has to
     * be non-null when the click happens.
     */
    public static void startPackageTypeActivity(Activity activity, String packageId, String type) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity,packageId,type},null,changeQuickRedirect,true,533)) {PatchProxy.accessDispatchVoid(new Object[]{activity,packageId,type},null,changeQuickRedirect,true,533);return; }
        Intent intent = new Intent(activity, PackageTypeActivity.class);
        intent.putExtra("package_id", packageId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void loadPackages() {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,534)) {PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,534);return; }
        // The common headers are registered on the shared OkGo instance, so they go with this
        // request and with any later OkGo request.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        // Sends pak_origin=1 and the fragment's type to buy/package_new under the base URL. The
        // "pay" tag lets OkGo find the request by tag.
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "buy/package_new")
                .params("pak_origin", "1")
                .params("type", type)
                .tag("pay");
        request.execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s,call,response);
            }

            public void parseResponse(String s, Call call, Response response) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s,call,response},this,changeQuickRedirect,false,513)) {PatchProxy.accessDispatchVoid(new Object[]{s,call,response},this,changeQuickRedirect,false,513);return; }
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseModel<List<PackageEntity>>>() {
                }.getType();
                BaseModel<List<PackageEntity>> baseModel;
                // If data does not fit List<PackageEntity>, Gson throws JsonSyntaxException and
                // the reply is parsed again as a raw BaseModel, so ret and msg can still be read.
                try {
                    baseModel = gson.fromJson(s, jsonType);
                } catch (JsonSyntaxException e) {
                    baseModel = gson.fromJson(s, BaseModel.class);
                }
                // A ret of "0" is treated as success. Any other value shows msg in a toast and
                // leaves the list as it was.
                if (baseModel.getRet().equals("0")) {
                    // With four or more packages only the first three are shown
                    if (baseModel.getData().size() >= 4) {
                        // For example, with 5 packages returned, entries 0, 1 and 2 are appended
                        // to the existing list.
                        for (int i=0;i<3;i++) {
                            packages.add(baseModel.getData().get(i));
                        }
                    }else{
                        // With 2 packages, the field is pointed at the returned list itself, which
                        // the click handler then reads by position.
                        packages =baseModel.getData();
                    }
                    // Hands the current packages list to the adapter and refreshes the rows.
                    adapter.setNewData(packages);
                } else {
                    ToastUtils.show(baseModel.getMsg());
                }
            }
        });
    }
}
