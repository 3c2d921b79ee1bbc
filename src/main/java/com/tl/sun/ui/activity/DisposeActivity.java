/*
 * Settings screen with a two-way yes/no choice. disposeChoice holds "yes" or "no" and starts at
 * "yes", and initView shows the yes check mark to match. Tapping a row switches the choice and
 * swaps which check mark is visible, while save only closes the screen.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class DisposeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.rl_dispose_yes)
    RelativeLayout mRlDisposeYes;
    @Bind(R.id.iv_dispose_yes)
    ImageView mIvDisposeYes;
    @Bind(R.id.rl_dispose_no)
    RelativeLayout mRlDisposeNo;
    @Bind(R.id.iv_dispose_no)
    ImageView mIvDisposeNo;
    @Bind(R.id.tv_dispose_break)
    TextView mTvDisposeBreak;
    @Bind(R.id.tv_dispose_break_second)
    TextView mTvDisposeBreakSecond;
    @Bind(R.id.tv_dispose_reconnect)
    TextView mTvDisposeReconnect;
    @Bind(R.id.tv_dispose_reconnect_second)
    TextView mTvDisposeReconnectSecond;
    @Bind(R.id.tv_dispose_save)
    TextView mTvDisposeSave;
    /**
     * Only "yes" and "no" are ever written here. onClick compares against exactly these strings,
     * so any other value would make both rows ignore taps.
     */
    private String disposeChoice="yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 187)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 187);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispose);
        ButterKnife.bind(this);
        // initView reads bound fields, so it must run after ButterKnife.bind.
        initView();
    }

    public void initView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 188)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 188);
            return;
        }
        mTvGenericTitle.setText("软件配置");
        // Only the yes mark is made visible here; the no mark keeps whatever visibility the layout
        // gives it.
        mIvDisposeYes.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_generic_back, R.id.rl_dispose_yes,R.id.rl_dispose_no,R.id.tv_dispose_save})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 189)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 189);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.rl_dispose_yes:
                //设置
                if (disposeChoice.equals("no")){
                    disposeChoice="yes";
                    mIvDisposeYes.setVisibility(View.VISIBLE);
                    mIvDisposeNo.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_dispose_no:
                //取消
                if (disposeChoice.equals("yes")){
                    disposeChoice="no";
                    mIvDisposeYes.setVisibility(View.GONE);
                    mIvDisposeNo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_dispose_save:
                //保存
                finish();
                break;
        }
    }
}
