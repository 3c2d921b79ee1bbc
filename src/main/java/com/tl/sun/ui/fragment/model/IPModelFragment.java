/*
 * Shows a list of IP lines taken from one of three server lists, chosen by the "model" argument:
 * "ip", "collection" or "record". Three filters narrow the list: a used-IP filter, an expiry
 * window and an address mode with its city list. initData runs once per view; it restores the
 * filters from AddressManager, builds the filter lists and the main list, then calls loadData.
 * Every filter change saves the new value to AddressManager, resets pageNumber and reloads.
 * loadIpModels replaces the list, while loadUseList appends one page at a time. EventBus events,
 * delivered from onCreate until onDestroy, trigger reloads, collecting and city additions.
 */
package com.tl.sun.ui.fragment.model;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.model.CollectUse;
import com.tl.sun.model.IpModelEntity;
import com.tl.sun.model.IpUseEntity;
import com.tl.sun.model.ModelCity;
import com.tl.sun.model.ModelLine;
import com.tl.sun.model.TimeEntity;
import com.tl.sun.model.base.BaseEntity;
import com.tl.sun.event.AddressSelectedEvent;
import com.tl.sun.event.CollectSelectedEvent;
import com.tl.sun.event.DialogEvent;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.event.ModelTabEvent;
import com.tl.sun.ui.adapter.CityAdapter;
import com.tl.sun.ui.adapter.IpModelAdapter;
import com.tl.sun.ui.adapter.TimeAdapter;
import com.tl.sun.ui.adapter.UseAdapter;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IP模板
 */
public class IPModelFragment extends Fragment {
    /**
     * Stays null unless assigned from outside. Every method here checks it first and hands the
     * call to PatchProxy when PatchProxy reports support; otherwise the else branch runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are filled by IPModelFragment$$ViewBinder when onCreateView calls
     * ButterKnife.bind. They are null before that, so nothing may touch them earlier.
     */
    @Bind(R.id.tv_model_use)
    TextView mTvModelUse;
    @Bind(R.id.tv_model_time)
    TextView mTvModelTime;
    @Bind(R.id.tv_model_address)
    TextView mTvModelAddress;
    @Bind(R.id.rv_ip_list)
    RecyclerView mRvIpList;
    @Bind(R.id.rv_ipuse_list)
    RecyclerView mRvIpuseList;
    @Bind(R.id.rl_ip_use)
    RelativeLayout mRlIpUse;
    @Bind(R.id.ll_ip_top)
    LinearLayout mLlIpTop;
    @Bind(R.id.rv_time_list)
    RecyclerView mRvTimeList;
    @Bind(R.id.rl_ip_time)
    RelativeLayout mRlIpTime;
    @Bind(R.id.ll_ip_address)
    LinearLayout mLlIpAddress;
    @Bind(R.id.tv_address_unspecified)
    TextView mTvAddressUnspecified;
    @Bind(R.id.iv_address_unspecified)
    ImageView mIvAddressUnspecified;
    @Bind(R.id.tv_address_specify)
    TextView mTvAddressSpecify;
    @Bind(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @Bind(R.id.iv_address_add)
    ImageView mIvAddressAdd;
    @Bind(R.id.ll_address_city)
    LinearLayout mLlAddressCity;
    @Bind(R.id.rv_shield_list)
    RecyclerView mRvShieldList;
    @Bind(R.id.iv_shield_add)
    ImageView mIvShieldAdd;
    @Bind(R.id.ll_shield_city)
    LinearLayout mLlShieldCity;
    @Bind(R.id.iv_address_specify)
    ImageView mIvAddressSpecify;
    @Bind(R.id.tv_address_screen)
    TextView mTvAddressScreen;
    @Bind(R.id.iv_address_screen)
    ImageView mIvAddressScreen;
    @Bind(R.id.sv_ip_list)
    SpringView mSvIpList;

    /**
     * Cached so that later onCreateView calls return the same view. This keeps the lists, the
     * filter state and the adapters instead of rebuilding them.
     */
    private View rootView;
    /**
     * A true value marks the use panel as closed, so the next header tap opens it and sets the
     * flag to false. The time and address flags below follow the same sense.
     */
    private boolean useExpanded = true;
    private boolean timeExpanded = true;
    private boolean addressExpanded = true;
    /**
     * Created once in initIpList. The load callbacks, the collect callback and the menu helpers
     * all rely on it being set before any request returns.
     */
    private IpModelAdapter ipModelAdapter;
    private UseAdapter ipUseAdapter;
    private List<IpUseEntity> ipUseList = new ArrayList<>();
    private TimeAdapter timeAdapter;
    private List<TimeEntity> timeList = new ArrayList<>();
    private CityAdapter cityAdapter;
    /**
     * Kept so that a rebuild of the city list can remove the previous touch listener first.
     * Without this, each rebuild would stack another listener, and one tap would remove several
     * cities.
     */
    private OnItemClickListener addressClickListener;
    private OnItemClickListener shieldClickListener;
    /**
     * Shared by the specified-city mode and the blocked-city mode. It holds whichever list was
     * loaded last, and the gson reads replace it with a new list object.
     */
    private ArrayList<ModelCity> selectedCities = new ArrayList<>();
    /**
     * Takes 0, 1 or 2. initData and onViewClicked label these as the IP home location, specified
     * cities and blocked cities. Values 1 and 2 may add ip_area to requests.
     */
    private int addressType;
    private List<IpModelEntity> ipModelList = new ArrayList<>();
    /**
     * Index into the seven time options, 0 to 6. It is sent as ip_expire.
     */
    private int timeIndex;
    /**
     * Index into the five used-IP options, 0 to 4. It is sent as ip_used.
     */
    private int useIndex;
    private String pageType;
    /**
     * Set by loadData to "1" for ip, "3" for collection and "2" for record. It goes into the
     * ModelLine posted when a row is picked.
     */
    private String lineType;
    /**
     * Holds "0" when no city applies; otherwise it is the List.toString of the ids, for example
     * "[12, 34]". Requests skip ip_area when it is "0".
     */
    private String cityList;
    /**
     * Stays null until a CollectSelectedEvent of type "2" arrives. It is sent as group_id by
     * loadUseList.
     */
    private String groupId;
    /**
     * One-based page for loadUseList. appendIpModels advances it after each page arrives, and
     * every filter change resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * The row whose child was last tapped. A CollectSelectedEvent or DialogEvent arriving later
     * acts on this row, so they assume a row was tapped first.
     */
    private IpModelEntity selectedEntity;

    /**
     * Stores the page type in the arguments Bundle so that it survives fragment recreation.
     * onCreate reads it back into pageType.
     */
    public static IPModelFragment newInstance(String model) {
        // The target passed is null because the method is static. When redirected, the returned
        // object is cast and used in place of the fragment built below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{model}, null,
                changeQuickRedirect, true, 569)) {
            return (IPModelFragment) PatchProxy.accessDispatch(new Object[]{model}, null,
                    changeQuickRedirect, true, 569);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("model", model);
            IPModelFragment fragment = new IPModelFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy. Events therefore reach the
     * fragment for its whole life, even while its view is detached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 570)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, 570);
        } else {
            super.onCreate(savedInstanceState);
            EventBus.getDefault().register(this);
            // pageType stays null when there are no arguments. loadData and initIpList call equals
            // on it, so the fragment has to be created through newInstance.
            if (EmptyUtils.isNotEmpty(getArguments())) {
                pageType = getArguments().getString("model");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 571)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                    false, 571);
        } else {
            super.onDestroy();
            // Paired with the register call in onCreate. Leaving this out would keep the destroyed
            // fragment reachable from the default EventBus.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the cached root view, building it only on the first call. Views are bound and
     * initData runs exactly once per fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater,
                container, savedInstanceState}, this, changeQuickRedirect, false, 572)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container,
                    savedInstanceState}, this, changeQuickRedirect, false, 572);
        } else {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
                // Binding must come before initData, because initData and everything it calls
                // write to the bound views.
                ButterKnife.bind(this, rootView);
                initData();
            }
            // A view can have only one parent. If the cached root is still attached to an earlier
            // container, it is detached so the new container can add it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
    }

    /**
     * The order matters here. Each filter list is built before its header text is read from it,
     * selectAddressTab sets cityList before any request, and initIpList creates the adapter before
     * loadData's callbacks use it.
     */
    private void initData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 573)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                    false, 573);
        } else {
            useIndex = AddressManager.getInstance().getUseIndex();
            timeIndex = AddressManager.getInstance().getTimeIndex();
            addressType = AddressManager.getInstance().getAddressType();
            // initIpUseList has to fill ipUseList before the get on the next line. A stored index
            // outside 0 to 4 would make that get throw.
            initIpUseList(Integer.valueOf(useIndex));
            mTvModelUse.setText(ipUseList.get(Integer.valueOf(useIndex)).getName());
            // Same rule for the time list: a stored timeIndex outside 0 to 6 makes the following
            // get throw.
            initTimeList(timeIndex);
            mTvModelTime.setText(timeList.get(timeIndex).getName());
            // Passing refresh "2" makes selectAddressTab only prepare the address views and
            // cityList, without loading. The single load then happens at the end of initData.
            selectAddressTab("" + addressType, "2");
            if (addressType == 0) {
                mTvModelAddress.setText("IP归属地");
            } else if (addressType == 1) {
                mTvModelAddress.setText("指定城市");
            } else if (addressType == 2) {
                mTvModelAddress.setText("屏蔽城市");
            }
            // Must precede loadData. The request callbacks call ipModelAdapter, which this
            // creates.
            initIpList();
            loadData();
        }
    }

    /**
     * Starts over from an empty list, then picks the endpoint by pageType. For example, "record"
     * sets lineType "2" and calls loadUseList with action "1". Any other pageType leaves the list
     * empty and lineType unchanged.
     */
    private void loadData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 574)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false,
                    574);
        } else {
            ipModelList.clear();
            // The "ip" page fetches one unpaged list. The other two pages use the paged
            // ip_use_list request, with the current pageNumber.
            if (pageType.equals("ip")) {
                lineType = "1";
                loadIpModels(addressType, timeIndex, useIndex, cityList);
            } else if (pageType.equals("collection")) {
                lineType = "3";
                loadUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
            } else if (pageType.equals("record")) {
                lineType = "2";
                loadUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
            }
        }
    }

    /**
     * The three headers act as tabs. Opening one closes and greys out the other two, and tapping
     * an open header closes it. The bottom arrows close only their own panel. The address rows
     * switch the address mode, and the two add rows open the city dialog.
     */
    @OnClick({R.id.tv_model_use, R.id.tv_model_time, R.id.tv_model_address, R.id.iv_use_bottom,
            R.id.iv_time_bottom, R.id.rl_address_unspecified, R.id.rl_address_specify,
            R.id.rl_address_add, R.id.rl_address_screen, R.id.rl_shield_add,
            R.id.iv_address_bottom})
    public void onViewClicked(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this,
                changeQuickRedirect, false, 575)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect,
                    false, 575);
        } else {
            switch (view.getId()) {
                case R.id.tv_model_use:
                    // True means closed, so this branch opens the use panel. It also marks the
                    // other two as closed, so their next tap opens them.
                    if (useExpanded) {
                        useExpanded = false;
                        timeExpanded = true;
                        addressExpanded = true;
                        mTvModelUse.setTextColor(getActivity().getResources()
                                .getColor(R.color.main_text_check_color));
                        mRlIpUse.setVisibility(View.VISIBLE);
                        mTvModelTime.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpTime.setVisibility(View.GONE);
                        mTvModelAddress.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mLlIpAddress.setVisibility(View.GONE);
                    } else {
                        useExpanded = true;
                        mTvModelUse.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpUse.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_model_time:
                    if (timeExpanded) {
                        timeExpanded = false;
                        useExpanded = true;
                        addressExpanded = true;
                        mTvModelUse.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpUse.setVisibility(View.GONE);
                        mTvModelTime.setTextColor(getActivity().getResources()
                                .getColor(R.color.main_text_check_color));
                        mRlIpTime.setVisibility(View.VISIBLE);
                        mTvModelAddress.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mLlIpAddress.setVisibility(View.GONE);
                    } else {
                        timeExpanded = true;
                        mTvModelTime.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpTime.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_model_address:
                    if (addressExpanded) {
                        addressExpanded = false;
                        useExpanded = true;
                        timeExpanded = true;
                        mTvModelUse.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpUse.setVisibility(View.GONE);
                        mTvModelTime.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mRlIpTime.setVisibility(View.GONE);
                        mTvModelAddress.setTextColor(getActivity().getResources()
                                .getColor(R.color.main_text_check_color));
                        mLlIpAddress.setVisibility(View.VISIBLE);
                    } else {
                        addressExpanded = true;
                        mTvModelAddress.setTextColor(getActivity().getResources()
                                .getColor(R.color.color_444444));
                        mLlIpAddress.setVisibility(View.GONE);
                    }
                    break;
                // The arrow inside each panel closes it the same way as a second tap on its
                // header.
                case R.id.iv_use_bottom:
                    useExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    break;
                case R.id.iv_time_bottom:
                    timeExpanded = true;
                    mTvModelTime.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    break;
                // Refresh "1" makes selectAddressTab reload at once with the new mode. The header
                // label is updated after the switch.
                case R.id.rl_address_unspecified:
                    selectAddressTab("0", "1");
                    mTvModelAddress.setText("IP归属地");
                    break;
                case R.id.rl_address_specify:
                    selectAddressTab("1", "1");
                    mTvModelAddress.setText("指定城市");
                    break;
                case R.id.rl_address_add:
                    // The last argument tells the dialog which list it adds to: "1" for specified
                    // cities here, "2" for blocked cities below. The chosen city comes back as an
                    // AddressSelectedEvent carrying that type and pageType.
                    UIHelper.showAddressDialog(getActivity(), pageType, "1");
                    break;
                case R.id.rl_address_screen:
                    selectAddressTab("2", "1");
                    mTvModelAddress.setText("屏蔽城市");
                    break;
                case R.id.rl_shield_add:
                    UIHelper.showAddressDialog(getActivity(), pageType, "2");
                    break;
                case R.id.iv_address_bottom:
                    addressExpanded = true;
                    mTvModelAddress.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Wires the main list. A tap on a row picks that line and closes the activity. Child taps
     * collect, uncollect or open a row's more-menu, and any scroll closes those menus.
     * Pull-to-refresh and load-more are added only for the paged page types.
     */
    private void initIpList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 576)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                    false, 576);
        } else {
            // The adapter starts on the ipModelList object. loadIpModels later assigns a new list
            // to the field and passes that same list to setNewData, so the field and the adapter
            // agree again.
            ipModelAdapter = new IpModelAdapter(ipModelList);
            mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpList.setAdapter(ipModelAdapter);
            mRvIpList.addOnItemTouchListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 654)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 654);
                    } else {
                        super.onItemClick(adapter, view, position);
                        // Rows are looked up in ipModelList by position. The list must be the one
                        // the adapter shows, or the wrong line would be picked.
                        IpModelEntity entity = ipModelList.get(position);
                        // Posts the chosen line with type "2" and a ModelLine built from the row's
                        // line id and this page's lineType. The host activity is finished right
                        // after the post.
                        EventBus.getDefault().post(new IpSelectEvent(entity.getRegion(),
                                entity.getCity(), entity.getMark(), entity.getId(), entity.getAgreement(),
                                "2", new ModelLine(entity.getLineId(), lineType)));
                        getActivity().finish();
                    }
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 655)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 655);
                    } else {
                        super.onItemChildClick(adapter, view, position);
                        // Stored before the switch, so a dialog or collect event arriving later
                        // applies to this row.
                        selectedEntity = ipModelList.get(position);
                        switch (view.getId()) {
                            case R.id.rl_model_collect:
                                // A row with isCollect 1 is uncollected with state "0" and its own
                                // group id. Any other row is collected with state "1" into group
                                // "0".
                                if (ipModelList.get(position).getIsCollect() == 1) {
                                    storeLine("0", ipModelList.get(position).getLineId(),
                                            selectedEntity.getMark(), selectedEntity.getGroupId());
                                } else {
                                    storeLine("1", selectedEntity.getLineId(), selectedEntity.getMark(), "0");
                                }
                                hideMoreMenus();
                                break;
                            case R.id.iv_model_more:
                                // Marks exactly the tapped row as showing its more-menu and clears
                                // all others. Tapping a second row's button therefore moves the
                                // menu.
                                for (int i = 0; i < ipModelList.size(); i++) {
                                    if (i == position) {
                                        ipModelList.get(i).setShow(true);
                                    } else {
                                        ipModelList.get(i).setShow(false);
                                    }
                                }
                                ipModelAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView,
                            newState}, this, changeQuickRedirect, false, 699)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, newState}, this,
                                changeQuickRedirect, false, 699);
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Any scroll state change hides every open more-menu. This keeps a menu
                        // from staying attached to a row that scrolls away.
                        for (int i = 0; i < ipModelList.size(); i++) {
                            ipModelList.get(i).setShow(false);
                        }
                        ipModelAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView,
                            dx, dy}, this, changeQuickRedirect, false, 700)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, dx, dy}, this,
                                changeQuickRedirect, false, 700);
                    } else {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });

            // Only the collection and record pages are paged, so only they get refresh and
            // load-more. The ip list reloads only when a filter changes or a tab event arrives.
            if (!pageType.equals("ip")) {
                mSvIpList.setType(SpringView.Type.FOLLOW);
                mSvIpList.setListener(new SpringView.OnFreshListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRefresh() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                                changeQuickRedirect, false, 656)) {
                            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                                    false, 656);
                        } else {
                            // Refresh resets to page 1 and clears the list, so the reply replaces
                            // what was shown instead of adding to it.
                            pageNumber = 1;
                            ipModelList.clear();
                            if (pageType.equals("record")) {
                                loadUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
                            } else {
                                loadUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
                            }
                        }
                    }

                    @Override
                    public void onLoadmore() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                                changeQuickRedirect, false, 657)) {
                            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                                    false, 657);
                        } else {
                            // Load-more leaves pageNumber alone. appendIpModels already advanced
                            // it after the last page, so the request asks for the next page.
                            if (pageType.equals("record")) {
                                loadUseList("1", addressType, timeIndex, useIndex, cityList,
                                        groupId);
                            } else {
                                loadUseList("2", addressType, timeIndex, useIndex, cityList,
                                        groupId);
                            }
                        }
                    }
                });

                // Both the header and the footer use DefaultHeader.
                mSvIpList.setHeader(new DefaultHeader(getActivity()));
                mSvIpList.setFooter(new DefaultHeader(getActivity()));
            }
        }
    }

    /**
     * Closes every row's more-menu and redraws the list. It runs after a collect tap so the menu
     * that triggered it disappears.
     */
    private void hideMoreMenus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 577)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect,
                    false, 577);
        } else {
            for (int i = 0; i < ipModelList.size(); i++) {
                ipModelList.get(i).setShow(false);
            }
            ipModelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the five used-IP options, 0 to 4, and marks only selectIndex as shown. It adds a
     * new item touch listener each time, so it is meant to run once, from initData.
     */
    private void initIpUseList(int selectIndex) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectIndex},
                this, changeQuickRedirect, false, 578)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectIndex}, this, changeQuickRedirect,
                    false, 578);
        } else {
            ipUseList.clear();
            for (int i = 0; i < 5; i++) {
                IpUseEntity entity = new IpUseEntity();
                if (i == 0) {
                    entity.setName("不过滤");
                } else if (i == 1) {
                    entity.setName("过滤近1天");
                } else if (i == 2) {
                    entity.setName("过滤近3天");
                } else if (i == 3) {
                    entity.setName("过滤近7天");
                } else if (i == 4) {
                    entity.setName("过滤近1个月");
                }
                // Only the entry at selectIndex gets setShow(true). The other entries keep the
                // entity's default.
                if (i == selectIndex) {
                    entity.setShow(true);
                }
                ipUseList.add(entity);
            }
            ipUseAdapter = new UseAdapter(ipUseList);
            mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpuseList.setAdapter(ipUseAdapter);
            mRvIpuseList.addOnItemTouchListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 662)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 662);
                    } else {
                        super.onItemClick(adapter, view, position);
                        // Option 0 is the unfiltered choice, so the header shows its general title
                        // instead of that option's name.
                        if (position == 0) {
                            mTvModelUse.setText("使用过的IP");
                        } else {
                            mTvModelUse.setText(ipUseList.get(position).getName());
                        }
                        for (int i = 0; i < ipUseList.size(); i++) {
                            if (i == position) {
                                ipUseList.get(i).setShow(true);
                            } else {
                                ipUseList.get(i).setShow(false);
                            }
                        }
                        // The choice is stored in the field and saved to AddressManager, so the
                        // next initData restores it. pageNumber resets to 1 before loadData, so a
                        // paged list starts from the first page.
                        useIndex = position;
                        AddressManager.getInstance().setUseIndex(position);
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        loadData();
                        ipUseAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
    }

    /**
     * Builds the seven time options, 0 to 6, in a horizontal list, and marks only selectIndex as
     * shown. Picking one sets timeIndex, saves it and reloads, the same way the use list does.
     */
    private void initTimeList(int selectIndex) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectIndex},
                this, changeQuickRedirect, false, 579)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectIndex}, this, changeQuickRedirect,
                    false, 579);
        } else {
            timeList.clear();
            for (int i = 0; i < 7; i++) {
                TimeEntity entity = new TimeEntity();
                if (i == 0) {
                    entity.setName("全部");
                } else if (i == 1) {
                    entity.setName("5分钟");
                } else if (i == 2) {
                    entity.setName("30分钟");
                } else if (i == 3) {
                    entity.setName("1小时");
                } else if (i == 4) {
                    entity.setName("3小时");
                } else if (i == 5) {
                    entity.setName("6小时");
                } else if (i == 6) {
                    entity.setName("12小时");
                }
                if (i == selectIndex) {
                    entity.setShow(true);
                }
                timeList.add(entity);
            }
            timeAdapter = new TimeAdapter(timeList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mRvTimeList.setLayoutManager(layoutManager);
            mRvTimeList.setAdapter(timeAdapter);
            mRvTimeList.addOnItemTouchListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 616)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 616);
                    } else {
                        // Option 0 covers all times, so the header shows its general title instead
                        // of the option name.
                        if (position == 0) {
                            mTvModelTime.setText("IP到期时间");
                        } else {
                            mTvModelTime.setText(timeList.get(position).getName());
                        }
                        for (int i = 0; i < timeList.size(); i++) {
                            if (i == position) {
                                timeList.get(i).setShow(true);
                            } else {
                                timeList.get(i).setShow(false);
                            }
                        }
                        timeIndex = position;
                        AddressManager.getInstance().setTimeIndex(timeIndex);
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        loadData();
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * selectType must be "0", "1" or "2"; Integer.valueOf throws on anything non-numeric. The mode
     * is stored and saved, exactly one option is highlighted with its check icon, and the matching
     * city list is loaded. refresh "1" means reload afterwards.
     */
    private void selectAddressTab(String selectType, String refresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectType, refresh},
                this, changeQuickRedirect, false, 580)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectType, refresh}, this,
                    changeQuickRedirect, false, 580);
        } else {
            pageNumber = 1;
            addressType = Integer.valueOf(selectType);
            AddressManager.getInstance().setAddressType(Integer.valueOf(selectType));
            AddressManager.getInstance().save();
            // Each option's colour and check icon depend only on selectType. Exactly one of the
            // three is highlighted after any call.
            mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(selectType.equals("0")
                    ? R.color.main_text_check_color : R.color.color_444444));
            mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(selectType.equals("1")
                    ? R.color.main_text_check_color : R.color.color_444444));
            mTvAddressScreen.setTextColor(getActivity().getResources().getColor(selectType.equals("2")
                    ? R.color.main_text_check_color : R.color.color_444444));
            mIvAddressUnspecified.setVisibility(selectType.equals("0") ? View.VISIBLE : View.GONE);
            mIvAddressSpecify.setVisibility(selectType.equals("1") ? View.VISIBLE : View.GONE);
            mIvAddressScreen.setVisibility(selectType.equals("2") ? View.VISIBLE : View.GONE);
            pageNumber = 1;
            if (selectType.equals("1")) {
                mLlAddressCity.setVisibility(View.VISIBLE);
                mRvAddressList.setVisibility(View.VISIBLE);
                mLlShieldCity.setVisibility(View.GONE);
                mRvShieldList.setVisibility(View.GONE);
                // For modes 1 and 2, the refresh flag travels through the list setup to
                // refreshCityIds. That is where cityList is rebuilt and the reload, if any,
                // happens.
                initAddressList(refresh);
            } else if (selectType.equals("2")) {
                mLlAddressCity.setVisibility(View.GONE);
                mRvAddressList.setVisibility(View.GONE);
                mLlShieldCity.setVisibility(View.VISIBLE);
                mRvShieldList.setVisibility(View.VISIBLE);
                initShieldList(refresh);
            } else {
                mLlShieldCity.setVisibility(View.GONE);
                mLlAddressCity.setVisibility(View.GONE);
                // Mode 0 uses no cities. "0" also keeps ip_area out of the next request.
                this.cityList = "0";
                if (refresh.equals("1")) {
                    loadData();
                }
            }
        }
    }

    /**
     * Loads the specified cities from AddressManager into selectedCities and shows them in a new
     * adapter. It replaces the tap-to-remove listener and recomputes cityList. refresh "1" also
     * reloads the main list.
     */
    private void initAddressList(String refresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refresh}, this,
                changeQuickRedirect, false, 581)) {
            PatchProxy.accessDispatchVoid(new Object[]{refresh}, this, changeQuickRedirect,
                    false, 581);
        } else {
            String json = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            // Cleared first because selectedCities may still hold the blocked cities. If nothing
            // is stored under the specified key, the specified list then shows empty.
            selectedCities.clear();
            if (EmptyUtils.isNotEmpty(json)) {
                // gson returns a new list object. selectedCities now refers to it, not to the list
                // that was just cleared.
                selectedCities = gson.fromJson(json, type);
            }
            // The add button is shown only below three cities. For example, with 2 stored cities
            // it is visible; after a third is added, the rebuild hides it.
            if (selectedCities.size() >= 3) {
                mIvAddressAdd.setVisibility(View.GONE);
            } else {
                mIvAddressAdd.setVisibility(View.VISIBLE);
            }
            // A fresh adapter is built each time over the current selectedCities object.
            // cityAdapter is shared with the blocked list, so it ends up as whichever list was
            // built last.
            cityAdapter = new CityAdapter(selectedCities);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mRvAddressList.setLayoutManager(layoutManager);
            mRvAddressList.setAdapter(cityAdapter);
            // Removes the listener from the previous build. Otherwise each rebuild would add
            // another one, and a single tap would remove several cities.
            if (addressClickListener != null) {
                mRvAddressList.removeOnItemTouchListener(addressClickListener);
            }
            addressClickListener = new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 614)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 614);
                    } else {
                        super.onItemClick(adapter, view, position);
                        // Tapping a city removes it from the list, saves the shorter list and
                        // rebuilds with refresh "1". The main list then reloads with one city
                        // fewer.
                        selectedCities.remove(position);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setSelectedCities(gson.toJson(selectedCities));
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        initAddressList("1");
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            };
            mRvAddressList.addOnItemTouchListener(addressClickListener);
            refreshCityIds(refresh);
        }
    }

    /**
     * Builds cityList from the ids in selectedCities. For ids 12 and 34 the result is "[12, 34]",
     * in List.toString format; an empty list gives "0". It calls loadData only when refresh is
     * "1".
     */
    private void refreshCityIds(String refresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refresh}, this,
                changeQuickRedirect, false, 582)) {
            PatchProxy.accessDispatchVoid(new Object[]{refresh}, this, changeQuickRedirect,
                    false, 582);
        } else {
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < selectedCities.size(); i++) {
                idList.add(Integer.valueOf(selectedCities.get(i).getCityId()));
            }
            if (idList.size() == 0) {
                cityList = "0";
            } else {
                cityList = idList.toString();
            }
            if (refresh.equals("1")) {
                loadData();
            }
        }
    }

    /**
     * Mirror of initAddressList for the blocked cities. It reads and writes the blocked-city key,
     * uses mRvShieldList, mIvShieldAdd and shieldClickListener, and applies the same three-city
     * limit on the add button.
     */
    private void initShieldList(String refresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refresh}, this,
                changeQuickRedirect, false, 583)) {
            PatchProxy.accessDispatchVoid(new Object[]{refresh}, this, changeQuickRedirect,
                    false, 583);
        } else {
            // Cleared before the read. If nothing is stored under the blocked key, the blocked
            // list shows empty instead of the specified cities.
            selectedCities.clear();
            String json = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                selectedCities = gson.fromJson(json, type);
            }
            if (selectedCities.size() >= 3) {
                mIvShieldAdd.setVisibility(View.GONE);
            } else {
                mIvShieldAdd.setVisibility(View.VISIBLE);
            }
            cityAdapter = new CityAdapter(selectedCities);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mRvShieldList.setLayoutManager(layoutManager);
            mRvShieldList.setAdapter(cityAdapter);

            if (shieldClickListener != null) {
                mRvShieldList.removeOnItemTouchListener(shieldClickListener);
            }
            shieldClickListener = new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter,
                            view, position}, this, changeQuickRedirect, false, 606)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, position}, this,
                                changeQuickRedirect, false, 606);
                    } else {
                        super.onItemClick(adapter, view, position);
                        // Removes the tapped blocked city, saves the shorter list, and rebuilds
                        // with a reload.
                        selectedCities.remove(position);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setShieldCities(gson.toJson(selectedCities));
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        initShieldList("1");
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            };
            mRvShieldList.addOnItemTouchListener(shieldClickListener);
            refreshCityIds(refresh);
        }
    }

    /**
     * Type "1" on the ip page opens an add dialog for the line of the last row whose child was
     * tapped. This requires selectedEntity to have been set by such a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this,
                changeQuickRedirect, false, 584)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                    false, 584);
        } else {
            if (event.getType().equals("1") && pageType.equals("ip")) {
                UIHelper.showAddEtDialog(getActivity(), "1", selectedEntity.getLineId());
            } else if (event.getType().equals("2") && pageType.equals("collection")) {
            }
        }
    }

    /**
     * Each event type belongs to one page type: "1" to ip, "2" to collection and "3" to record.
     * Only the matching fragment clears its list and reloads from page 1; the others ignore the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelTabEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this,
                changeQuickRedirect, false, 585)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                    false, 585);
        } else {
            if (event.getType().equals("1") && pageType.equals("ip")) {
                pageNumber = 1;
                ipModelList.clear();
                loadIpModels(addressType, timeIndex, useIndex, cityList);
            } else if (event.getType().equals("2") && pageType.equals("collection")) {
                pageNumber = 1;
                ipModelList.clear();
                loadUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
            } else if (event.getType().equals("3") && pageType.equals("record")) {
                pageNumber = 1;
                ipModelList.clear();
                loadUseList("1", addressType, timeIndex, useIndex, cityList, groupId);
            }
        }
    }

    /**
     * The modelType check ensures only the fragment whose pageType was passed to the dialog
     * reacts. selectType "1" adds to the specified cities; any other value adds to the blocked
     * cities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressSelectedEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this,
                changeQuickRedirect, false, 586)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                    false, 586);
        } else {
            if (pageType.equals(event.getModelType())) {
                if (event.getSelectType().equals("1")) {
                    // Cleared first. If the stored JSON is empty, addCity then starts from an
                    // empty list holding only the new city.
                    selectedCities.clear();
                    addCity(event.getCity());
                } else {
                    selectedCities.clear();
                    addShieldCity(event.getCity());
                }
            }
        }
    }

    /**
     * Type "1" on the ip page collects the last tapped row into group "0". Type "2" on the
     * collection page switches the group filter, storing the id as a string, and reloads from page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectSelectedEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this,
                changeQuickRedirect, false, 587)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,
                    false, 587);
        } else {
            if (event.getType().equals("1") && pageType.equals("ip")) {
                storeLine("1", selectedEntity.getLineId(), selectedEntity.getMark(), "0");
            } else if (event.getType().equals("2") && pageType.equals("collection")) {
                pageNumber = 1;
                ipModelList.clear();
                groupId = event.getGroupId() + "";
                loadUseList("2", addressType, timeIndex, useIndex, cityList, groupId);
            }
        }
    }

    /**
     * Reads the stored specified cities, appends the new one, saves the result and rebuilds the
     * list with a reload. No duplicate check is made here, so picking a city that is already
     * stored adds a second entry.
     */
    private void addCity(ModelCity city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{city}, this,
                changeQuickRedirect, false, 588)) {
            PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect,
                    false, 588);
        } else {
            String json = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                selectedCities = gson.fromJson(json, type);
            }
            selectedCities.add(city);
            String jsons = gson.toJson(selectedCities);
            AddressManager.getInstance().setSelectedCities(jsons);
            AddressManager.getInstance().save();
            pageNumber = 1;
            initAddressList("1");
        }
    }

    /**
     * Same steps as addCity, but on the blocked-city key, ending in initShieldList with a reload.
     */
    private void addShieldCity(ModelCity city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{city}, this,
                changeQuickRedirect, false, 589)) {
            PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect,
                    false, 589);
        } else {
            String json = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                selectedCities = gson.fromJson(json, type);
            }
            selectedCities.add(city);
            String jsons = gson.toJson(selectedCities);
            AddressManager.getInstance().setShieldCities(jsons);
            AddressManager.getInstance().save();
            pageNumber = 1;
            initShieldList("1");
        }
    }

    /**
     * Posts the filters to the pond/ip_rand endpoint and, when ret is 0, replaces the whole list
     * with the reply. No page parameter is sent, so this list is not paged.
     */
    private void loadIpModels(int addressType, int timeIndex, int useIndex, String cityList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{addressType, timeIndex,
                useIndex, cityList}, this, changeQuickRedirect, false, 590)) {
            PatchProxy.accessDispatchVoid(new Object[]{addressType, timeIndex, useIndex, cityList},
                    this, changeQuickRedirect, false, 590);
        } else {
            Map<String, String> params = new HashMap<>();
            // ip_area is added only in mode 1 or 2 and only when cityList is not "0". For example,
            // mode 1 with "[12, 34]" sends ip_area "1", while mode 2 with no cities sends none.
            if (addressType == 1 || addressType == 2) {
                if (!cityList.equals("0")) {
                    params.put("ip_area", "" + addressType);
                }
            }
            params.put("ip_expire", "" + timeIndex);
            params.put("ip_used", "" + useIndex);
            params.put("city_list", cityList);
            // The common headers are refreshed from HeaderUtils before each request, here and in
            // the other two requests.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand").tag("ip")
                    .params(params).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call,
                            response}, this, changeQuickRedirect, false, 622)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this,
                                changeQuickRedirect, false, 622);
                    } else {
                        // Parsed once into the base type to read ret and msg. Only on ret 0 is the
                        // string parsed again with the full TypeToken, so that data becomes a List
                        // of IpModelEntity.
                        BaseEntity entity = AppContext.parseBaseEntity(s);
                        if (entity.getRet() == 0) {
                            Gson gson = new Gson();
                            entity = gson.fromJson(s, new TypeToken<BaseEntity<List<IpModelEntity>>>() {
                            }.getType());
                            // Assigns the reply list to the field and hands the same object to the
                            // adapter. The row lookups by position in the listeners therefore read
                            // what is shown.
                            ipModelList = (List<IpModelEntity>) entity.getData();
                            ipModelAdapter.setNewData(ipModelList);
                        } else {
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends is_stored, which is "1" to collect and "0" to uncollect, for the given line and group.
     * The row's mark is sent as ip. On success the local rows are updated and no reload happens.
     */
    private void storeLine(String state, String lineId, String ip, String groupId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{state, lineId, ip,
                groupId}, this, changeQuickRedirect, false, 591)) {
            PatchProxy.accessDispatchVoid(new Object[]{state, lineId, ip, groupId}, this,
                    changeQuickRedirect, false, 591);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("is_stored", state);
            params.put("line_id", lineId);
            params.put("group_id", groupId);
            params.put("ip", ip);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store").tag("ip")
                    .params(params).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call,
                            response}, this, changeQuickRedirect, false, 708)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this,
                                changeQuickRedirect, false, 708);
                    } else {
                        BaseEntity entity = AppContext.parseBaseEntity(s);
                        if (entity.getRet() == 0) {
                            // On success, the row of lineId takes the state just stored; the other
                            // rows keep theirs.
                            for (int i = 0; i < ipModelList.size(); i++) {
                                // Rows are matched by line id string equality, so every row with
                                // the same line id takes the new state.
                                if (ipModelList.get(i).getLineId().equals(lineId)) {
                                    ipModelList.get(i).setIsCollect(state.equals("1") ? 1 : 0);
                                }
                            }
                            ipModelAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the filters, pageNumber and group_id to the pond/ip_use_list endpoint. action "1" is
     * used for the record page and "2" for the collection page. A reply with ret 0 is appended to
     * the list.
     */
    private void loadUseList(String action, int addressType, int timeIndex, int useIndex,
                             String cityList, String groupId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{action, addressType,
                timeIndex, useIndex, cityList, groupId}, this, changeQuickRedirect, false, 592)) {
            PatchProxy.accessDispatchVoid(new Object[]{action, addressType, timeIndex, useIndex,
                    cityList, groupId}, this, changeQuickRedirect, false, 592);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("action", action);
            if (addressType == 1 || addressType == 2) {
                if (!cityList.equals("0")) {
                    params.put("ip_area", "" + addressType);
                }
            }
            params.put("ip_expire", "" + timeIndex);
            params.put("ip_used", "" + useIndex);
            params.put("page", "" + pageNumber);
            params.put("city_list", cityList);
            params.put("group_id", groupId);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list").tag("ip")
                    .params(params).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call,
                            response}, this, changeQuickRedirect, false, 612)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this,
                                changeQuickRedirect, false, 612);
                    } else {
                        // The spring view's refresh or load animation is stopped first, on success
                        // here and on error below. Either way the pull indicator does not stay
                        // open.
                        mSvIpList.onFinishFreshAndLoad();
                        BaseEntity entity = AppContext.parseBaseEntity(s);
                        if (entity.getRet() == 0) {
                            Gson gson = new Gson();
                            // The typed parse reads data as a CollectUse. The page rows come from
                            // its list.
                            entity = gson.fromJson(s, new TypeToken<BaseEntity<CollectUse>>() {
                            }.getType());
                            List<IpModelEntity> list = ((CollectUse) entity.getData()).getList();
                            // The rows are appended, not swapped in. Callers that start over clear
                            // ipModelList and set pageNumber to 1 before the request.
                            appendIpModels(list);
                        } else {
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On a failed request the animation stops and a toast shows; the list and
                    // pageNumber stay unchanged.
                    mSvIpList.onFinishFreshAndLoad();
                    ToastUtils.show("网络请求失败");
                }
            });
        }
    }

    /**
     * Appends one page to the list shown by the adapter and advances pageNumber. For example, a
     * refresh requests page 1, this sets pageNumber to 2, and the next load-more requests page 2.
     */
    private void appendIpModels(List<IpModelEntity> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this,
                changeQuickRedirect, false, 593)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect,
                    false, 593);
        } else {
            // Incremented even when the page is empty. A further load-more then asks for the page
            // after it.
            pageNumber++;
            for (IpModelEntity bean : list) {
                ipModelList.add(bean);
            }
            ipModelAdapter.notifyDataSetChanged();
        }
    }
}
