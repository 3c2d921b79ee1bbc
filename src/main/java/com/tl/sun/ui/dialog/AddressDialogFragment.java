/*
 * Shows a bottom-anchored dialog with a province list and a city list, lets the user pick one
 * city, and posts the choice on the EventBus. onCreateDialog inflates and binds the layout, then
 * setupLists builds both adapters and starts loadProvinces, whose response requests the cities of
 * the first province; tapping a province requests its cities again. Tapping a city stores it in
 * selectedCity, and submit checks it against a stored JSON city list chosen by number before
 * posting an AddressSelectedEvent and dismissing. Every method first defers to the patch redirect
 * when one is installed.
 */
package com.tl.sun.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.AddressSelectedEvent;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.model.ModelCity;
import com.tl.sun.model.ModelProvince;
import com.tl.sun.model.base.BaseEntity;
import com.tl.sun.ui.adapter.CityAdapter;
import com.tl.sun.ui.adapter.ProvinceAdapter;
import com.tl.sun.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddressDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * When non-null and it reports support for a method, that method delegates its arguments to it
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Injected by ButterKnife in onCreateDialog, so it is null until then, and cleared by the
     * binder's unbind.
     */
    @Bind(R.id.rv_province_list)
    RecyclerView mRvProvinceList;
    @Bind(R.id.rv_city_list)
    RecyclerView mRvCityList;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * Backing lists for the two adapters; the response handlers replace these references with the
     * parsed lists and hand the same lists to setNewData, so the click listeners index the most
     * recently loaded data.
     */
    private List<ModelProvince> provinces = new ArrayList<>();
    private List<ModelCity> cities = new ArrayList<>();

    /**
     * Last city tapped in the city list; null until the first tap and left unchanged when another
     * province is tapped and its cities reload.
     */
    private ModelCity selectedCity;
    /**
     * Both are read from the arguments in onCreate and passed unchanged into the event; number
     * also selects which stored list submitCity checks, "1" choosing getSelectedCities and any
     * other value getShieldCities.
     */
    private String type;
    private String number;

    /**
     * Puts type and number into the argument bundle instead of fields, because the framework
     * restores a fragment's arguments when it recreates it.
     */
    public static AddressDialogFragment newInstance(String type, String number) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type, number}, null, changeQuickRedirect, true, 470)) {
            return (AddressDialogFragment) PatchProxy.accessDispatch(new Object[]{type, number}, null, changeQuickRedirect, true, 470);
        } else {
            Bundle args = new Bundle();
            args.putString("type", type);
            args.putString("number", number);
            AddressDialogFragment fragment = new AddressDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 471)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 471);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, type and number stay null.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
            number = getArguments().getString("number");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 472)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 472);
        } else {
            // The content view is inflated and bound here rather than in onCreateView, so the
            // RecyclerViews exist before setupLists runs and before the dialog is built.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_address, null);
            builder.setView(view);
            builder.setCancelable(false);
            // Binding has to come before setupLists, which dereferences mRvProvinceList and
            // mRvCityList.
            ButterKnife.bind(this, view);
            setupLists();
            return builder.create();
        }



    }

    private void setupLists() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 473)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 473);
        } else {
            // The adapter starts on the empty list; rows appear only when the province response
            // calls setNewData.
            provinceAdapter = new ProvinceAdapter(provinces);
            mRvProvinceList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvProvinceList.setAdapter(provinceAdapter);
            // This listener is attached as a RecyclerView item-touch listener; onItemClick gets
            // the tapped adapter position i.
            mRvProvinceList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 459)) {
                        PatchProxy.accessDispatchVoid(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 459);
                    } else {
                        super.onItemClick(baseQuickAdapter, view, i);
                        // Marks only position i as shown: tapping index 2 of 5 provinces sets show
                        // true on item 2 and false on items 0, 1, 3 and 4, then the whole list is
                        // refreshed so the highlight follows the tap.
                        for (int j = 0; j < provinces.size(); j++) {
                            if (i == j) {
                                provinces.get(j).setShow(true);
                            } else {
                                provinces.get(j).setShow(false);
                            }
                        }
                        provinceAdapter.notifyDataSetChanged();
                        // Requests the cities of the tapped province, sending its region id as a
                        // string parameter.
                        loadCities(provinces.get(i).getRegionId() + "");
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                }
            });

            // Same setup as the province list, on the cities field.
            cityAdapter = new CityAdapter(cities);
            mRvCityList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvCityList.setAdapter(cityAdapter);
            mRvCityList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 484)) {
                        PatchProxy.accessDispatchVoid(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 484);
                    } else {
                        super.onItemClick(baseQuickAdapter, view, i);
                        // Same single-selection marking as the province list, applied to cities.
                        for (int j = 0; j < cities.size(); j++) {
                            if (i == j) {
                                cities.get(j).setShow(true);
                            } else {
                                cities.get(j).setShow(false);
                            }
                        }
                        cityAdapter.notifyDataSetChanged();
                        // The choice is only kept in memory; nothing is sent until the submit
                        // button is pressed.
                        selectedCity = cities.get(i);
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                }
            });

            // Started last, because its response handler calls loadCities and
            // provinceAdapter.setNewData, and both adapters must already exist.
            loadProvinces();
        }


    }

    private void loadProvinces() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 474)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 474);
        } else {
            // Adds the headers to OkGo's shared common headers before each request, so later OkGo
            // requests anywhere also carry them.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            // Both requests share the tag "region", which OkGo can use to cancel them as a group.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/get_province")
                    .tag("region")
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleProvinces(s, call, response);
                        }

                        public void handleProvinces(String s, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 447)) {
                                PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 447);
                            } else {
                                // The body is first read as an untyped envelope to check ret; only
                                // ret 0 is parsed again with the concrete list type, and any other
                                // value shows the server's msg in a toast.
                                BaseEntity entity = AppContext.parseBaseEntity(s);
                                if (entity.getRet() == 0) {
                                    BaseEntity<List<ModelProvince>> posts = new Gson().fromJson(s, new TypeToken<BaseEntity<List<ModelProvince>>>() {
                                    }.getType());
                                    // An empty or missing province list dismisses the dialog,
                                    // since there is nothing to choose from.
                                    if (EmptyUtils.isNotEmpty(posts.getData())) {
                                        provinces = posts.getData();
                                        loadCities(provinces.get(0).getRegionId() + "");//加载第一条省份下的城市
                                        // The province rows are refreshed after the city request
                                        // is issued; that request runs asynchronously, so its
                                        // result is handled later.
                                        provinceAdapter.setNewData(provinces);
                                    } else {
                                        dismiss();
                                    }
                                } else {
                                    ToastUtils.show(entity.getMsg());
                                }

                            }
                        }
                    });
        }

    }

    /**
     * Each call issues its own request without cancelling earlier ones; the city list shown is
     * whichever response is handled last.
     */
    private void loadCities(String regionId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{regionId}, this, changeQuickRedirect, false, 475)) {
            PatchProxy.accessDispatchVoid(new Object[]{regionId}, this, changeQuickRedirect, false, 475);
        } else {
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/get_city")
                    .tag("region")
                    .params("region_id", regionId)
                    .execute(new StringCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleCities(s, call, response);
                        }

                        public void handleCities(String s, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 495)) {
                                PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 495);
                            } else {
                                // Same two-step parse as the province handler: check ret on the
                                // envelope, then read the typed list.
                                BaseEntity entity = AppContext.parseBaseEntity(s);
                                if (entity.getRet() == 0) {
                                    BaseEntity<List<ModelCity>> posts = new Gson().fromJson(s, new TypeToken<BaseEntity<List<ModelCity>>>() {
                                    }.getType());
                                    // A non-empty result replaces the field reference and the
                                    // adapter data, keeping the click listener and the adapter on
                                    // the same list.
                                    if (EmptyUtils.isNotEmpty(posts.getData())) {
                                        cities = posts.getData();
                                        cityAdapter.setNewData(cities);
                                    } else {
                                        // An empty result clears the current list in place, so
                                        // cities of the previously tapped province don't stay on
                                        // screen.
                                        cities.clear();
                                        cityAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtils.show(entity.getMsg());
                                }

                            }
                        }
                    });
        }

    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 476)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 476);
        } else {
            super.onStart();

            // Done in onStart because the dialog's window is ready by then; this pins the dialog
            // to the bottom of the screen at full width.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

    }

    @OnClick({R.id.tv_address_cacnel, R.id.tv_address_submit})
    public void onViewClicked(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 477)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 477);
        } else {
            // Both buttons are bound to this method, so it branches on the clicked view's id.
            switch (view.getId()) {
                case R.id.tv_address_cacnel:
                    dismiss();
                    break;
                case R.id.tv_address_submit:
                    // Submit needs a city tapped first; otherwise a toast asks the user to choose
                    // one.
                    if (EmptyUtils.isNotEmpty(selectedCity)) {
                        submitCity(selectedCity);
                    } else {
                        ToastUtils.show("请选择城市");
                    }
                    break;
            }
        }

    }

    /**
     * Rejects a city whose id is already in the stored list for this number; otherwise posts the
     * selection and closes the dialog.
     */
    private void submitCity(ModelCity city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, 478)) {
            PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false, 478);
        } else {
            String selectedCityList;
            // number decides which stored list the choice is checked against.
            if (number.equals("1")) {
                selectedCityList = AddressManager.getInstance().getSelectedCities();
            } else {
                selectedCityList = AddressManager.getInstance().getShieldCities();
            }

            LogUtils.e("已选城市：" + selectedCityList);
            // Three paths end in the same post-and-dismiss: no stored JSON, a stored empty array,
            // or a non-empty list with no matching id. Example: with stored ids 10 and 12, picking
            // 12 sets isRepeat and only shows a toast, while picking 11 posts the event.
            if (EmptyUtils.isNotEmpty(selectedCityList)) {
                List<ModelCity> selectedCities = new Gson().fromJson(selectedCityList, new TypeToken<List<ModelCity>>() {
                }.getType());
                LogUtils.e("已选城市数量：" + selectedCities.size());
                if (selectedCities.size() > 0) {//选择过城市
                    boolean isRepeat = false;
                    // Stops at the first matching id, since one match is enough to reject the
                    // city.
                    for (int i = 0; i < selectedCities.size(); i++) {
                        if (city.getCityId() == selectedCities.get(i).getCityId()) {
                            isRepeat = true;
                            break;
                        }
                    }
                    if (isRepeat) {
                        ToastUtils.show("城市已选！");
                    } else {
                        // The event carries selectedCity, the same object onViewClicked passed in
                        // as city.
                        EventBus.getDefault().post(new AddressSelectedEvent(selectedCity, type, number));
                        dismiss();
                    }
                } else {
                    EventBus.getDefault().post(new AddressSelectedEvent(selectedCity, type, number));
                    dismiss();
                }

            } else {
                EventBus.getDefault().post(new AddressSelectedEvent(selectedCity, type, number));
                dismiss();
            }
        }


    }

}
