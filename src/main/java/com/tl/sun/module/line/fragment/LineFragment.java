/*
 * Titled fragment that shows two LineListFragment pages, created with arguments "1" and "2", in a
 * ViewPager linked to a SlidingTabLayout. initView rebuilds the page list and attaches an adapter
 * that reads pages from that list and titles from the line_txt array. It then links the tabs and
 * picks the starting page from UserModel.
 */
package com.tl.sun.module.line.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.UserModel;

import java.util.ArrayList;

public class LineFragment extends BaseTitleFragment {
    /**
     * Page list shared with LinePagerAdapter; its order fixes each page's tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindArray(R.array.line_txt)
    String[] mLines;
    @BindView(R.id.tl_line_top)
    SlidingTabLayout mTlLineTop;
    @BindView(R.id.vp_line_bottom)
    ViewPager mVpLineBottom;

    private final class LinePagerAdapter extends FragmentPagerAdapter {
        public LinePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return LineFragment.this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            // Title i is read straight from line_txt, so the array needs at least as many entries
            // as fragments, or this throws ArrayIndexOutOfBoundsException.
            return LineFragment.this.mLines[i];
        }

        @Override
        public final android.support.v4.app.Fragment getItem(int i) {
            return LineFragment.this.fragments.get(i);
        }
    }

    public static LineFragment newInstance() {
        Bundle bundle = new Bundle();
        LineFragment fragment = new LineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle("线路选择");
        // Cleared first so a repeated initView does not append a second pair of pages.
        this.fragments.clear();
        this.fragments.add(LineListFragment.newInstance("1"));
        this.fragments.add(LineListFragment.newInstance("2"));
        LinePagerAdapter adapter = new LinePagerAdapter(getChildFragmentManager());
        this.mVpLineBottom.setAdapter(adapter);
        // The tabs take their pages and titles from the pager's adapter, so the adapter must be
        // set before this call.
        this.mTlLineTop.setViewPager(this.mVpLineBottom);
        // A line VIP value other than 10 is used directly as the page index. With 10 the VIP type
        // decides: type 1 opens page 1 and anything else opens page 0.
        if (UserModel.getInstance().getLineVip() != 10) {
            this.mVpLineBottom.setCurrentItem(UserModel.getInstance().getLineVip());
        } else if (UserModel.getInstance().getVipType() == 1) {
            this.mVpLineBottom.setCurrentItem(1);
        } else {
            this.mVpLineBottom.setCurrentItem(0);
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_line;
    }
}
