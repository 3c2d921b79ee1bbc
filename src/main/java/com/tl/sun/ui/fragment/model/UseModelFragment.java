/*
 * A fragment that lists IP lines of one kind, chosen by its "model" argument. "ip" fetches a set
 * from pond/ip_rand, while "collection" and "record" page through pond/ip_use_list with action "2"
 * or "1". Three filter panels set usedType, expireType, addressArea and cityIds: a used-IP filter,
 * an expiry time, and a city mode with a list of chosen or blocked cities. Each filter change is
 * saved in AddressManager and then passes through loadData into a request, whose callback fills
 * ipModels and notifies ipModelAdapter. EventBus events from dialogs and tabs feed back into the
 * same path, so the fragment stays registered from onCreate to onDestroy.
 */
package com.tl.sun.ui.fragment.model;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.tl.sun.event.AddressSelectedEvent;
import com.tl.sun.event.CollectSelectedEvent;
import com.tl.sun.event.DialogEvent;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.event.ModelTabEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AddressManager;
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
 * function:选择ip UseModelFragment
 */
public class UseModelFragment extends Fragment {
    /**
     * Shared by the methods of this class. While null, each method runs its own body; once set,
     * any method whose check accepts the call is forwarded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.tv_model_use)
    TextView mTvModelUse;//使用过的ip
    @Bind(R.id.tv_model_time)
    TextView mTvModelTime;//ip到期时间
    @Bind(R.id.tv_model_address)
    TextView mTvModelAddress;//城市

    @Bind(R.id.rv_ip_list)
    RecyclerView mRvIpList;//ip 列表
    @Bind(R.id.rv_ipuse_list)
    RecyclerView mRvIpuseList;//使用过的ip列表
    @Bind(R.id.rl_ip_use)
    RelativeLayout mRlIpUse;//使用过的ip
    /**
     * Bound by the binder but not read by the code below.
     */
    @Bind(R.id.ll_ip_top)
    LinearLayout mLlIpTop;
    @Bind(R.id.rv_time_list)
    RecyclerView mRvTimeList;//ip到期时间列表
    @Bind(R.id.rl_ip_time)
    RelativeLayout mRlIpTime;//ip到期时间
    @Bind(R.id.ll_ip_address)
    LinearLayout mLlIpAddress;//城市选择
    @Bind(R.id.tv_address_unspecified)
    TextView mTvAddressUnspecified;//不指定
    @Bind(R.id.iv_address_unspecified)
    ImageView mIvAddressUnspecified;//不指定
    @Bind(R.id.tv_address_specify)
    TextView mTvAddressSpecify;//指定城市
    @Bind(R.id.rv_address_list)
    RecyclerView mRvAddressList;//指定城市列表
    @Bind(R.id.iv_address_add)
    ImageView mIvAddressAdd;//指定城市添加按钮
    /**
     * Shown only while city mode "1" is active, and hidden by selectAddressType in the other two
     * modes.
     */
    @Bind(R.id.ll_address_city)
    LinearLayout mLlAddressCity;
    @Bind(R.id.rv_shield_list)
    RecyclerView mRvShieldList;//屏蔽城市列表
    @Bind(R.id.iv_shield_add)
    ImageView mIvShieldAdd;//屏蔽城市添加按钮
    @Bind(R.id.ll_shield_city)
    LinearLayout mLlShieldCity;//屏蔽城市列表
    @Bind(R.id.iv_address_specify)
    ImageView mIvAddressSpecify;//指定城市对号
    @Bind(R.id.tv_address_screen)
    TextView mTvAddressScreen;//屏蔽城市
    @Bind(R.id.iv_address_screen)
    ImageView mIvAddressScreen;//屏蔽城市对号
    @Bind(R.id.sv_ip_list)
    SpringView mSvIpList;//下拉刷新

    /**
     * Created once in initIpList. requestIpRandom later hands it a new list through setNewData,
     * while the other paths notify it after changing ipModels in place.
     */
    private IpModelAdapter ipModelAdapter;
    /**
     * True means the used-IP panel is hidden and the next header tap opens it. Opening any one
     * panel resets the other two flags to true and hides their panels, so a header tap leaves at
     * most one flag false.
     */
    private boolean useExpanded = true;
    private boolean timeExpanded = true;
    private boolean addressExpanded = true;

    private UseAdapter ipUseAdapter;
    /**
     * Five filter rows, rebuilt by initIpUseList. A row's index becomes usedType and is sent as
     * ip_used.
     */
    private List<IpUseEntity> ipUseList = new ArrayList<>();
    private View rootView;

    private TimeAdapter timeAdapter;
    /**
     * Seven expiry rows. A row's index becomes expireType and is sent as ip_expire.
     */
    private List<TimeEntity> timeList = new ArrayList<>();

    private CityAdapter cityAdapter;
    /**
     * Shared by the chosen-city and blocked-city lists. It holds whichever list was loaded last,
     * and updateCityIds builds cityIds from it. Gson parsing replaces the instance, not just its
     * contents.
     */
    private ArrayList<ModelCity> cityModels = new ArrayList<>();
    /**
     * Kept so that initAddressList can remove the previous listener before adding a new one on
     * each rebuild.
     */
    private RecyclerView.OnItemTouchListener addressItemListener;
    private RecyclerView.OnItemTouchListener shieldItemListener;


    /**
     * Rows shown in mRvIpList. They are cleared before each fresh load and added to page by page,
     * and requestIpRandom replaces the reference with the server's list.
     */
    private List<IpModelEntity> ipModels = new ArrayList<>();


    /**
     * Compared with equals in many places, so it must be non-null. It is set only from the
     * arguments in onCreate, under the key that newInstance writes.
     */
    private String modelType;//fragment来源
    /**
     * The next page to ask pond/ip_use_list for. It is reset to 1 on every filter or tab change
     * and goes up by one in appendIpModels after each successful page.
     */
    private int pageNumber = 1;
    private int usedType;//IP过滤
    private int expireType;//IP到期时间
    private int addressArea;//城市选择
    /**
     * Either "0" when no city applies, or the list text built by updateCityIds, for example "[12,
     * 34]".
     */
    private String cityIds;//不指定、指定城市、屏蔽城市id
    /**
     * Null until a CollectSelectedEvent sets it, and sent as group_id with each ip_use_list
     * request.
     */
    private String groupId;//分组id
    /**
     * Set by loadData and carried into IpSelectEvent through ModelLine when a row is picked.
     */
    private String lineType;//线路分组 1：IP池，2：使用记录，3：IP收藏
    /**
     * The row that last received a child click. The DialogEvent and CollectSelectedEvent handlers
     * act on it later.
     */
    private IpModelEntity selectedModel;

    /**
     * Stores the type under "model", which onCreate reads back. A fragment built any other way
     * leaves modelType null.
     */
    public static UseModelFragment newInstance(String modelType) {
        // The static factory passes null as the receiver to the redirect check.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{modelType}, null, changeQuickRedirect, true, 626)) {
            return (UseModelFragment) PatchProxy.accessDispatch(new Object[]{modelType}, null, changeQuickRedirect, true, 626);

        }
        Bundle args = new Bundle();
        args.putString("model", modelType);
        UseModelFragment fragment = new UseModelFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 627)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 627);

        }else {
            super.onCreate(savedInstanceState);
            // Registers the @Subscribe handlers below. This runs before any view exists, which is
            // why the tab handler null-checks the adapter.
            EventBus.getDefault().register(this);
            // Guards against a fragment with no argument Bundle, which would otherwise throw on
            // getString.
            if (EmptyUtils.isNotEmpty(getArguments()))
                modelType = getArguments().getString("model");
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 628)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 628);

        }else {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 629)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 629);

        }
        // The inflated view is cached per fragment instance. Inflating, binding and initViews
        // therefore run once, and the filters and lists survive the view being destroyed and
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model_two, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // A view that still has a parent cannot be added to a new container (Android throws
        // IllegalStateException), so the cached view is detached from its old parent before being
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 630)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 630);

        }else {
            // The stored indexes are used as list positions below. usedType must lie in 0..4 and
            // expireType in 0..6, or the get calls throw.
            usedType = AddressManager.getInstance().getUseIndex();
            expireType = AddressManager.getInstance().getTimeIndex();
            addressArea = AddressManager.getInstance().getAddressType();
            // Integer.valueOf is unboxed straight back to int for both the call and the get, so it
            // behaves like passing usedType itself.
            initIpUseList(Integer.valueOf(usedType));
            mTvModelUse.setText(ipUseList.get(Integer.valueOf(usedType)).getName());
            initTimeList(expireType);
            mTvModelTime.setText(timeList.get(expireType).getName());
            // Passing "2" as isRequest sets up the city lists and cityIds without loading, because
            // the IP adapter does not exist yet at this point.
            selectAddressType(addressArea + "", "2");
            // A stored mode outside 0..2 leaves the header with its layout text.
            if (addressArea == 0) {
                mTvModelAddress.setText("IP归属地");
            } else if (addressArea == 1) {
                mTvModelAddress.setText("指定城市");
            } else if (addressArea == 2) {
                mTvModelAddress.setText("屏蔽城市");
            }
            // initIpList must come before loadData, because the response callbacks use
            // ipModelAdapter.
            initIpList();
            loadData();
        }
    }

    /**
     * Maps modelType to a lineType and a request. For example, "record" sets lineType "2" and asks
     * ip_use_list with action "1". A modelType matching none of the three clears the list and
     * sends nothing.
     */
    private void loadData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 631)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 631);

        }else {
            // Only the backing list is cleared here. The adapter is refreshed when a response
            // arrives.
            ipModels.clear();
            if (modelType.equals("ip")) {
                lineType = "1";
                requestIpRandom(addressArea, expireType, usedType, cityIds);
            } else if (modelType.equals("collection")) {
                lineType = "3";
                requestIpUseList("2", addressArea, expireType, usedType, cityIds, groupId);
            } else if (modelType.equals("record")) {
                lineType = "2";
                requestIpUseList("1", addressArea, expireType, usedType, cityIds, groupId);
            }
        }
    }

    /**
     * Reached through the binder's debounced listeners for the ids listed here. Header ids toggle
     * a panel, bottom ids only close one, and the rest open a dialog or switch the city mode.
     */
    @OnClick({R.id.tv_model_use, R.id.tv_model_time, R.id.tv_model_address, R.id.iv_use_bottom, R.id.rl_shield_add, R.id.rl_address_add,
            R.id.iv_time_bottom, R.id.iv_address_bottom, R.id.rl_address_unspecified, R.id.rl_address_specify, R.id.rl_address_screen})
    public void onViewClicked(View view) {
        // Needs an explicit return, because the switch below sits outside any else.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 632)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 632);

            return;
        }
        switch (view.getId()) {
            case R.id.tv_model_use:
                // Example: with the time panel open, tapping this header sets timeExpanded back to
                // true, hides mRlIpTime and shows mRlIpUse, so only one panel is open at a time.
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
                } else {
                    useExpanded = true;
                    mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpUse.setVisibility(View.GONE);
                }
                break;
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
                } else {
                    timeExpanded = true;
                    mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mRlIpTime.setVisibility(View.GONE);
                }
                break;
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
                } else {
                    addressExpanded = true;
                    mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                    mLlIpAddress.setVisibility(View.GONE);
                }
                break;
            // The bottom arrows never open a panel. They force the flag to true and hide the
            // panel, whatever its state.
            case R.id.iv_use_bottom:
                useExpanded = true;
                mTvModelUse.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpUse.setVisibility(View.GONE);
                break;
            case R.id.iv_time_bottom:
                timeExpanded = true;
                mTvModelTime.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mRlIpTime.setVisibility(View.GONE);
                break;
            case R.id.iv_address_bottom:
                addressExpanded = true;
                mTvModelAddress.setTextColor(getActivity().getResources().getColor(R.color.color_444444));
                mLlIpAddress.setVisibility(View.GONE);
                break;
            // The dialog result comes back as an AddressSelectedEvent whose selectType is the "1"
            // or "2" passed here.
            case R.id.rl_address_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "1");
                break;
            case R.id.rl_shield_add:
                UIHelper.showAddressDialog(getActivity(), modelType, "2");
                break;
            // "1" as isRequest makes selectAddressType reload the list in the new mode. The header
            // text is set after that call.
            case R.id.rl_address_unspecified:
                selectAddressType("0", "1");
                mTvModelAddress.setText("IP归属地");
                break;
            case R.id.rl_address_specify:
                selectAddressType("1", "1");
                mTvModelAddress.setText("指定城市");
                break;
            case R.id.rl_address_screen:
                selectAddressType("2", "1");
                mTvModelAddress.setText("屏蔽城市");
                break;
        }
    }

    /**
     * function:初始化ip列表
     */
    private void initIpList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 633)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 633);

        }else {
            // The adapter wraps the current ipModels instance, which stays in step only until
            // requestIpRandom swaps the list in through setNewData.
            ipModelAdapter = new IpModelAdapter(ipModels);
            mRvIpList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpList.setAdapter(ipModelAdapter);
            mRvIpList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 594)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 594);

                    }else {
                        // Picking a row posts its line with type "2" and the current lineType,
                        // then finishes the host activity, so the selection ends this screen.
                        super.onItemClick(adapter, view, position);
                        IpModelEntity model = ipModels.get(position);
                        EventBus.getDefault().post(new IpSelectEvent(model.getRegion(), model.getCity(), model.getMark(), model.getId(), model.getAgreement(), "2", new ModelLine(model.getLineId(), lineType)));
                        getActivity().finish();
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 595)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 595);

                    }else {
                        super.onItemChildClick(adapter, view, position);
                        // Set for every child click, before the id switch, so later dialog or
                        // collect events act on this row.
                        selectedModel = ipModels.get(position);
                        switch (view.getId()) {
                            // Shows the menu on the tapped row only. For example, position 2 sets
                            // row 2 to true and every other row to false.
                            case R.id.iv_model_more:
                                for (int i = 0; i < ipModels.size(); i++) {
                                    if (i == position) {
                                        ipModels.get(i).setShow(true);
                                    } else {
                                        ipModels.get(i).setShow(false);
                                    }
                                }
                                ipModelAdapter.notifyDataSetChanged();
                                break;
                            case R.id.rl_model_collect:
                                // A row with isCollect 1 is un-stored using its own group id, and
                                // any other row is stored in group "0". The row's flag changes
                                // only when the server answers with ret 0.
                                if (ipModels.get(position).getIsCollect() == 1) {//取消收藏
                                    requestLineStore("0", ipModels.get(position).getLineId(), selectedModel.getMark(),selectedModel.getGroupId());
                                } else {//加入收藏
                                    requestLineStore("1", selectedModel.getLineId(), selectedModel.getMark(),"0");
                                }
                                // The menus close right away rather than waiting for the server's
                                // reply.
                                clearIpSelection();
                                break;
                        }
                    }
                }
            });
            // Every scroll state change hides all row menus, so an open menu never scrolls along
            // with its row.
            mRvIpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 604)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 604);

                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    // Every row's show flag is set to false before one full refresh of the
                    // adapter.
                    for (int i = 0; i < ipModels.size(); i++) {
                        ipModels.get(i).setShow(false);
                    }
                    ipModelAdapter.notifyDataSetChanged();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 605)) {
                        PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 605);

                    }else {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
            // Pull-to-refresh and load-more are wired only for "collection" and "record". The "ip"
            // list is replaced as a whole by each random fetch.
            if (!modelType.equals("ip")) {
                mSvIpList.setType(SpringView.Type.FOLLOW);
                mSvIpList.setListener(new SpringView.OnFreshListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRefresh() { //下拉刷新
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 597)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 597);

                        }else {
                            // Resets to page 1 and empties the list, so the page that gets
                            // appended replaces the old content.
                            pageNumber = 1;
                            ipModels.clear();
                            if (modelType.equals("record")) {
                                requestIpUseList("1", addressArea, expireType, usedType, cityIds, groupId);
                            } else {
                                requestIpUseList("2", addressArea, expireType, usedType, cityIds, groupId);
                            }
                        }
                    }

                    //上拉加载
                    @Override
                    public void onLoadmore() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 598)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 598);

                        }else {
                            // Keeps pageNumber, which appendIpModels already advanced. After a
                            // refresh loads page 1, this asks for page 2.
                            if (modelType.equals("record")) {
                                requestIpUseList("1", addressArea, expireType, usedType, cityIds, groupId);
                            } else {
                                requestIpUseList("2", addressArea, expireType, usedType, cityIds, groupId);
                            }
                        }
                    }
                });
                mSvIpList.setHeader(new DefaultHeader(getActivity()));
                mSvIpList.setFooter(new DefaultHeader(getActivity()));

            }
        }
    }


    /**
     * function:清除ip选择
     */
    private void clearIpSelection() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 634)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 634);

        }else {
            // Same reset as the scroll listener, called after a collect action.
            for (int i = 0; i < ipModels.size(); i++) {
                ipModels.get(i).setShow(false);
            }
            ipModelAdapter.notifyDataSetChanged();
        }
    }


    /**
     * function:初始化Ip使用列表
     */
    private void initIpUseList(int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 635)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 635);

        }else {
            // Rebuilds the five rows from scratch and marks the row at type as selected. For
            // example, type 2 flags the third row.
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
                if (i == type) {
                    entity.setShow(true);
                }
                ipUseList.add(entity);
            }
            // A new adapter and listener are created on each call. initViews calls this once per
            // fragment instance.
            ipUseAdapter = new UseAdapter(ipUseList);
            mRvIpuseList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvIpuseList.setAdapter(ipUseAdapter);
            mRvIpuseList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 600)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 600);

                    }else {
                        super.onItemClick(adapter, view, position);
                        // Row 0 means no filter, so the header shows a general label instead of
                        // the row's name.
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
                        // The position becomes the filter value. It is saved before reloading from
                        // page 1 so the choice persists.
                        usedType = position;
                        AddressManager.getInstance().setUseIndex(usedType);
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
     * function:初始化ip到期时间列表
     */
    private void initTimeList(int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 636)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 636);

        }else {
            timeList.clear();
            // Seven rows, with the row at type marked selected in the same way as the used-IP
            // list.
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
                if (i == type) {
                    entity.setShow(true);
                }
                timeList.add(entity);
            }
            timeAdapter = new TimeAdapter(timeList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // The expiry rows scroll sideways.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvTimeList.setLayoutManager(layoutManager);
            mRvTimeList.setAdapter(timeAdapter);
            // This listener acts in onSimpleItemClick, while the other lists act in onItemClick.
            mRvTimeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 565)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 565);

                    }else {
                        // Row 0 means all expiry times, so the header shows a general label.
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
                        // Saved, then the list reloads from page 1.
                        expireType = position;
                        AddressManager.getInstance().setTimeIndex(expireType);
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
     * function:选择城市类型并初始化地址列表
     */
    private void selectAddressType(String type, String isRequest) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type, isRequest}, this, changeQuickRedirect, false, 637)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, isRequest}, this, changeQuickRedirect, false, 637);

        }else {
            // type must be "0", "1" or "2", since Integer.valueOf throws on non-numeric text.
            // isRequest "1" triggers a load, and any other value only updates the state and the
            // views.
            pageNumber = 1;
            addressArea = Integer.valueOf(type);
            AddressManager.getInstance().setAddressType(Integer.valueOf(type));
            AddressManager.getInstance().save();
            // Exactly one of the three mode labels is highlighted and exactly one check mark is
            // shown, both picked by type.
            mTvAddressUnspecified.setTextColor(getActivity().getResources().getColor(type.equals("0") ? R.color.main_text_check_color : R.color.color_444444));
            mTvAddressSpecify.setTextColor(getActivity().getResources().getColor(type.equals("1") ? R.color.main_text_check_color : R.color.color_444444));
            mTvAddressScreen.setTextColor(getActivity().getResources().getColor(type.equals("2") ? R.color.main_text_check_color : R.color.color_444444));

            mIvAddressUnspecified.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
            mIvAddressSpecify.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
            mIvAddressScreen.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
            pageNumber = 1;
            // Mode "1" shows the chosen-city list and mode "2" the blocked-city list. Each one
            // loads its stored cities and sets cityIds.
            if (type.equals("1")) {
                mLlAddressCity.setVisibility(View.VISIBLE);
                mRvAddressList.setVisibility(View.VISIBLE);
                mLlShieldCity.setVisibility(View.GONE);
                mRvShieldList.setVisibility(View.GONE);
                initAddressList(isRequest);
            } else if (type.equals("2")) {
                mLlAddressCity.setVisibility(View.GONE);
                mRvAddressList.setVisibility(View.GONE);
                mLlShieldCity.setVisibility(View.VISIBLE);
                mRvShieldList.setVisibility(View.VISIBLE);
                initShieldList(isRequest);
            } else {
                // Mode "0" sets cityIds to "0". The requests then omit ip_area, which leaves the
                // city filter off.
                mLlShieldCity.setVisibility(View.GONE);
                mLlAddressCity.setVisibility(View.GONE);
                cityIds = "0";
                if (isRequest.equals("1")) {
                    loadData();
                }
            }
        }
    }

    /**
     * function:初始化指定城市列表
     */
    private void initAddressList(String isRequest) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{isRequest}, this, changeQuickRedirect, false, 638)) {
            PatchProxy.accessDispatchVoid(new Object[]{isRequest}, this, changeQuickRedirect, false, 638);

        }else {
            // If nothing is stored, the list stays empty after this clear and cityIds becomes "0".
            cityModels.clear();
            String cityString = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(cityString)) {
                // Gson returns a new list, so the field now points at it and the cleared instance
                // is dropped.
                cityModels = gson.fromJson(cityString, type);
            }
            // The add button hides once three or more cities are stored. For example, with 3
            // cities it is gone and with 2 it shows.
            if (cityModels.size() >= 3) {
                mIvAddressAdd.setVisibility(View.GONE);
            } else {
                mIvAddressAdd.setVisibility(View.VISIBLE);
            }
            // A new adapter each time, so it wraps the instance Gson just produced.
            cityAdapter = new CityAdapter(cityModels);
            LinearLayoutManager mLlLayoutManager = new LinearLayoutManager(getActivity());
            mLlLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvAddressList.setLayoutManager(mLlLayoutManager);
            mRvAddressList.setAdapter(cityAdapter);
            // initAddressList runs again after every add or remove. Without this removal,
            // listeners would pile up and one tap would remove several cities.
            if (addressItemListener != null) {
                mRvAddressList.removeOnItemTouchListener(addressItemListener);
            }
            addressItemListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 563)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 563);

                    }else {
                        super.onItemClick(adapter, view, position);
                        // Tapping a city removes it, saves the shorter list, and rebuilds with
                        // "1", which reloads the IP list.
                        cityModels.remove(position);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setSelectedCities(gson.toJson(cityModels));
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        initAddressList("1");
                    }
                }
            };
            mRvAddressList.addOnItemTouchListener(addressItemListener);
            // Runs last, after cityModels holds the loaded cities.
            updateCityIds(isRequest);
        }
    }

    /**
     * function:初始化屏蔽城市列表
     */
    private void initShieldList(String isRequest) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{isRequest}, this, changeQuickRedirect, false, 639)) {
            PatchProxy.accessDispatchVoid(new Object[]{isRequest}, this, changeQuickRedirect, false, 639);

        }else {
            // Same steps as the chosen-city list, but reading the blocked-city store, using
            // mIvShieldAdd and the same three-entry limit.
            cityModels.clear();
            String cityString = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(cityString)) {
                cityModels = gson.fromJson(cityString, type);
            }
            if (cityModels.size() >= 3) {
                mIvShieldAdd.setVisibility(View.GONE);
            } else {
                mIvShieldAdd.setVisibility(View.VISIBLE);
            }
            cityAdapter = new CityAdapter(cityModels);
            LinearLayoutManager shieldLayoutManager = new LinearLayoutManager(getActivity());
            shieldLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvShieldList.setLayoutManager(shieldLayoutManager);
            mRvShieldList.setAdapter(cityAdapter);
            // Removed before adding again, for the same reason as the chosen-city listener.
            if (shieldItemListener != null) {
                mRvShieldList.removeOnItemTouchListener(shieldItemListener);
            }
            shieldItemListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 703)) {
                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 703);

                    }else {
                        super.onItemClick(adapter, view, position);
                        // Removes the tapped city, saves the result to the blocked-city store and
                        // rebuilds with a reload.
                        cityModels.remove(position);
                        Gson gson = new Gson();
                        AddressManager.getInstance().setShieldCities(gson.toJson(cityModels));
                        AddressManager.getInstance().save();
                        pageNumber = 1;
                        initShieldList("1");
                    }
                }
            };
            mRvShieldList.addOnItemTouchListener(shieldItemListener);
            updateCityIds(isRequest);
        }
    }


    /**
     * function:更新城市ID
     */
    private void updateCityIds(String isRequest) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{isRequest}, this, changeQuickRedirect, false, 640)) {
            PatchProxy.accessDispatchVoid(new Object[]{isRequest}, this, changeQuickRedirect, false, 640);

        }else {
            // Builds cityIds from whichever list cityModels currently holds. For example, ids 12
            // and 34 give "[12, 34]" through List.toString, and no cities give "0".
            List<Integer> cityIdList = new ArrayList<>();
            for (int i = 0; i < cityModels.size(); i++) {
                cityIdList.add(cityModels.get(i).getCityId());
            }
            if (cityIdList.size() == 0) {
                cityIds = "0";
            } else {
                cityIds = cityIdList.toString();
            }
            // Only "1" loads. The start-up call passes "2" and relies on initViews to load
            // afterwards.
            if (isRequest.equals("1")) {
                loadData();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent dialogEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogEvent}, this, changeQuickRedirect, false, 641)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialogEvent}, this, changeQuickRedirect, false, 641);

        }else {
            // Acts only in the "ip" fragment and for type "1", opening the dialog for the line of
            // the row last touched.
            if (dialogEvent.getType().equals("1") && modelType.equals("ip")) {
                UIHelper.showAddEtDialog(getActivity(), "1", selectedModel.getLineId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelTabEvent tabEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabEvent}, this, changeQuickRedirect, false, 642)) {
            PatchProxy.accessDispatchVoid(new Object[]{tabEvent}, this, changeQuickRedirect, false, 642);

        }else {
            // Every fragment instance clears its list on any tab event, but only the one whose
            // modelType matches reloads. For example, tab "2" empties the "ip" and "record" lists
            // and reloads "collection".
            pageNumber = 1;
            ipModels.clear();
            // The fragment is registered in onCreate, before initIpList runs, so the adapter may
            // not exist yet.
            if (ipModelAdapter != null) {
                ipModelAdapter.notifyDataSetChanged();
            }

            if (tabEvent.getType().equals("1") && modelType.equals("ip")) {
                requestIpRandom(addressArea, expireType, usedType, cityIds);
            } else if (tabEvent.getType().equals("2") && modelType.equals("collection")) {
                requestIpUseList("2", addressArea, expireType, usedType, cityIds, groupId);
            } else if (tabEvent.getType().equals("3") && modelType.equals("record")) {
                requestIpUseList("1", addressArea, expireType, usedType, cityIds, groupId);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressSelectedEvent selectedEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedEvent}, this, changeQuickRedirect, false, 643)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedEvent}, this, changeQuickRedirect, false, 643);

        }else {
            // Only the fragment whose modelType matches the one that opened the dialog applies the
            // city.
            if (modelType.equals(selectedEvent.getModelType())) {
                if (selectedEvent.getSelectType().equals("1")) {
                    // After this clear, the add method reads the stored list. If nothing is
                    // stored, the new city becomes the only entry.
                    cityModels.clear();
                    addAddressCity(selectedEvent.getCity());
                } else {
                    cityModels.clear();
                    addShieldCity(selectedEvent.getCity());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectSelectedEvent selectedEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedEvent}, this, changeQuickRedirect, false, 644)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedEvent}, this, changeQuickRedirect, false, 644);

        }else {
            if (selectedEvent.getType().equals("1") && modelType.equals("ip")) {
                // Stores the row last touched into group "0", as in the menu's add path.
                requestLineStore("1", selectedModel.getLineId(), selectedModel.getMark(),"0");
            } else if (selectedEvent.getType().equals("2") && modelType.equals("collection")) {
                pageNumber = 1;
                ipModels.clear();
                // The group id is kept as text. The collection list then reloads page 1 for that
                // group.
                groupId=selectedEvent.getGroupId()+"";
                requestIpUseList("2", addressArea, expireType, usedType, cityIds, groupId);
            }
        }
    }

    /**
     * function:添加指定城市
     */
    private void addAddressCity(ModelCity city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, 645)) {
            PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false, 645);

        }else {
            // The new city is appended even if it is already present, and the count is not checked
            // here. The only limit is the hidden add button.
            String cityString = AddressManager.getInstance().getSelectedCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(cityString)) {
                cityModels = gson.fromJson(cityString, type);
            }
            cityModels.add(city);
            String s = gson.toJson(cityModels);
            AddressManager.getInstance().setSelectedCities(s);
            AddressManager.getInstance().save();
            // Rebuilding with "1" saves nothing more but refreshes cityIds and reloads the IP
            // list.
            pageNumber = 1;
            initAddressList("1");
        }
    }

    /**
     * function:添加屏蔽城市
     */
    private void addShieldCity(ModelCity city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, 646)) {
            PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false, 646);

        }else {
            // Same steps as adding a chosen city, against the blocked-city store.
            String cityString = AddressManager.getInstance().getShieldCities();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelCity>>() {
            }.getType();
            if (EmptyUtils.isNotEmpty(cityString)) {
                cityModels = gson.fromJson(cityString, type);
            }
            cityModels.add(city);
            String s = gson.toJson(cityModels);
            AddressManager.getInstance().setShieldCities(s);
            AddressManager.getInstance().save();
            pageNumber = 1;
            initShieldList("1");
        }
    }


    /**
     * function:随机Ip
     */
    private void requestIpRandom(int ipArea, int ipExpire, int ipUsed, String cityList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(ipArea), new Integer(ipExpire), new Integer(ipUsed), cityList}, this, changeQuickRedirect, false, 647)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(ipArea), new Integer(ipExpire), new Integer(ipUsed), cityList}, this, changeQuickRedirect, false, 647);

        }else {
            Map<String, String> params = new HashMap<>();

            // ip_area is sent only in mode 1 or 2 with at least one city. For example, mode 2 with
            // no cities sends no ip_area and city_list "0".
            if (ipArea == 1 || ipArea == 2) {
                if (!cityList.equals("0")) {
                    params.put("ip_area", ipArea + "");
                }
            }
            params.put("ip_expire", ipExpire + "");
            params.put("ip_used", ipUsed + "");
            params.put("city_list", cityList);

            // The headers are added to the shared OkGo instance before each request, so later
            // requests from anywhere in the app carry them too.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));

            // This endpoint gets no page parameter. Each answer replaces the whole list.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_rand").tag("ip")
                    .params(params)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // onSuccess hands the work to handleResponse, which has its own
                            // redirect check.
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String body, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{body, call, response}, this, changeQuickRedirect, false, 613)) {
                                PatchProxy.accessDispatchVoid(new Object[]{body, call, response}, this, changeQuickRedirect, false, 613);

                            }else {
                                // The envelope is read first for ret. The typed list is parsed
                                // only when ret is 0.
                                BaseEntity baseEntity = AppContext.parseBaseEntity(body);
                                if (baseEntity.getRet() == 0) {
                                    Gson gson = new Gson();
                                    BaseEntity<List<IpModelEntity>> listEntity =
                                            gson.fromJson(body, new TypeToken<BaseEntity<List<IpModelEntity>>>() {
                                            }.getType());
                                    // The field now refers to the server's list, so the later
                                    // clear and child-click lookups act on the same list the
                                    // adapter shows.
                                    ipModels = listEntity.getData();
                                    ipModelAdapter.setNewData(ipModels);
                                } else {
                                    // On a non-zero ret, the list emptied by loadData stays as it
                                    // is.
                                    ToastUtils.show(baseEntity.getMsg());
                                }
                            }
                        }
                    });
        }
    }


    /**
     * function:ip收藏/更新
     * param:store 1收藏，0取消收藏
     */
    private void requestLineStore(String store, String lineId, String mark,String groupId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{store, lineId, mark,groupId}, this, changeQuickRedirect, false, 648)) {
            PatchProxy.accessDispatchVoid(new Object[]{store, lineId, mark,groupId}, this, changeQuickRedirect, false, 648);

        }else {
            Map<String, String> params = new HashMap<>();
            // "1" stores and "0" un-stores. Stores made from this file always pass group "0".
            params.put("is_stored", store);
            params.put("line_id", lineId);
            params.put("group_id", groupId);
            params.put("ip", mark);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/line_store").tag("ip")
                    .params(params)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String body, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{body, call, response}, this, changeQuickRedirect, false, 698)) {
                                PatchProxy.accessDispatchVoid(new Object[]{body, call, response}, this, changeQuickRedirect, false, 698);

                            }else {
                                BaseEntity baseEntity = AppContext.parseBaseEntity(body);
                                if (baseEntity.getRet() == 0) {
                                    for (int i = 0; i < ipModels.size(); i++) {
                                        // Every row whose lineId equals the request's gets the new
                                        // flag.
                                        if (ipModels.get(i).getLineId().equals(lineId)) {
                                            ipModels.get(i).setIsCollect(store.equals("1") ? 1 : 0);
                                        }
                                    }
                                    ipModelAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(baseEntity.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * function:ip使用记录
     */
    private void requestIpUseList(String action, int ipArea, int ipExpire, int ipUsed, String cityList,String groupId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{action, new Integer(ipArea), new Integer(ipExpire), new Integer(ipUsed), cityList, groupId}, this, changeQuickRedirect, false, 649)) {
            PatchProxy.accessDispatchVoid(new Object[]{action, new Integer(ipArea), new Integer(ipExpire), new Integer(ipUsed), cityList, groupId}, this, changeQuickRedirect, false, 649);

        }else {
            Map<String, String> params = new HashMap<>();
            params.put("action", action);
            if (ipArea == 1 || ipArea == 2) {
                if (!cityList.equals("0")) {
                    params.put("ip_area", ipArea + "");
                }
            }
            params.put("ip_expire", ipExpire + "");
            params.put("ip_used", ipUsed + "");
            // pageNumber is read when the request is built, so a page change made after sending
            // does not affect this request.
            params.put("page", pageNumber + "");
            params.put("city_list", cityList);
            params.put("group_id", groupId);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_list").tag("ip")
                    .params(params)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String body, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{body, call, response}, this, changeQuickRedirect, false, 653)) {
                                PatchProxy.accessDispatchVoid(new Object[]{body, call, response}, this, changeQuickRedirect, false, 653);

                            }else {
                                // The spinner stops before parsing, so it also stops when ret is
                                // not 0.
                                mSvIpList.onFinishFreshAndLoad();
                                BaseEntity baseEntity = AppContext.parseBaseEntity(body);
                                if (baseEntity.getRet() == 0) {
                                    Gson gson = new Gson();
                                    BaseEntity<CollectUse> collectBaseEntity =
                                            gson.fromJson(body, new TypeToken<BaseEntity<CollectUse>>() {
                                            }.getType());
                                    // The server's page is appended, not swapped in, so load-more
                                    // adds to the rows already shown.
                                    appendIpModels(collectBaseEntity.getData().getList());
                                } else {
                                    ToastUtils.show(baseEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // pageNumber is unchanged on failure, so the next load-more asks for
                            // the same page again.
                            mSvIpList.onFinishFreshAndLoad();
                            ToastUtils.show("网络请求失败");
                        }
                    });
        }
    }


    /**
     * The parameter has the same name as the field. The loop adds to this.ipModels, the list the
     * adapter shows.
     */
    private void appendIpModels(List<IpModelEntity> ipModels) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ipModels}, this, changeQuickRedirect, false, 650)) {
            PatchProxy.accessDispatchVoid(new Object[]{ipModels}, this, changeQuickRedirect, false, 650);

        }else {
            // This runs even for an empty page. For example, an empty page 3 makes the next
            // request ask for page 4.
            pageNumber++;
            for (IpModelEntity model : ipModels) {
                this.ipModels.add(model);
            }
            ipModelAdapter.notifyDataSetChanged();
        }
    }


}
