/*
 * Shows a two-page tabbed screen whose pages are both PayFragment instances, with tab labels read
 * from a string array resource. onCreateView inflates the layout once, binds the views and calls
 * setupViews. setupViews fills the fragments list, builds ComboPagerAdapter on the child fragment
 * manager and links the tab layout to the pager. The adapter reads the outer fragments list and
 * comboTitles array, so both are filled before setAdapter runs. Each method first offers its call
 * to a static PatchProxy redirect and returns the redirected result when one handles it.
 */
package com.tl.sun.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.tl.sun.widgets.CustomViewPager;

import java.util.ArrayList;

public class ComboFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tl_combo_top)
    SlidingTabLayout mTlComboTop;
    @Bind(R.id.vp_combo_bottom)
    CustomViewPager mVpComboBottom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 518)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 518);
        }
        // The root view is cached on the instance, so inflation, binding and setupViews run once
        // per fragment instance; later view creations reuse the same views and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_combo, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        // A cached root may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private ArrayList<Fragment> fragments= new ArrayList<>();
    private String []comboTitles;
    private ComboPagerAdapter pagerAdapter;
    private void setupViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 519)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 519);
            return;
        }
        mTvGenericTitle.setText("套餐购买");
        mRlGenericBack.setVisibility(View.GONE);

        fragments.add(PayFragment.newInstance("1"));
        fragments.add(PayFragment.newInstance("2"));
        // Pages come from the list and titles from this array, indexed by the same position, so
        // the array needs at least as many entries as there are fragments (two here).
        comboTitles = getActivity().getResources().getStringArray(R.array.combo_text);
        pagerAdapter = new ComboPagerAdapter(getChildFragmentManager());
        mVpComboBottom.setAdapter(pagerAdapter);
        // Linked after setAdapter so the tab layout can read the page count and titles from the
        // adapter.
        mTlComboTop.setViewPager(mVpComboBottom);
        mVpComboBottom.setCurrentItem(0);

    }

    /**
     * Serves pages straight from the outer fragments list and titles from comboTitles; it keeps no
     * state of its own beyond the fragment manager passed in.
     */
    private class ComboPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ComboPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 546)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 546)).intValue();
            }
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 547)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 547);
            }
            return comboTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 548)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 548);
            }
            return fragments.get(position);
        }
    }
}
