/*
 * Shows a two-pane picker: the left list holds province groups for the selected tab, and the right
 * list holds the lines of the expanded group. Each tab's groups are read from a JSON cache file
 * first. A network request then rewrites that file and fills the tab's list if nothing is loaded
 * for it yet. The mixed-dial tab is built locally from the default provinces. selectTab copies a
 * tab's list into displayList, expands and checks the group and line saved in UserModel, and
 * scrolls both lists to them. Tapping a line writes the choice to UserModel, caches it and posts
 * it on EventBus, where the fragment's own subscriber closes the activity.
 */
package com.tl.sun.module.line.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a.a.e;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.ProvinceApi;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.holder.VisibleFlag;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.LineEntity;
import com.tl.sun.model.entity.ProvinceEnetity;
import com.tl.sun.module.line.adapter.LineAdapter;
import com.tl.sun.module.line.adapter.ProvinceAdapter;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects a "type" argument. "1" maps to a saved line-VIP value of 0 and any other value maps to
 * 1. Only "2" forces all five tabs visible and loads the fourth cache file.
 */
public class LineListFragment extends BaseLoadingFragment {
    @BindView(R.id.rv_line_list)
    RecyclerView mRvLineList;
    @BindView(R.id.rv_line_list_city)
    RecyclerView mRvLineListCity;

    @BindView(R.id.tv_type_one)
    TextView mTvTypeOne;
    @BindView(R.id.tv_type_two)
    TextView mTvTypeTwo;
    @BindView(R.id.tv_type_three)
    TextView mTvTypeThree;
    @BindView(R.id.tv_type_four)
    TextView mTvTypeFour;
    @BindView(R.id.view_one)
    View mViewOne;
    @BindView(R.id.view_two)
    View mViewTwo;
    @BindView(R.id.view_three)
    View mViewThree;
    @BindView(R.id.view_four)
    View mViewFour;
    @BindView(R.id.rl_left_one)
    RelativeLayout mRlLeftOne;
    @BindView(R.id.rl_left_two)
    RelativeLayout mRlLeftTwo;
    @BindView(R.id.rl_left_three)
    RelativeLayout mRlLeftThree;
    @BindView(R.id.rl_left_four)
    RelativeLayout mRlLeftFour;

    /**
     * Line saved in UserModel when the view is built. Its province picks the group to expand and
     * its IP picks the line to check.
     */
    private LineEntity currentLine;

    /**
     * Read only when no line is saved and UserModel says a province was picked. When non-empty,
     * the saved province name drives group selection and line checks.
     */
    private List<LineEntity> cities;

    /**
     * Left adapter, rebound to displayList with setNewData whenever that list changes.
     */
    ProvinceAdapter lineAdapter;

    LineAdapter serverAdapter;

    /**
     * All three tab lists are filled in the same order in initView, so index i in each refers to
     * the same tab, which updateTabStyles relies on.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    private List<View> tabIndicators = new ArrayList<>();
    private List<TextView> tabTexts = new ArrayList<>();

    @BindView(R.id.tv_type_five)
    TextView mTvTypeFive;
    @BindView(R.id.view_five)
    View mViewFive;
    @BindView(R.id.rl_left_five)
    RelativeLayout mRlLeftFive;

    /**
     * Set when scrollListTo had to bring a target in from below. The matching scroll listener
     * clears it on the next idle state and scrolls again to move the item to the top.
     */
    boolean pendingListScroll;
    boolean pendingCityScroll;


    /**
     * Target indexes for the left and right lists. selectTab and showLineGroup set them from the
     * saved selection, and scrollListTo reuses them for its second pass.
     */
    int provincePosition = 0;
    int serverPosition = 0;

    /**
     * Groups per tab as selectTab reads them: defaultProvinces is tab 0, typeOneLines to
     * typeThreeLines are tabs 1 to 3, hunLines is tab 4 and typeFiveLines is index 5.
     */
    private List<ProvinceEnetity> defaultProvinces = new ArrayList<>();
    private List<ProvinceEnetity> typeOneLines = new ArrayList<>();
    private List<ProvinceEnetity> typeTwoLines = new ArrayList<>();
    private List<ProvinceEnetity> typeThreeLines = new ArrayList<>();
    List<ProvinceEnetity> hunLines = new ArrayList<>();
    List<ProvinceEnetity> typeFiveLines = new ArrayList<>();
    /**
     * Cache paths set in initView. Go by the loadData calls rather than the names, e.g.
     * fileType3False feeds typeTwoLines and fileType2False feeds typeThreeLines.
     */
    private String fileType1False;
    private String fileType2False;
    private String fileType3False;
    private String fileType1True;
    private String fileHunFalse;
    /**
     * Snapshot taken once in onCreate; only the value 1 lets line taps on tabs 3 and 4 go through.
     */
    int vipType;
    /**
     * Fragment argument "type", compared with "1" and "2" throughout.
     */
    String type;
    /**
     * Tab index used by the click handlers. selectedType below is what selectTab sets and
     * showLineGroup compares, and the two are assigned separately.
     */
    int selectedTypeIndex = 0;
    /**
     * Left-list group whose province and city list are saved when a mixed-dial line is tapped.
     * Updated by selectTab and by group taps on tab 4.
     */
    int selectedProvinceIndex = 0;

    /**
     * Builds the fragment with the variant stored under the "type" argument that onCreate reads
     * back.
     */
    public static LineListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        LineListFragment fragment = new LineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_list;
    }

    /**
     * Tab last passed to selectTab, compared against the saved tab when restoring checks.
     */
    private int selectedType = 1;
    /**
     * Groups shown on the left. selectTab clears and refills this list in place rather than
     * replacing it.
     */
    List<ProvinceEnetity> displayList = new ArrayList<>();
    /**
     * First backing list of the right adapter; later content is swapped in with setNewData.
     */
    private List<LineEntity> serverList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any tap, so a VIP change while the fragment lives is not seen here.
        vipType = UserModel.getInstance().getVipType();
        if (ObjectUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
        // Needed for onMessageEvent and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        // Default groups with no cache file. The response fills defaultProvinces and calls
        // selectTab(0) only while displayList is still empty.
        requestLines("","0","","");

        // Order here defines tab indexes 0 to 4 for updateTabStyles and selectTab.
        tabLayouts.add(mRlLeftOne);
        tabLayouts.add(mRlLeftTwo);
        tabLayouts.add(mRlLeftThree);
        tabLayouts.add(mRlLeftFour);
        tabLayouts.add(mRlLeftFive);
        tabIndicators.add(mViewOne);
        tabIndicators.add(mViewTwo);
        tabIndicators.add(mViewThree);
        tabIndicators.add(mViewFour);
        tabIndicators.add(mViewFive);
        tabTexts.add(mTvTypeOne);
        tabTexts.add(mTvTypeTwo);
        tabTexts.add(mTvTypeThree);
        tabTexts.add(mTvTypeFour);
        tabTexts.add(mTvTypeFive);
        // Highlights tab 0 before any data arrives.
        updateTabStyles(0);
        // Only variant "2" forces every tab visible; otherwise tabs keep the visibility the layout
        // gives them.
        if (TextUtils.equals(type, "2")) {
            for (int i = 0; i < tabLayouts.size(); i++) {
                tabLayouts.get(i).setVisibility(View.VISIBLE);
            }
        }

        lineAdapter = new ProvinceAdapter(displayList);
        mRvLineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvLineList.setAdapter(lineAdapter);

        serverAdapter = new LineAdapter(serverList);
        mRvLineListCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvLineListCity.setAdapter(serverAdapter);

        // Tapping a group header expands that group, collapses the others and shows its lines on
        // the right. On tab 4 it also records the group, so a later mixed-dial pick saves that
        // group's province.
        mRvLineList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.rl_line_all) {
                    showLineGroup(position, false);
                    lineAdapter.notifyDataSetChanged();
                    serverAdapter.setNewData(displayList.get(position).getServList());
                    if (selectedTypeIndex == 4) {
                        selectedProvinceIndex = position;
                    }
                }
            }
        });

        // Second pass of scrollListTo for the left list. Once scrolling stops, the same target is
        // on screen and gets scrolled to the top.
        mRvLineList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (pendingListScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingListScroll = false;
                    scrollListTo(mRvLineList, provincePosition, false);
                }
            }
        });

        // Tapping a line saves it as the chosen line. Tabs 3 and 4 need vipType 1, otherwise only
        // a toast is shown. The code after this block repeats the same steps for tabs 0 to 2.
        mRvLineListCity.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (selectedTypeIndex == 3 || selectedTypeIndex == 4) {
                    if (vipType == 1) {
                        LineEntity province = (LineEntity) adapter.getData().get(position);
                        // Inside this branch selectedTypeIndex is 3 or 4, so this always stores
                        // false.
                        province.setIs_static(selectedTypeIndex == 1 ? true : false);
                        // Saved VIP value is 0 for variant "1" and 1 otherwise. selectTab and
                        // showLineGroup compare against it to restore the selection.
                        UserModel.getInstance().setLineVip(TextUtils.equals(type, "1") ? 0 : 1);
                        UserModel.getInstance().setLineSelevtType(selectedTypeIndex);
                        // On tab 4, an empty id marks a line built by buildProvinceList or
                        // buildHunEntry, which set no id. The pick is saved as a province choice
                        // with the group's province and city list, then the activity is closed.
                        if (selectedTypeIndex == 4 && ObjectUtils.isEmpty(province.getId())) {
                            province.setProvince(true);
                            UserModel.getInstance().setProvince(true);
                            UserModel.getInstance().setProvince(displayList.get(selectedProvinceIndex).getProvince());
                            UserModel.getInstance().setmCity(displayList.get(selectedProvinceIndex).getmHunCityList());
                            // Only the 全国混拨 entries are stored as the line; a province placeholder
                            // leaves mLine null.
                            UserModel.getInstance().setmLine(province.getName().contains("全国混拨") ? province : null);
                            UserModel.getInstance().writeToCache();
                            /** 通知数据更换*/
                            EventBus.getDefault().post(province);
                            getActivity().finish();
                            return;
                        }
                        /** 在缓存里保存数据*/
                        if (TextUtils.isEmpty(province.getName())) {
                            // A nameless line ends the tap here, before writeToCache.
                            return;
                        }
                        // A single line replaces any province pick, so the flag, province and
                        // cities are cleared before caching. The event posted next reaches
                        // onMessageEvent, which closes the activity.
                        UserModel.getInstance().setProvince(false);
                        UserModel.getInstance().setmLine(province);
                        UserModel.getInstance().setProvince(null);
                        UserModel.getInstance().setmCity(null);
                        UserModel.getInstance().writeToCache();
                        /** 通知数据更换*/
                        EventBus.getDefault().post(province);
                    } else {
                        ToastUtil.showToasts("升级独享会员可使用此线路");
                    }
                    return;
                }
                // Same steps as the tab 3 and 4 branch, with no VIP check.
                LineEntity province = (LineEntity) adapter.getData().get(position);
                // True only for lines picked on tab 1.
                province.setIs_static(selectedTypeIndex == 1 ? true : false);
                UserModel.getInstance().setLineVip(TextUtils.equals(type, "1") ? 0 : 1);
                UserModel.getInstance().setLineSelevtType(selectedTypeIndex);
                // Same mixed-dial handling as above: save the province choice, post it and close.
                if (selectedTypeIndex == 4 && ObjectUtils.isEmpty(province.getId())) {
                    province.setProvince(true);
                    UserModel.getInstance().setProvince(true);
                    UserModel.getInstance().setProvince(displayList.get(selectedProvinceIndex).getProvince());
                    UserModel.getInstance().setmCity(displayList.get(selectedProvinceIndex).getmHunCityList());
                    UserModel.getInstance().setmLine(province.getName().contains("全国混拨") ? province : null);
                    UserModel.getInstance().writeToCache();
                    /** 通知数据更换*/
                    EventBus.getDefault().post(province);
                    getActivity().finish();
                    return;
                }
                /** 在缓存里保存数据*/
                if (TextUtils.isEmpty(province.getName())) {
                    // Nameless lines are not saved.
                    return;
                }
                // Clears the province choice and caches the tapped line; the posted event closes
                // the activity through onMessageEvent.
                UserModel.getInstance().setProvince(false);
                UserModel.getInstance().setmLine(province);
                UserModel.getInstance().setProvince(null);
                UserModel.getInstance().setmCity(null);
                UserModel.getInstance().writeToCache();
                /** 通知数据更换*/
                EventBus.getDefault().post(province);

            }
        });
        // Second pass of scrollListTo for the right list, using serverPosition.
        mRvLineListCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (pendingCityScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingCityScroll = false;
                    scrollListTo(mRvLineListCity, serverPosition, true);
                }
            }
        });

        // Cache files live in the folder returned by UIUtils.getFilePath.
        String folder = UIUtils.getFilePath(getActivity());
        fileType1False = folder+ "/1_false.txt";
        fileType3False = folder+ "/3_false.txt";
        fileType1True = folder+ "/1_true.txt";
        fileType2False = folder+ "/2_false.txt";
        fileHunFalse = folder + "/hun_false.txt";

        // Each call reads its cache first and then requests fresh data. The fourth list is loaded
        // only for variant "2".
        loadData(fileType1False,"0","1","false");
        loadData(fileType1True,"1","1","true");
        loadData(fileType3False,"2","3","false");
        if (TextUtils.equals(type, "2")) loadData(fileType2False,"3","2","false");

        // Restores the saved line, or the saved cities when a province was picked instead of a
        // line.
        currentLine = UserModel.getInstance().getmLine();
        if (ObjectUtils.isEmpty(currentLine) && UserModel.getInstance().isProvince()) {
            cities = UserModel.getInstance().getmCity();
        }

        // displayList is non-empty here only if the default cache file had groups. If the saved
        // selection belongs to this variant, its tab is reopened 100 ms later through a Handler;
        // otherwise, or with no cached groups, tab 0 is shown.
        if (!displayList.isEmpty()) {
            if (UserModel.getInstance().getLineVip() == (TextUtils.equals(type, "1") ? 0 : 1)) {
                new Handler().postDelayed(() -> {
                    selectTab(UserModel.getInstance().getLineSelevtType());
                    selectedTypeIndex = UserModel.getInstance().getLineSelevtType();
                
                }, 100);
            } else {
                selectTab(0);
            }
        } else {
            selectTab(0);
        }

    }

    /**
     * Expands the group at position and collapses all others. When the shown tab and this variant
     * match the saved ones, it checks the line whose IP equals currentLine's and records its index
     * in serverPosition. With saved cities, it also checks every line whose name contains the
     * saved province. With isBanana set, group 0 is shown when it is the target.
     */
    private void showLineGroup(int position, boolean isBanana) {
        if (displayList.isEmpty()) return;
        for (int i = 0;i < displayList.size(); i++) {
            if (i == position) {
                if (!displayList.get(position).isShow()) {
                    displayList.get(position).setShow(true);
                } 
                if (selectedType == UserModel.getInstance().getLineSelevtType() && UserModel.getInstance().getLineVip() == (TextUtils.equals(type, "1") ? 0 : 1)) {
                    for (int j = 0;j < displayList.get(position).getServList().size();j++) {
                        try { 
                            // A null line is skipped, and the continue also skips the city check
                            // below.
                            if (displayList.get(position).getServList().get(j) == null) {
                                continue;
                            }
                            // A null currentLine throws here. The exception's message goes to e.a,
                            // and that line's check flag stays unchanged.
                            if (TextUtils.equals(displayList.get(position).getServList().get(j).getIp(), currentLine.getIp())) {
                                serverPosition = j;
                                displayList.get(position).getServList().get(j).setCheck(true);
                            } else {
                                displayList.get(position).getServList().get(j).setCheck(false);
                            }
                        } catch (Exception ex) {
                            e.a(ex.getMessage());
                        }
                        if (ObjectUtils.isNotEmpty(cities)) {
                            // Matches names against UserModel's saved province. i equals position
                            // here, so the same group is updated.
                            if (displayList.get(position).getServList().get(j).getName().contains(UserModel.getInstance().getProvince())) {

                                displayList.get(i).getServList().get(j).setCheck(true);
                            }
                        }
                    }
                }
            } else {
                // Every other group is collapsed, so at most the target stays open.
                displayList.get(i).setShow(false);
            }
        }
        if (isBanana) {
            if (position==0) displayList.get(position).setShow(true);
        }
    }
    
    /**
     * Reads the cached JSON list at fileLine into the list for type ("0" to "4"), then starts a
     * refresh. is_all "4" posts to pond/ip_list_new, type "4" requests mixed-dial groups, and any
     * other call goes through requestLines with the same arguments. Each response rewrites the
     * cache file.
     */
    private void loadData(String fileLine,String type,String is_all,String is_static) {
        if (FileUtils.isFile(fileLine)) {
            String fileRead = FileIOUtils.readFile2String(fileLine);
            // Gson writes the text "null" for a response with no data, so such a file is ignored
            // like an empty one.
            if (ObjectUtils.isNotEmpty(fileRead) && !TextUtils.equals(fileRead,"null")) {
                List<ProvinceEnetity> data = new Gson().fromJson(fileRead, new TypeToken<List<ProvinceEnetity>>(){}.getType());
                // For default groups, the first non-empty cache also becomes displayList and is
                // pushed to both adapters. buildProvinceList then derives tab 4 from
                // defaultProvinces.
                if (TextUtils.equals(type,"0")) {
                    defaultProvinces.addAll(data);
                    if (displayList.isEmpty() && !data.isEmpty()) {
                        displayList = data;
                        lineAdapter.setNewData(displayList);
                        serverAdapter.setNewData(data.get(0).getServList());
                    }
                    displayList.addAll(data);
                    buildProvinceList();
                } else if (TextUtils.equals(type,"1")) {
                    typeOneLines.addAll(data);
                } else if (TextUtils.equals(type,"2")) {
                    typeTwoLines.addAll(data);
                } else if (TextUtils.equals(type,"3")) {
                    typeThreeLines.addAll(data);
                } else if (TextUtils.equals(type,"4")) {
                    hunLines.addAll(data);
                    buildProvinceList();
                }
            }
        }
        // The response fills typeFiveLines only while it is empty.
        if (TextUtils.equals(is_all,"4")) {
            ApiCallback callback = new ApiCallback<BaseResponse<List<ProvinceEnetity>>>() {
                @Override
                public final void onSucc(BaseResponse<List<ProvinceEnetity>> data) {
                    if (FileUtils.createFileByDeleteOldFile(fileLine)) {
                        String json = new Gson().toJson(data.data);
                        FileIOUtils.writeFileFromString(fileLine,json);
                    }
                    if (typeFiveLines.isEmpty()) {
                        typeFiveLines.addAll(data.data);
                    }
                }
            };
            Map<String, String> map = new HashMap<>();
            map.put("is_ordinary_line", "true");
            ApiRequests.postJson("pond/ip_list_new", map, callback,this, true);
        } else if (TextUtils.equals(type,"4")) {
            Map<String, String> params = new HashMap<>();
            params.put("is_static", "false");
            params.put("is_all", "1");
            params.put("is_hun", "1");
            params.put("platform", "android");
            params.put("session_id", AccountModel.getInstance().getSessionId());
            params.put("is_ordinary_line", "true");
            ProvinceApi.getLineList(params, new ApiCallback<BaseResponse<List<ProvinceEnetity>>>() {
                @Override
                public final void onSucc(BaseResponse<List<ProvinceEnetity>> data) {
                    if (FileUtils.createFileByDeleteOldFile(fileLine)) {
                        String json = new Gson().toJson(data.data);
                        FileIOUtils.writeFileFromString(fileLine,json);
                        
                    }
                    
                    // If hunLines already has groups, the response's first group goes in front
                    // unless the first group is "全国". buildProvinceList always leaves "全国" there,
                    // so then nothing is added.
                    if (hunLines.isEmpty()) {
                        hunLines.addAll(data.data);
                    } else {
                        if (!TextUtils.equals(hunLines.get(0).getProvince(),"全国")) {
                            hunLines.add(0,data.data.get(0));
                        }
                    }
                }
            }, this);
        } else {
            requestLines(fileLine,type,is_all,is_static);
        }
    }

    /**
     * Rebuilds tab 4 from scratch out of defaultProvinces. Each province becomes a group with one
     * placeholder line named after the province plus R.string.hunbo, and the province's real lines
     * are kept as its city list. buildHunEntry then puts the "全国" group first, so 3 default
     * provinces give 4 groups.
     */
    private void buildProvinceList() {
        hunLines.clear();
        for (int i = 0;i < defaultProvinces.size(); i++) {
            ProvinceEnetity p = new ProvinceEnetity();
            p.setProvince(true);
            p.setProvince(defaultProvinces.get(i).getProvince());
            p.setmHunCityList(defaultProvinces.get(i).getServList());
            LineEntity lineEntity = new LineEntity();
            List<LineEntity> list = new ArrayList<>();
            lineEntity.setName(defaultProvinces.get(i).getProvince() + getString(R.string.hunbo));
            list.add(lineEntity);
            p.setServList(list);
            hunLines.add(p);
        }
        buildHunEntry();
    }

    /**
     * Creates the "全国" group with nine lines, IPs qghb1 to qghb9 and names 全国混拨1 to 全国混拨9, and
     * inserts it at index 0 of hunLines.
     */
    private void buildHunEntry() {
            List<LineEntity> hunList = new ArrayList<>();
            for (int j = 0;j < 9;j++) {
                LineEntity line = new LineEntity();
                line.setIp("qghb" + (j+1));
                line.setName("全国混拨" + (j+1));
                hunList.add(line);
            }
            ProvinceEnetity nationwide = new ProvinceEnetity();
            nationwide.setProvince(true);
            nationwide.setServList(hunList);
            nationwide.setProvince("全国");
            hunLines.add(0,nationwide);
    }

    /**
     * Requests one tab's groups with the given is_static and is_all flags and rewrites fileLine
     * with the response. The data is applied only when the type and file pair match a tab and that
     * tab's list is still empty, so groups already loaded from cache are kept.
     */
    private void requestLines(String fileLine,String type,String is_all,String is_static) {
        Map<String, String> params = new HashMap<>();
        params.put("is_static", is_static);
        params.put("is_all", is_all);
        params.put("platform", "android");
        params.put("session_id", AccountModel.getInstance().getSessionId());
        params.put("is_ordinary_line", "true");
        ProvinceApi.getLineList(params, new ApiCallback<BaseResponse<List<ProvinceEnetity>>>() {
            @Override
            public void onSucc(BaseResponse<List<ProvinceEnetity>> data) {
                if (FileUtils.createFileByDeleteOldFile(fileLine)) {
                    String json = new Gson().toJson(data.data);
                    FileIOUtils.writeFileFromString(fileLine,json);
                }
                // Type "0" also accepts the empty fileLine sent by initView, but only while
                // displayList is empty. It rebuilds tab 4 and shows tab 0 even when the response
                // is empty.
                if (TextUtils.equals(type, "0") && ObjectUtils.isEmpty(displayList) && (ObjectUtils.isEmpty(fileLine) || TextUtils.equals(fileLine,fileType1False))) {
                    if (data.data != null && data.data.size() > 0) {
                        defaultProvinces.addAll(data.data);
                    }
                    buildProvinceList();
                    selectTab(0);
                } else if (TextUtils.equals(type, "1") && typeOneLines.isEmpty() && TextUtils.equals(fileLine,fileType1True)) {
                    if (data.data != null && data.data.size() > 0) {
                        typeOneLines.addAll(data.data);
                    }
                } else if (TextUtils.equals(type, "2") && typeTwoLines.isEmpty() && TextUtils.equals(fileLine,fileType3False)) {
                    if (data.data != null && data.data.size() > 0) {
                        typeTwoLines.addAll(data.data);
                    }
                } else if (TextUtils.equals(type, "3") && typeThreeLines.isEmpty()  && TextUtils.equals(fileLine,fileType2False)) {
                    if (data.data != null && data.data.size() > 0) {
                        typeThreeLines.addAll(data.data);
                    }
                } else if (TextUtils.equals(type, "4") && typeFiveLines.isEmpty() && TextUtils.equals(fileLine,fileHunFalse)) {
                    if (data.data != null && data.data.size() > 0) {
                        typeFiveLines.add(0,data.data.get(0));
                    }
                }
            }
        },this);
    }

    /**
     * Tab rows reload the lists only when a different tab is tapped; the random option clears
     * every saved selection.
     */
    @OnClick({R.id.rl_left_one, R.id.rl_left_four, R.id.rl_left_three, R.id.rl_left_two, R.id.rl_left_five, R.id.tv_line_random})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_one:
                if (selectedTypeIndex != 0) {
                    selectTab(0);
                }
                selectedTypeIndex = 0;
                break;
            case R.id.rl_left_two:
                if (selectedTypeIndex != 1) {
                    selectTab(1);
                }
                selectedTypeIndex = 1;
                break;
            case R.id.rl_left_three:
                if (selectedTypeIndex != 2) {
                    selectTab(2);
                }
                selectedTypeIndex = 2;
                break;
            case R.id.rl_left_four:
                if (selectedTypeIndex != 3) {
                    selectTab(3);
                }
                selectedTypeIndex = 3;
                break;
            case R.id.rl_left_five:
                if (selectedTypeIndex != 4) {
                    selectTab(4);
                }
                selectedTypeIndex = 4;
                break;
            case R.id.tv_line_random:
                // Clears the saved line, province and cities. lineVip 10 matches neither 0 nor 1,
                // so neither variant restores a tab on the next open. A VisibleFlag event is
                // posted before the activity closes.
                UserModel.getInstance().setProvince(false);
                UserModel.getInstance().setmLine(null);
                UserModel.getInstance().setProvince(null);
                UserModel.getInstance().setmCity(null);
                UserModel.getInstance().setmLocCitySelect("");
                UserModel.getInstance().setLineVip(10);
                UserModel.getInstance().setLineSelevtType(0);
                UserModel.getInstance().writeToCache();
                EventBus.getDefault().post(new VisibleFlag());
                getActivity().finish();
                break;
        }
    }

    /**
     * Switches the left list to the given tab and restores the saved selection in it. The group
     * comes from currentLine's province, or from the saved province when cities are saved. It is
     * expanded only when this tab and this variant match the saved ones; otherwise group 0 is
     * expanded.
     */
    private void selectTab(int type) {
        selectedType = type;
        updateTabStyles(type);
        // Clearing in place keeps the list object shared with the adapter.
        displayList.clear();
        List<ProvinceEnetity> data = defaultProvinces;
        switch (type) {
            case 0:
                break;
            case 1:
                data = typeOneLines;
                break;
            case 2:
                data = typeTwoLines;
                break;
            case 3:
                data = typeThreeLines;
                break;
            case 4:
                data = hunLines;
                break;
            case 5:
                data = typeFiveLines;
                break;
        }
        displayList.addAll(data);
        // When no group matches, provinceIndex falls back to 0 while provincePosition keeps its
        // previous value.
        int provinceIndex = 0;
        if (ObjectUtils.isNotEmpty(currentLine)) {
            for (int i = 0; i < displayList.size(); i++) {
                if (TextUtils.equals(currentLine.getProvince(), displayList.get(i).getProvince())) {
                    provinceIndex = i;
                    provincePosition = provinceIndex;
                    break;
                }
            }
        }
        // Runs after the currentLine match, so with saved cities the saved province name decides
        // the group.
        if (ObjectUtils.isNotEmpty(cities)) {
            for (int i = 0;i < displayList.size(); i++) {
                if (TextUtils.equals(UserModel.getInstance().getProvince(),displayList.get(i).getProvince())) {
                    provinceIndex = i;

                    provincePosition = provinceIndex;
                    break;
                }
            }
        }
        if (type == UserModel.getInstance().getLineSelevtType() && UserModel.getInstance().getLineVip() == (TextUtils.equals(this.type, "1") ? 0 : 1)) {
            showLineGroup(provinceIndex,true);
        } else {
            showLineGroup(0,true);
        }
        lineAdapter.setNewData(displayList);
        // Lines of provincePosition are shown only if that index fits the new list and this is the
        // saved tab. E.g. with 5 groups and a leftover provincePosition of 7, group 0's lines are
        // shown instead.
        if (!displayList.isEmpty() && displayList.size() > provincePosition && type == UserModel.getInstance().getLineSelevtType()) {
            serverAdapter.setNewData(displayList.get(provincePosition).getServList());
            selectedProvinceIndex = provincePosition;
        } else if (displayList.isEmpty()) {
            serverAdapter.setNewData(new ArrayList<>());
        } else {
            serverAdapter.setNewData(displayList.get(0).getServList());
            selectedProvinceIndex = 0;
        }

        // 滚动RecyclerView到指定位置
        if (type == UserModel.getInstance().getLineSelevtType() && UserModel.getInstance().getLineVip() == (TextUtils.equals(this.type, "1") ? 0 : 1)) {
            // Both lists scroll to the saved group and line only for the saved tab and variant;
            // otherwise both go back to the top.
            scrollListTo(mRvLineList,provincePosition, false);
            scrollListTo(mRvLineListCity, serverPosition, true);
        } else {
            scrollListTo(mRvLineList,0, false);
            scrollListTo(mRvLineListCity, 0, true);
        }
    }

    /**
     * Resets every tab to a transparent background, hidden indicator and color_333333 text, then
     * highlights the tab at type.
     */
    private void updateTabStyles(int type) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            tabLayouts.get(i).setBackgroundColor(Color.TRANSPARENT);
            tabIndicators.get(i).setVisibility(View.GONE);
            tabTexts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        // type must be 0 to 4, the indexes filled in initView, or get throws
        // IndexOutOfBoundsException.
        RelativeLayout selectedLayout = tabLayouts.get(type);
        View selectedIndicator = tabIndicators.get(type);
        TextView selectedText = tabTexts.get(type);

        selectedLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4f4f4));
        selectedIndicator.setVisibility(View.VISIBLE);
        selectedText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5a6aff));
    }

    
    /**
     * Any LineEntity posted on EventBus closes the activity on the main thread, including the ones
     * this fragment posts after a line tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity event) {
        getActivity().finish();
    }

    /**
     * 将指定RecyclerView滚动到指定位置，动画完成后设置标记
     *
     * @param recyclerView 要滚动的列表
     * @param position     目标位置
     * @param isList       true 为线路列表，false 为省份列表
     */
    final void scrollListTo(RecyclerView recyclerView, int position, boolean isList) {
        // Layout positions of the first and last attached children bound the visible range.
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // E.g. with items 3 to 8 on screen: target 1 scrolls up directly, and target 5 scrolls by
        // child 2's top offset so it lands at the top. Target 12 first scrolls until it appears;
        // then the idle listener calls back here, and the target now falls in the middle branch.
        if (position < firstVisible) {
            // 目标在首屏上方，直接平滑滚动
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            // 目标在当前可见区域，直接用 smoothScrollBy 滚动到顶部
            int index = position - firstVisible;
            // Scrolls only when the offset maps to an attached child.
            if (index >= 0 && index < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
            }
        } else {
            // 目标在首屏下方，先平滑滚动，停止后再用 smoothScrollBy 滚动到顶部
            recyclerView.smoothScrollToPosition(position);
            // 标记等待滚动停止
            if (isList) {
                // isList true means the right list. The target is stored with a pending flag so
                // that list's idle listener repeats this call with the same position.
                serverPosition = position;
                pendingCityScroll = true;
            }else {
                provincePosition = position;
                pendingListScroll = true;
            }

        }
    }


}
