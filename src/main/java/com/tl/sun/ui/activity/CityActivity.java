/*
 * Sets up a selection screen with a back area, a header and a RecyclerView. onCreate inflates
 * activity_line_city, binds the views, reads the province extra and sets the header text. The back
 * area returns through onBackPressed. onDestroy cancels OkGo requests tagged with this activity.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.rv_ctiy)
    RecyclerView mRvCtiy;

    /**
     * Null when the Intent has no extras or no province key.
     */
    private String province;
    private List<String> cities=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 190)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 190);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_city);
        // Binding must follow setContentView, since initTitle writes to mTvGenericTitle.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            province = bundle.getString("province");
        }
        initTitle();
    }
    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 191)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 191);
            return;
        }
        super.onDestroy();
        // Cancels any OkGo request whose tag is this activity, so pending callbacks tied to this
        // screen are dropped when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 192)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 192);
            return;
        }
        mTvGenericTitle.setText("线路选择");
    }
    /**
     * Bound only to the back area, so it needs no view id check.
     */
    @OnClick({R.id.rl_generic_back})
    public void onClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 193)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 193);
            return;
        }
        onBackPressed();
    }
}
