/*
 * Lists the server lines for a province and city taken from the launching intent, and hands the
 * chosen line to the rest of the app. onCreate reads both extras, requests the list from the
 * get_server_list endpoint and sets the title. The success callback parses the JSON reply, builds
 * the adapter over the returned lines and installs an item listener. Picking a line posts an
 * IpSelectEvent and a ConnectionStateEvent on the EventBus, finishes ProvinceActivity through
 * ActivityStack and closes this screen. Requests are tagged with the activity, so onDestroy can
 * cancel any that are still pending.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.ActivityStack;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.event.ConnectionStateEvent;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.LineEntity;
import com.tl.sun.model.ServerEnetity;
import com.tl.sun.ui.adapter.LineAdapter;
import com.tl.sun.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LineActivity extends BaseActivity {
    /**
     * Static patch hook that the guard at the top of each method below checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields are filled by LineActivity$$ViewBinder when ButterKnife.bind runs. They
     * are null before that call and after unbind.
     */
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;

    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Bind(R.id.rv_line)
    RecyclerView mRvLine;

    //所有线路，获取的每一个省会的线路是不一样的
    private List<LineEntity> lines = new ArrayList<>();
    /**
     * Created only inside a successful server reply, so it stays null if the request fails or
     * returns a non-zero ret.
     */
    private LineAdapter lineAdapter;

    /**
     * Copied from the intent extras. loadServerList receives the same values as arguments and
     * captures those copies for the item click.
     */
    private String province;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other guards, this one uses if/else instead of an early return, so the
        // patched path skips all setup below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 379)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 379);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_line_line);

            // Binding must follow setContentView, because the required lookups search the inflated
            // layout for the ids.
            ButterKnife.bind(this);

            //获取这个列表
            Bundle bundle = getIntent().getExtras();
            // Without extras no request is sent and the list stays empty, but the title is still
            // set.
            if (bundle != null) {
                province = bundle.getString("province");
                city = bundle.getString("city");
                loadServerList(province, city);
            }
            setupTitle();
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 380)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 380);
        } else {
            super.onDestroy();
            // Cancels requests tagged with this activity at the post below, so a late reply does
            // not try to fill views of a destroyed screen.
            OkGo.getInstance().cancelTag(this);
        }
    }

    public void setupTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 381)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 381);
        } else {
            mTvGenericTitle.setText("线路选择");
        }
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 382)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 382);
        } else {
            // The title-bar back arrow behaves exactly like the system back key.
            onBackPressed();
        }
    }

    /**
     * The request body is a flat JSON object built from a string map: page, keyword, province,
     * city, sort and platform.
     */
    public void loadServerList(final String province, final String city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{province, city}, this, changeQuickRedirect, false, 383)) {
            PatchProxy.accessDispatchVoid(new Object[]{province, city}, this, changeQuickRedirect, false, 383);
            return;
        }

        final Map<String, String> data = new HashMap<>();
        // Always asks for the first page.
        data.put("page", "1");

        // Empty keyword and sort strings are sent as they are, so they filter and order nothing on
        // the client side.
        data.put("keyword", "");
        //筛选省的时候
        data.put("province", province);
        data.put("city", city);

        data.put("sort", "");

        //平台信息
        data.put("platform", "android");

        JSONObject jsonObjectData = new JSONObject(data);

        //添加请求的头
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        // Tagging with this activity ties the request to the cancelTag call in onDestroy.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "server/get_server_list")
                .tag(this)
                .upJson(jsonObjectData.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 273)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 273);
                            return;
                        }

                        // The anonymous TypeToken subclass keeps the generic type
                        // BaseModel<ServerEnetity> for Gson. A plain class literal would lose the
                        // type argument.
                        BaseModel<ServerEnetity> serverEnetityBaseModel = new Gson().fromJson(s,
                                new TypeToken<BaseModel<ServerEnetity>>() {
                                }.getType());

                        // ret "0" means success. The field list is then replaced by the server's
                        // lines, and both the adapter and the click handler read that same list,
                        // so a click position always indexes the row that was shown.
                        if (serverEnetityBaseModel.getRet().equals("0")) {
                            //返回正常
                            lines = serverEnetityBaseModel.getData().getLineInfo();
                            lineAdapter = new LineAdapter(LineActivity.this.lines);
                            mRvLine.setLayoutManager(new LinearLayoutManager(LineActivity.this));
                            mRvLine.setAdapter(lineAdapter);

                            //设置点击事件
                            mRvLine.addOnItemTouchListener(new OnItemClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 163)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 163);
                                        return;
                                    }
                                    // position indexes lines, the list the adapter shows. The
                                    // event gets the province and city captured from
                                    // loadServerList, plus the chosen line's IP, id and agree
                                    // type.
                                    super.onItemClick(adapter, view, position);
                                    //这里是获取一个线路的具体信息
                                    LineEntity lineEntity = lines.get(position);
                                    IpSelectEvent event = new IpSelectEvent(province, city, lineEntity.getIp(), lineEntity.getId(), lineEntity.getAgreeType(), "1", null);
                                    // Both events go onto the default bus, one after the other.
                                    EventBus.getDefault().post(event);

                                    ConnectionStateEvent event1 = new ConnectionStateEvent(false, false, true);
                                    EventBus.getDefault().post(event1);

                                    // ProvinceActivity is finished through ActivityStack and then
                                    // this activity finishes, so both selection screens close
                                    // together.
                                    ActivityStack.getInstance().finishActivity(ProvinceActivity.class);

                                    //关闭自己
                                    LineActivity.this.finish();
                                }
                            });
                        } else {
                            // For any ret other than "0", the server's msg is shown as a toast and
                            // no list is built.
                            ToastUtils.show(serverEnetityBaseModel.getMsg());
                        }
                    }
                });
    }
}
