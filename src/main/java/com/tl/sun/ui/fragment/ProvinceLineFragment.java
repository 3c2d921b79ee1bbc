/*
 * Shows a line-selection screen made of three LineFragment pages behind a sliding tab strip.
 * onCreateView inflates and binds the layout once, runs initView and makes the back button finish
 * the host activity. initView builds the pages, reads the tab titles from a string array and
 * attaches a LinePagerAdapter over the shared fragments list and titles array. The page and tab
 * listeners send the user back to the first page, with a toast, when the member level from
 * AddressManager is not "2".
 */
package com.tl.sun.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.utils.ToastUtils;

import java.util.ArrayList;

public class ProvinceLineFragment extends Fragment {
    // Hot-fix hook: when set, patched implementations replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;
    private View rootView;
    /**
     * Pages in tab order. getCount and getItem read this list, so titles must hold at least as
     * many entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels indexed by page position; getPageTitle reads titles[position] directly.
     */
    private String[] titles;
    private LinePagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,771)) { return (View)PatchProxy.accessDispatch(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,771); };
        // Only the first call inflates, binds and runs initView, so the three pages are added only
        // once; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_line_province,
                    container, false);
            ButterKnife.bind(this, rootView);
            initView();

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Set on every call, replacing the earlier listener. Pressing it finishes the whole host
        // activity, not just this fragment.
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,558)) {PatchProxy.accessDispatchVoid(new Object[]{v},this,changeQuickRedirect,false,558);return; }
                getActivity().finish();
            }
        });
        // Binding again on the cached view assigns the same fields to the same views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,772)) {PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,772);return; }
        mTvGenericTitle.setText("线路选择");
        // This order fixes the index used by the level check: only index 0, LineFragment("false",
        // "2"), is open to every member level.
        fragments.add(LineFragment.newInstance("false", "2"));
        fragments.add(LineFragment.newInstance("false", "1"));
        fragments.add(LineFragment.newInstance("true", "1"));

        titles = getActivity().getResources().getStringArray(R.array.
                line_select_one);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new LinePagerAdapter(getChildFragmentManager());
        mVpFqaBottom.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip can build one tab per page from getCount and
        // getPageTitle.
        mTlFqaTop.setViewPager(mVpFqaBottom);
        mVpFqaBottom.setCurrentItem(0);
        mVpFqaBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)},this,changeQuickRedirect,false,770)) {PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)},this,changeQuickRedirect,false,770);return; }
                // Only the first page is open unless the member level is "2"
                if (position != 0) {
                    // For example, choosing index 2 with level "1" moves both the pager and the
                    // tab strip back to index 0 and shows the toast.
                    if (!AddressManager.getInstance().getMemberLevel().equals("2")) {
                        mVpFqaBottom.setCurrentItem(0);
                        mTlFqaTop.setCurrentTab(0);
                        ToastUtils.show("当前套餐只有高级VIP可以使用");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTlFqaTop.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelect(int position) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)},this,changeQuickRedirect,false,747)) {PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)},this,changeQuickRedirect,false,747);return; }
                // Repeats the onPageSelected check for taps on the tab strip, so a locked page is
                // refused whether it is reached by swiping or by tapping.
                if (position != 0) {
                    if (!AddressManager.getInstance().getMemberLevel().equals("2")) {
                        mVpFqaBottom.setCurrentItem(0);
                        mTlFqaTop.setCurrentTab(0);
                        ToastUtils.show("当前套餐只有高级VIP可以使用");
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Serves pages straight from the enclosing fragment's fragments list and titles array.
     * FragmentPagerAdapter keeps the pages it creates in the manager, so getItem is asked for a
     * position only the first time it is shown.
     */
    private class LinePagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,520)) { return (int)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,520); }
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)},this,changeQuickRedirect,false,521)) { return (CharSequence)PatchProxy.accessDispatch(new Object[]{new Integer(position)},this,changeQuickRedirect,false,521); }
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)},this,changeQuickRedirect,false,522)) { return (Fragment)PatchProxy.accessDispatch(new Object[]{new Integer(position)},this,changeQuickRedirect,false,522); }
            return fragments.get(position);
        }
    }
}
