/*
 * Shows the route selection screen: a back bar, a title, and a sliding tab strip over a ViewPager
 * holding two LineFragment pages. onCreate inflates the layout and binds the annotated views
 * through ButterKnife before initViews runs, because initViews uses those fields. initViews then
 * fills the fragment list and tab labels and only after that builds the adapter. The inner adapter
 * reads the activity's fragments and titles by position. Each method first offers its call to
 * PatchProxy and skips its own body when the redirect accepts.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.ui.fragment.LineFragment;
import com.tl.sun.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 线路选择界面
 */

public class ProvinceActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;

    /**
     * getPageTitle indexes this by page position, so it needs at least as many entries as
     * fragments.
     */
    private String[] titles = {"动态线路", "静态线路"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ProvincePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 204)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 204);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_line_province);
            ButterKnife.bind(this);
            initViews();
        }
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 205)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 205);
        } else {
            mRlGenericBack.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 206)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 206);
                    } else {
                        finish();
                    }
                }
            });

            mTvGenericTitle.setText("线路选择");
            // The first page gets "2" and the second gets "1"; labels pair with pages only by
            // index, so swapping these lines swaps which label sits over which list.
            fragments.add(LineFragment.newInstance("false", "2"));
            fragments.add(LineFragment.newInstance("false", "1"));
            // Replaces the field's default labels before the adapter exists, so the tabs show the
            // resource labels.
            titles = getResources().getStringArray(R.array.line_select_one);
            pagerAdapter = new ProvincePagerAdapter(getSupportFragmentManager());
            mVpFqaBottom.setAdapter(pagerAdapter);
            // setViewPager reads the pager's adapter to build the tabs, so setAdapter has to run
            // first.
            mTlFqaTop.setViewPager(mVpFqaBottom);
            mVpFqaBottom.setCurrentItem(0);

            // Shown every time the screen opens, whichever tab is selected.
            ToastUtils.show("暂不支持静态线路");
        }
    }

    /**
     * getCount follows fragments.size(), so with two pages getItem and getPageTitle are called
     * only for positions 0 and 1.
     */
    private class ProvincePagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProvincePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 343)
                    ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 343)).intValue()
                    : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For position 1 this returns titles[1]; a titles array shorter than fragments would
            // throw ArrayIndexOutOfBoundsException here.
            return changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 344)
                    ? (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 344)
                    : titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one; FragmentPagerAdapter calls
            // getItem only when the fragment manager has no fragment for that position yet.
            return changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 345)
                    ? (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 345)
                    : fragments.get(position);
        }
    }
}
