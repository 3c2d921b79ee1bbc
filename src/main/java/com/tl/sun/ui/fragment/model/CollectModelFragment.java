/*
 * Shows a list of IP lines in the mode given by the "model" argument, lets the user filter that
 * list by usage, expiry time and region, and lets them pick, collect or annotate a line.
 * onCreateView inflates the layout once, binds the views and calls setupViews, which restores the
 * three saved filter choices from AddressManager, builds the filter lists and starts the first
 * loadData. Filter changes write back to AddressManager, reset page to 1 and reload. loadData
 * chooses pond/ip_rand or the paged pond/ip_use_list by modelType, and both requests fill the
 * shared ipList shown by ipAdapter. EventBus events handled on the main thread trigger reloads,
 * collection changes and city additions; onCreate registers for them and onDestroy unregisters.
 */
package com.tl.sun.ui.fragment.model;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.tl.sun.event.AddressSelectedEvent;
import com.tl.sun.event.CollectSelectedEvent;
import com.tl.sun.event.DialogEvent;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.event.ModelTabEvent;
import com.tl.sun.model.CollectUse;
import com.tl.sun.model.IpModelEntity;
import com.tl.sun.model.IpUseEntity;
import com.tl.sun.model.ModelCity;
import com.tl.sun.model.ModelLine;
import com.tl.sun.model.TimeEntity;
import com.tl.sun.model.base.BaseEntity;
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
 * Nearly every method starts with a PatchProxy check: when changeQuickRedirect is set and accepts
 * the call, the call is forwarded to it and the method's own body does not run.
 */
public class CollectModelFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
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
     * Cached so that later onCreateView calls return the same hierarchy; the bound fields and
     * adapters therefore survive when the fragment's view is recreated.
     */
    private View rootView;

    /**
     * Read from the "model" argument in onCreate. Compared against "collection", "record" and the
     * blank value to choose the request, the request action and which events this instance
     * responds to.
     */
    private String modelType;
    /**
     * Despite the names, true means the panel is hidden and the next tap on its header will open
     * it; opening one panel sets the other two flags back to true.
     */
    private boolean useExpanded = true;
    private boolean timeExpanded = true;
    private boolean addressExpanded = true;

    /**
     * Usage filter: five fixed entries built in setupUseList; the selected position is kept in
     * useIndex.
     */
    private UseAdapter useAdapter;
    private List<IpUseEntity> useList = new ArrayList<>();
    /**
     * Position in the five-entry use list, from 0 to 4; sent as ip_used and saved in
     * AddressManager.
     */
    private int useIndex;

    private TimeAdapter timeAdapter;
    private List<TimeEntity> timeList = new ArrayList<>();
    /**
     * Position in the seven-entry time list, from 0 to 6; sent as ip_expire and saved in
     * AddressManager.
     */
    private int timeIndex;

    /**
     * Also sent as ip_area, but only when it is 1 or 2 and cityIds is not "0".
     */
    private int addressType; // 0、不指定地区 1、指定地区 2、屏蔽地区

    private CityAdapter cityAdapter;
    /**
     * Shared by the specified and shielded city lists, since only one of them is visible at a
     * time. Gson parsing replaces the reference, so each rebuild creates a new CityAdapter over
     * whichever list object is current.
     */
    private ArrayList<ModelCity> cityList = new ArrayList<>();
    /**
     * Kept so that each rebuild of a city list can remove the previous tap handler before adding a
     * new one, leaving exactly one handler attached per list.
     */
    private RecyclerView.OnItemTouchListener addressItemListener;
    private RecyclerView.OnItemTouchListener shieldItemListener;

    private IpModelAdapter ipAdapter;
    /**
     * Rows shown by ipAdapter. requestIpPond replaces the reference and passes the new list to
     * setNewData; the paged requests append to it. Listener positions index into this list, so it
     * must stay the list the adapter holds.
     */
    private List<IpModelEntity> ipList = new ArrayList<>();
    /**
     * Next page to ask pond/ip_use_list for. Filter changes reset it to 1 and appendIpList
     * advances it after each successful page; requestIpPond does not send it.
     */
    private int page = 1;
    /**
     * Row whose child view was tapped last. DialogEvent and CollectSelectedEvent handlers read it
     * later, so those paths depend on a child tap having happened first.
     */
    private IpModelEntity selectedEntity;

    /**
     * "0" when no cities are chosen; otherwise the List.toString of the city ids, e.g. ids 5 and
     * 12 give "[5, 12]". Sent as city_list and checked before ip_area is added.
     */
    private String cityIds;
    /**
     * Collection group filter sent with pond/ip_use_list; set only by a type "2"
     * CollectSelectedEvent and null until then.
     */
    private String groupId;
    /**
     * Set by loadData ("1" for the blank mode, "3" for collection, "2" for record) and passed
     * inside ModelLine when a row is chosen.
     */
    private String requestType;

    /**
     * Creates the fragment with the mode stored under the "model" key, which onCreate reads back
     * into modelType.
     */
    public static CollectModelFragment newInstance(String type) {
        // Static form of the redirect check: there is no instance, so null is passed in place of
        // this.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 672)) {
            return (CollectModelFragment) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 672);
        }
        Bundle bundle = new Bundle();
        bundle.putString("model", type);
        CollectModelFragment fragment = new CollectModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Inverted form of the redirect check: the body runs when there is no redirect or the
        // redirect declines the call.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 673)) {
            super.onCreate(savedInstanceState);
            // Registration must be paired with the unregister in onDestroy; until then this
            // instance keeps receiving posted events.
            EventBus.getDefault().register(this);
            // When no arguments were set, modelType stays null.
            if (EmptyUtils.isNotEmpty(getArguments())) {
                modelType = getArguments().getString("model");
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 673);
    }

    /**
     * Unregisters after super.onDestroy, so events stop reaching this instance once it is
     * destroyed rather than when its view is torn down.
     */
    @Override
    public void onDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 674)) {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 674);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 675)) {
            // Inflation, binding and setupViews happen only on the first call; later calls skip
            // them, so saved filters are restored and the first load starts only once per
            // instance.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
                ButterKnife.bind(this, rootView);
                setupViews();
            }
            // A cached view may still be attached to the container from an earlier call; Android
            // refuses to add a view that already has a parent, so it is detached before being
            // returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 675);
    }

    /**
     * Order matters: the three indexes are restored first because each list setup and
     * selectAddressMode read them, and setupIpList creates ipAdapter before loadData starts a
     * request whose callback uses it.
     */
    private void setupViews() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 676)) {
            // The values saved by earlier filter changes come back here, so the screen reopens
            // with the user's last choices.
            useIndex = AddressManager.getInstance().getUseIndex();
            timeIndex = AddressManager.getInstance().getTimeIndex();
            addressType = AddressManager.getInstance().getAddressType();

            setupUseList(Integer.valueOf(useIndex));
            // Requires the saved useIndex to be within 0 to 4; any other value makes get throw.
            mTvModelUse.setText(useList.get(Integer.valueOf(useIndex)).getName());

            setupTimeList(timeIndex);
            // Same rule for timeIndex, which must be within 0 to 6 for the seven-entry list.
            mTvModelTime.setText(timeList.get(timeIndex).getName());

            // Action "2" keeps selectAddressMode and the city-list setups from calling loadData,
            // so the single loadData below is the only request. They still set cityIds first,
            // which that request reads.
            selectAddressMode("" + addressType, "2");
            if (addressType == 0) {
                mTvModelAddress.setText("");
            } else if (addressType == 1) {
                mTvModelAddress.setText("");
            } else if (addressType == 2) {
                mTvModelAddress.setText("");
            }
            setupIpList();
            // Starts the first request. page is already 1 from selectAddressMode.
            loadData();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 676);
    }

    /**
     * Clears the rows and starts the request for the current mode; it does not reset page, so
     * callers that want the first page set page to 1 beforehand. For any other modelType the list
     * is cleared and no request is made.
     */
    private void loadData() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 677)) {
            ipList.clear();
            // Blank mode: one unpaged pond/ip_rand request whose result replaces the whole list.
            if (modelType.equals("")) {
                requestType = "1";
                requestIpPond(addressType, timeIndex, useIndex, cityIds);
                return;
            } else if (modelType.equals("collection")) {
                requestType = "3";
                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else if (modelType.equals("record")) {
                requestType = "2";
                loadIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else {
                return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 677);
    }

    /**
     * Three header taps act like an accordion: opening one panel closes the other two. The bottom
     * arrows close their own panel. The region rows switch mode with action "1", so the list
     * reloads, and the two add buttons open the address dialog.
     */
    @OnClick({R.id.iv_use_bottom, R.id.iv_time_bottom, R.id.iv_address_bottom, R.id.tv_model_use, R.id.tv_model_time, R.id.tv_model_address, R.id.rl_address_specify, R.id.rl_address_screen, R.id.rl_address_unspecified, R.id.rl_address_add, R.id.rl_shield_add})
    public void onViewClicked(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 678)) {
            switch (view.getId()) {
                // Closing a panel resets its flag to true so the next header tap opens it again.
                case R.id.iv_address_bottom:
                    addressExpanded = true;
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                    return;
                case R.id.iv_time_bottom:
                    timeExpanded = true;
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    return;
                case R.id.iv_use_bottom:
                    useExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    return;
                // Passes modelType and select type "1". onMessageEvent(AddressSelectedEvent)
                // ignores events for other modelTypes and sends select type "1" to the specified
                // list and any other type to the shield list.
                case R.id.rl_address_add:
                    UIHelper.showAddressDialog(getActivity(), modelType, "1");
                    return;
                case R.id.rl_address_screen:
                    // Action "1" makes selectAddressMode refresh cityIds and reload; for example,
                    // choosing the screen row with two saved shield cities sends ip_area=2 and
                    // city_list="[a, b]".
                    selectAddressMode("2", "1");
                    mTvModelAddress.setText("");
                    return;
                case R.id.rl_address_specify:
                    selectAddressMode("1", "1");
                    mTvModelAddress.setText("");
                    return;
                case R.id.rl_address_unspecified:
                    selectAddressMode("0", "1");
                    mTvModelAddress.setText("");
                    return;
                // Select type "2" sends the chosen city to the shield list.
                case R.id.rl_shield_add:
                    UIHelper.showAddressDialog(getActivity(), modelType, "2");
                    return;
                // Opening this panel hides the use and time panels and resets their flags; tapping
                // again while it is open closes it.
                case R.id.tv_model_address:
                    if (addressExpanded) {
                        addressExpanded = false;
                        useExpanded = true;
                        timeExpanded = true;

                        mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mRlIpUse.setVisibility(View.GONE);

                        mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mRlIpTime.setVisibility(View.GONE);

                        mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                        mLlIpAddress.setVisibility(View.VISIBLE);
                        return;
                    }
                    addressExpanded = true;
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                    return;
                case R.id.tv_model_time:
                    if (timeExpanded) {
                        timeExpanded = false;
                        useExpanded = true;
                        addressExpanded = true;

                        mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mRlIpUse.setVisibility(View.GONE);

                        mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                        mRlIpTime.setVisibility(View.VISIBLE);

                        mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mLlIpAddress.setVisibility(View.GONE);
                        return;
                    }
                    timeExpanded = true;
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                    return;
                case R.id.tv_model_use:
                    if (useExpanded) {
                        useExpanded = false;
                        timeExpanded = true;
                        addressExpanded = true;

                        mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.main_text_check_color));
                        mRlIpUse.setVisibility(View.VISIBLE);

                        mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mRlIpTime.setVisibility(View.GONE);

                        mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                        mLlIpAddress.setVisibility(View.GONE);
                        return;
                    }
                    useExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 678);
    }

    /**
     * Wires the result list. A row tap posts IpSelectEvent for that row, with ModelLine carrying
     * requestType, and finishes the host activity. Child taps open the row's menu, toggle
     * collection or edit a note. Any scroll hides the menus. Only the paged modes get
     * pull-to-refresh and load-more.
     */
    private void setupIpList() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 679)) {
            // The adapter is built on the current ipList; requestIpPond later passes it a new list
            // through setNewData instead of relying on this reference.
            ipAdapter = new IpModelAdapter(ipList);
            mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpList.setAdapter(ipAdapter);
            mRvIpList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 701)) {
                        super.onItemClick(adapter, view, position);
                        IpModelEntity entity = ipList.get(position);
                        // The event carries the row's region, city, mark, id, agreement and a
                        // ModelLine of its line id and the current requestType, and the activity
                        // is finished right after posting it.
                        EventBus.getDefault().post(new IpSelectEvent(entity.getRegion(), entity.getCity(), entity.getMark(), entity.getId(), entity.getAgreement(), "2", new ModelLine(entity.getLineId(), requestType)));
                        getActivity().finish();
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 701);
                }

                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 702)) {
                        super.onItemChildClick(adapter, view, position);
                        // Stored before the switch so the later dialog and collect events act on
                        // this row.
                        selectedEntity = ipList.get(position);
                        switch (view.getId()) {
                            case R.id.iv_model_more:
                                // Only the tapped row's menu stays open: tapping row 2 of 5 leaves
                                // only row 2 with show=true.
                                for (int i = 0; i < ipList.size(); i++) {
                                    if (i == position) {
                                        ipList.get(i).setShow(true);
                                    } else {
                                        ipList.get(i).setShow(false);
                                    }
                                }
                                ipAdapter.notifyDataSetChanged();
                                return;
                            case R.id.rl_model_collect:
                                // A row with isCollect 1 is uncollected ("0") using its groupId;
                                // any other row is collected into group "0". The flag changes only
                                // after the server answers with ret 0.
                                if (ipList.get(position).getIsCollect() == 1) {
                                    toggleCollect("0", ipList.get(position).getLineId(), selectedEntity.getMark(), selectedEntity.getGroupId());
                                } else {
                                    toggleCollect("1", selectedEntity.getLineId(), selectedEntity.getMark(), "0");
                                }
                                // Hides the menus right away instead of waiting for the collect
                                // response.
                                clearIpSelection();
                                return;
                            case R.id.tv_model_note:
                                // Notes can be edited only in collection mode; in other modes the
                                // tap does nothing.
                                if (modelType.equals("collection")) {
                                    UIHelper.showAddEtDialog(getActivity(), "2", selectedEntity.getLineId());
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 702);
                }

                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // Any scroll state change hides every row menu, so an open menu does not stay on a row
            // that moves away.
            mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 652)) {
                        super.onScrolled(recyclerView, dx, dy);
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 652);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 651)) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Resets show on every row and redraws the whole list.
                        for (int i = 0; i < ipList.size(); i++) {
                            ipList.get(i).setShow(false);
                        }
                        ipAdapter.notifyDataSetChanged();
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 651);
                }
            });
            // Refresh and load-more are set only for the modes that use the paged pond/ip_use_list
            // request; requestIpPond sends no page number.
            if (!modelType.equals("")) {
                mSvIpList.setType(SpringView.Type.FOLLOW);
                mSvIpList.setListener(new SpringView.OnFreshListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRefresh() {
                        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 709)) {
                            // Refresh starts over: page goes back to 1 and the rows are cleared
                            // before the same request that loadData would make.
                            page = 1;
                            ipList.clear();
                            // Record uses action "1"; collection and any other non-blank mode use
                            // action "2".
                            if (modelType.equals("record")) {
                                loadIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                            } else {
                                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                            }
                        } else {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 709);
                        }
                    }

                    @Override
                    public void onLoadmore() {
                        // Load-more keeps the current rows and asks for the page that appendIpList
                        // advanced to after the last successful load, so new rows are appended.
                        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 710)) {
                            if (modelType.equals("record")) {
                                loadIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                            } else {
                                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                            }
                        } else {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 710);
                        }
                    }
                });
                mSvIpList.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
                mSvIpList.setFooter(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 679);
    }

    /**
     * Hides every row menu, as the scroll listener does.
     */
    private void clearIpSelection() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 680)) {
            for (int i = 0; i < ipList.size(); i++) {
                ipList.get(i).setShow(false);
            }
            ipAdapter.notifyDataSetChanged();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 680);
    }

    /**
     * Builds the five usage entries with the entry at index marked as shown, then attaches the
     * adapter and a tap handler. A tap updates the header, marks only that entry, saves the index,
     * resets page and reloads.
     */
    private void setupUseList(int index) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 681)) {
            useList.clear();
            // Exactly five entries, which sets the 0 to 4 range that useIndex must stay within.
            for (int i = 0; i < 5; i++) {
                IpUseEntity entity = new IpUseEntity();
                if (i == 0) {
                    entity.setName("");
                } else if (i == 1) {
                    entity.setName("");
                } else if (i == 2) {
                    entity.setName("");
                } else if (i == 3) {
                    entity.setName("");
                } else if (i == 4) {
                    entity.setName("");
                }
                if (i == index) {
                    entity.setShow(true);
                }
                useList.add(entity);
            }
            useAdapter = new UseAdapter(useList);
            mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpuseList.setAdapter(useAdapter);
            mRvIpuseList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 615)) {
                        super.onItemClick(adapter, view, position);
                        // Position 0 puts a fixed header text; other positions show the tapped
                        // entry's name.
                        if (position == 0) {
                            mTvModelUse.setText("");
                        } else {
                            mTvModelUse.setText(useList.get(position).getName());
                        }
                        for (int i = 0; i < useList.size(); i++) {
                            if (i == position) {
                                useList.get(i).setShow(true);
                            } else {
                                useList.get(i).setShow(false);
                            }
                        }
                        // Saved immediately so setupViews restores this choice the next time the
                        // view is created.
                        useIndex = position;
                        AddressManager.getInstance().setUseIndex(position);
                        AddressManager.getInstance().save();
                        // A new filter starts from the first page, and loadData clears the rows
                        // before the request.
                        page = 1;
                        loadData();
                        useAdapter.notifyDataSetChanged();
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 615);
                }

                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                }
            });
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 681);
    }

    /**
     * Same scheme as setupUseList with seven entries laid out horizontally. Its handler overrides
     * onSimpleItemClick rather than onItemClick, but the steps on a tap are the same.
     */
    private void setupTimeList(int index) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 682)) {
            timeList.clear();
            for (int i = 0; i < 7; i++) {
                TimeEntity entity = new TimeEntity();
                if (i == 0) {
                    entity.setName("");
                } else if (i == 1) {
                    entity.setName("");
                } else if (i == 2) {
                    entity.setName("");
                } else if (i == 3) {
                    entity.setName("");
                } else if (i == 4) {
                    entity.setName("");
                } else if (i == 5) {
                    entity.setName("");
                } else if (i == 6) {
                    entity.setName("");
                }
                if (i == index) {
                    entity.setShow(true);
                }
                timeList.add(entity);
            }
            timeAdapter = new TimeAdapter(timeList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvTimeList.setLayoutManager(manager);
            mRvTimeList.setAdapter(timeAdapter);
            mRvTimeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 697)) {
                        // Position 0 puts a fixed header text; other positions show the entry's
                        // name.
                        if (position == 0) {
                            mTvModelTime.setText("");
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
                        // Saved before reloading so the request and the stored choice use the same
                        // index.
                        timeIndex = position;
                        AddressManager.getInstance().setTimeIndex(timeIndex);
                        AddressManager.getInstance().save();
                        page = 1;
                        loadData();
                        timeAdapter.notifyDataSetChanged();
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 697);
                }
            });
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 682);
    }

    /**
     * Applies region mode type ("0", "1" or "2"): saves it, highlights the matching label and
     * check icon, shows the city section for modes 1 and 2 and rebuilds it from storage. Action
     * "1" reloads the list afterwards; any other action only updates cityIds. For example, type
     * "2" with action "1" shows the shield section and calls setupShieldList("1"), which reloads.
     * Integer.valueOf throws on any type that is not a number.
     */
    private void selectAddressMode(String type, String action) {
        // Computed before the redirect check. It starts as the highlight color and becomes the
        // normal color for every type except "2".
        int screenColor = R.color.main_text_check_color;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{type, action}, this, changeQuickRedirect, false, 683)) {
            page = 1;
            addressType = Integer.valueOf(type);
            // Saved right away, so the mode survives even when no reload follows.
            AddressManager.getInstance().setAddressType(Integer.valueOf(type));
            AddressManager.getInstance().save();

            mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(type.equals("0") ? R.color.main_text_check_color : R.color.color_444444));
            mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(type.equals("1") ? R.color.main_text_check_color : R.color.color_444444));
            Resources resources = getActivity().getResources();
            if (!type.equals("2")) {
                screenColor = R.color.color_444444;
            }
            mTvAddressScreen.setTextColor(resources.getColor(screenColor));

            // Exactly one check icon is visible, the one matching type.
            mIvAddressUnspecified.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
            mIvAddressSpecify.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
            mIvAddressScreen.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);

            page = 1;
            // Mode 1 shows the specified-city section and hides the shield section, then rebuilds
            // the list from the saved selected cities.
            if (type.equals("1")) {
                mLlAddressCity.setVisibility(View.VISIBLE);
                mRvAddressList.setVisibility(View.VISIBLE);

                mLlShieldCity.setVisibility(View.GONE);
                mRvShieldList.setVisibility(View.GONE);
                setupAddressList(action);
            } else if (type.equals("2")) {
                mLlAddressCity.setVisibility(View.GONE);
                mRvAddressList.setVisibility(View.GONE);

                mLlShieldCity.setVisibility(View.VISIBLE);
                mRvShieldList.setVisibility(View.VISIBLE);
                setupShieldList(action);
            } else {
                // Mode 0 hides both city headers and sets cityIds to "0", so the next request
                // omits ip_area; the reload happens only for action "1".
                mLlShieldCity.setVisibility(View.GONE);
                mLlAddressCity.setVisibility(View.GONE);
                cityIds = "0";
                if (action.equals("1")) {
                    loadData();
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{type, action}, this, changeQuickRedirect, false, 683);
    }

    /**
     * Rebuilds the specified-city strip from AddressManager's saved JSON, hides the add button
     * once three cities exist, replaces the tap handler (a tap removes that city) and then updates
     * cityIds with action passed through.
     */
    private void setupAddressList(String action) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 684)) {
            // Emptied first, so when nothing is saved the list stays empty and cityIds becomes
            // "0".
            cityList.clear();

            String json = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            // json转复杂对象方式
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                // Gson returns a new list; cityList now refers to it, and the adapter built below
                // uses this object.
                cityList = gson.fromJson(json, type);
            }

            // The limit is enforced only by hiding the add button: with 3 saved cities it is
            // hidden, with 2 it is shown.
            if (cityList.size() >= 3) {
                mIvAddressAdd.setVisibility(View.GONE);
            } else {
                mIvAddressAdd.setVisibility(View.VISIBLE);
            }

            cityAdapter = new CityAdapter(cityList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvAddressList.setLayoutManager(manager);
            mRvAddressList.setAdapter(cityAdapter);
            // The previous handler is removed so only the one built below is attached after
            // repeated rebuilds.
            if (addressItemListener != null) {
                mRvAddressList.removeOnItemTouchListener(addressItemListener);
            }
            addressItemListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 661)) {
                        super.onItemClick(adapter, view, position);
                        // Removing a city saves the shorter list and rebuilds with action "1", so
                        // cityIds and the request both reflect the removal.
                        cityList.remove(position);
                        com.orhanobut.logger.Logger.d(cityList.size() + "" + position, new Object[0]);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setSelectedCities(gson.toJson(cityList));
                        AddressManager.getInstance().save();
                        page = 1;
                        setupAddressList("1");
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 661);
                }

                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                }
            };
            mRvAddressList.addOnItemTouchListener(addressItemListener);
            // Called after the list is rebuilt, so cityIds is taken from the cities now shown.
            updateCityIds(action);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{action}, this, changeQuickRedirect, false, 684);
    }

    /**
     * Collects the city ids of cityList into cityIds and reloads only for action "1". Example:
     * cities with ids 5 and 12 give "[5, 12]"; an empty list gives "0", which makes the requests
     * omit ip_area.
     */
    private void updateCityIds(String action) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 685)) {
            List<Integer> selectedIds = new ArrayList<>();
            for (int i = 0; i < cityList.size(); i++) {
                selectedIds.add(cityList.get(i).getCityId());
            }
            com.orhanobut.logger.Logger.d(selectedIds.size() + "", new Object[0]);
            // The "0" value is what the requests test to decide whether to send ip_area.
            if (selectedIds.size() == 0) {
                cityIds = "0";
            } else {
                cityIds = selectedIds.toString();
            }
            // Action "2" is used during initial setup, where setupViews calls loadData itself.
            if (action.equals("1")) {
                loadData();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{action}, this, changeQuickRedirect, false, 685);
    }

    /**
     * Same as setupAddressList, but reads and writes the shield cities and uses the shield views
     * and handler.
     */
    private void setupShieldList(String action) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 686)) {
            cityList.clear();

            String json = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            // json转复杂对象方式
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                cityList = gson.fromJson(json, type);
            }
            // The same three-city limit, applied by hiding the shield add button.
            if (cityList.size() >= 3) {
                mIvShieldAdd.setVisibility(View.GONE);
            } else {
                mIvShieldAdd.setVisibility(View.VISIBLE);
            }

            cityAdapter = new CityAdapter(cityList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvShieldList.setLayoutManager(manager);
            mRvShieldList.setAdapter(cityAdapter);
            // The previous handler is removed so only the one built below is attached.
            if (shieldItemListener != null) {
                mRvShieldList.removeOnItemTouchListener(shieldItemListener);
            }
            shieldItemListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 567)) {
                        super.onItemClick(adapter, view, position);
                        // Removing a shielded city saves the list and rebuilds with action "1",
                        // which reloads.
                        cityList.remove(position);
                        com.orhanobut.logger.Logger.d(cityList.size() + "" + position, new Object[0]);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setShieldCities(gson.toJson(cityList));
                        AddressManager.getInstance().save();
                        page = 1;
                        setupShieldList("1");
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 567);
                }

                @Override
                public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                }
            };
            mRvShieldList.addOnItemTouchListener(shieldItemListener);
            updateCityIds(action);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{action}, this, changeQuickRedirect, false, 686);
    }

    /**
     * Dialog results. Type "1" in the blank mode opens the note dialog for selectedEntity, so a
     * child tap must have set it first. Type "2" in collection mode reloads from page 1. Other
     * combinations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 687)) {
            LogUtils.e(event.getType() + "");
            // Both the event type and this instance's mode must match, so when several instances
            // are registered only the intended one reacts.
            if (event.getType().equals("1") && modelType.equals("")) {
                UIHelper.showAddEtDialog(getActivity(), "1", selectedEntity.getLineId());
                return;
            } else if (event.getType().equals("2") && modelType.equals("collection")) {
                page = 1;
                ipList.clear();
                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else {
                return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 687);
    }

    /**
     * Tab switch. Every instance clears its rows and redraws at once, but only the instance whose
     * mode matches the tab reloads: "1" for the blank mode, "2" for collection, "3" for record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelTabEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 688)) {
            page = 1;
            ipList.clear();
            // ipAdapter is null until setupIpList runs, which can happen after the event arrives
            // because registration happens in onCreate.
            if (ipAdapter != null) {
                ipAdapter.notifyDataSetChanged();
            }
            if (event.getType().equals("1") && modelType.equals("")) {
                com.orhanobut.logger.Logger.d("", new Object[0]);
                requestIpPond(addressType, timeIndex, useIndex, cityIds);
                return;
            } else if (event.getType().equals("2") && modelType.equals("collection")) {
                com.orhanobut.logger.Logger.d("", new Object[0]);
                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else if (event.getType().equals("3") && modelType.equals("record")) {
                com.orhanobut.logger.Logger.d("", new Object[0]);
                loadIpUseList("1", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else {
                return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 688);
    }

    /**
     * A city chosen in the address dialog. Events for another modelType are ignored. Select type
     * "1" adds to the specified list and anything else adds to the shield list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressSelectedEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 689)) {
            if (modelType.equals(event.getModelType())) {
                if (event.getSelectType().equals("1")) {
                    // Cleared before adding: when storage is empty the new city becomes the only
                    // entry, and otherwise the saved list replaces this one.
                    cityList.clear();
                    addAddressCity(event.getCity());
                    return;
                }
                cityList.clear();
                addShieldCity(event.getCity());
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 689);
    }

    /**
     * Collect-group choices. Type "1" in the blank mode collects selectedEntity into the chosen
     * group. Type "2" in collection mode switches the groupId filter and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectSelectedEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 690)) {
            com.orhanobut.logger.Logger.d("", new Object[0]);
            if (event.getType().equals("1") && modelType.equals("")) {
                toggleCollect("1", selectedEntity.getLineId(), selectedEntity.getMark(), event.getGroupId() + "");
                return;
            } else if (event.getType().equals("2") && modelType.equals("collection")) {
                page = 1;
                ipList.clear();
                // Stored in the field so later refresh and load-more requests keep the same group.
                groupId = event.getGroupId() + "";
                loadIpUseList("2", addressType, timeIndex, useIndex, cityIds, groupId);
                return;
            } else {
                return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 690);
    }

    /**
     * Appends one city to the saved specified list, saves it and rebuilds with a reload. The same
     * city can be added more than once, and the three-city limit depends only on the hidden add
     * button.
     */
    private void addAddressCity(ModelCity city) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, 691)) {
            String json = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            // json转复杂对象方式
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                cityList = gson.fromJson(json, type);
            }

            // The city is added to the saved list when one exists, or to the list the caller just
            // cleared.
            cityList.add(city);
            String res = gson.toJson(cityList);
            AddressManager.getInstance().setSelectedCities(res);
            AddressManager.getInstance().save();
            page = 1;
            // page is reset because the rebuild reloads through updateCityIds("1").
            setupAddressList("1");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false, 691);
    }

    /**
     * Mirror of addAddressCity for the shield list.
     */
    private void addShieldCity(ModelCity city) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, 692)) {
            String json = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            // json转复杂对象方式
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(json)) {
                cityList = gson.fromJson(json, type);
            }

            cityList.add(city);
            String res = gson.toJson(cityList);
            AddressManager.getInstance().setShieldCities(res);
            AddressManager.getInstance().save();
            page = 1;
            setupShieldList("1");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false, 692);
    }

    /**
     * Requests an unpaged random set from pond/ip_rand with the current filters. On ret 0 the
     * response is parsed as a list of IpModelEntity and replaces ipList; otherwise the server's
     * message is shown as a toast.
     */
    private void requestIpPond(int addressType, int timeIndex, int useIndex, String cityIds) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(addressType), new Integer(timeIndex), new Integer(useIndex), cityIds}, this, changeQuickRedirect, false, 693)) {
            Map<String, String> map = new HashMap<>();
            // Example: addressType 1 with cityIds "[5]" sends ip_area=1 and city_list=[5].
            // addressType 1 with no cities has cityIds "0", so ip_area is left out while city_list
            // is still sent.
            if ((addressType == 1 || addressType == 2) && !cityIds.equals("0")) {
                map.put("ip_area", addressType + "");
            }
            map.put("ip_expire", timeIndex + "");
            map.put("ip_used", useIndex + "");
            map.put("city_list", cityIds);

            // The headers are added to the shared OkGo instance, so they also apply to later
            // requests made through it.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand")
                    .tag("").params(map)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String response, Call call, Response response2) {
                            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 566)) {
                                // The response is parsed twice: first into a plain BaseEntity to
                                // check ret, then into the typed form to read the list.
                                BaseEntity baseEntity = AppContext.parseBaseEntity(response);
                                if (baseEntity.getRet() == 0) {
                                    Gson gson = new Gson();
                                    baseEntity = (BaseEntity) gson.fromJson(response, new TypeToken<BaseEntity<List<IpModelEntity>>>() {
                                    }.getType());
                                    // The field now points to the parsed list, and setNewData
                                    // gives the adapter the same list, so listener positions keep
                                    // matching the displayed rows.
                                    ipList = (List) baseEntity.getData();
                                    ipAdapter.setNewData(ipList);
                                    return;
                                }
                                ToastUtils.show(baseEntity.getMsg());
                                return;
                            }
                            PatchProxy.accessDispatchVoid(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 566);
                        }
                    });
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(addressType), new Integer(timeIndex), new Integer(useIndex), cityIds}, this, changeQuickRedirect, false, 693);
    }

    /**
     * Sends a collect ("1") or uncollect ("0") request for lineId in groupId. On ret 0, every row
     * with that lineId gets its isCollect updated and the list redraws; otherwise the server's
     * message is shown as a toast.
     */
    private void toggleCollect(String collect, String lineId, String mark, String groupId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{collect, lineId, mark, groupId}, this, changeQuickRedirect, false, 694)) {
            Map<String, String> map = new HashMap<>();
            map.put("is_stored", collect);
            map.put("line_id", lineId);
            map.put("group_id", groupId);
            map.put("", mark);

            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store")
                    .tag("").params(map)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String response, Call call, Response response2) {
                            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 601)) {
                                BaseEntity baseEntity = AppContext.parseBaseEntity(response);
                                if (baseEntity.getRet() == 0) {
                                    // lineId and collect are captured from the call, so the rows
                                    // are updated to the value that was requested, not to a value
                                    // read from the response.
                                    for (int i = 0; i < ipList.size(); i++) {
                                        if (ipList.get(i).getLineId().equals(lineId)) {
                                            ipList.get(i).setIsCollect(collect.equals("1") ? 1 : 0);
                                        }
                                    }
                                    ipAdapter.notifyDataSetChanged();
                                    com.orhanobut.logger.Logger.d("", new Object[0]);
                                    return;
                                }
                                ToastUtils.show(baseEntity.getMsg());
                                return;
                            }
                            PatchProxy.accessDispatchVoid(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 601);
                        }
                    });
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{collect, lineId, mark, groupId}, this, changeQuickRedirect, false, 694);
    }

    /**
     * Requests one page of pond/ip_use_list. Action "1" is the record mode and "2" the collection
     * mode. On success the page is appended through appendIpList; on error or a nonzero ret a
     * toast is shown.
     */
    private void loadIpUseList(String action, int addressType, int timeIndex, int useIndex, String cityIds, String groupId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{action, new Integer(addressType), new Integer(timeIndex), new Integer(useIndex), cityIds, groupId}, this, changeQuickRedirect, false, 695)) {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            // Same ip_area rule as requestIpPond: sent only for modes 1 and 2 when cityIds is not
            // "0".
            if ((addressType == 1 || addressType == 2) && !cityIds.equals("0")) {
                map.put("ip_area", addressType + "");
            }
            map.put("ip_expire", timeIndex + "");
            map.put("ip_used", useIndex + "");
            // The current page field is read here, so callers must set page before calling.
            map.put("page", "" + page);
            map.put("city_list", cityIds);
            map.put("group_id", groupId);

            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list")
                    .tag("").params(map)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String response, Call call, Response response2) {
                            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 596)) {
                                // The refresh and load-more animation is stopped before parsing,
                                // so it ends even when ret is nonzero.
                                mSvIpList.onFinishFreshAndLoad();
                                BaseEntity baseEntity = AppContext.parseBaseEntity(response);
                                if (baseEntity.getRet() == 0) {
                                    Gson gson = new Gson();
                                    baseEntity = (BaseEntity) gson.fromJson(response, new TypeToken<BaseEntity<CollectUse>>() {
                                    }.getType());
                                    // The data is a CollectUse wrapper; only its list is appended.
                                    appendIpList(((CollectUse) baseEntity.getData()).getList());
                                    return;
                                }
                                ToastUtils.show(baseEntity.getMsg());
                                return;
                            }
                            PatchProxy.accessDispatchVoid(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 596);
                        }

                        // On a failed request the animation is also stopped, and page stays
                        // unchanged, so the next load-more asks for the same page again.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mSvIpList.onFinishFreshAndLoad();
                            ToastUtils.show("网络请求失败");
                        }
                    });
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{action, new Integer(addressType), new Integer(timeIndex), new Integer(useIndex), cityIds, groupId}, this, changeQuickRedirect, false, 695);
    }

    /**
     * Advances page, then appends the rows and redraws. Example: a successful page-1 load sets
     * page to 2, so the next load-more asks for page 2. An empty page still advances the counter.
     */
    private void appendIpList(List<IpModelEntity> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 696)) {
            page++;
            for (IpModelEntity entity : list) {
                ipList.add(entity);
            }
            ipAdapter.notifyDataSetChanged();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 696);
    }
}
