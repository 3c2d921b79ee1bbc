/*
 * Shows the advanced-mode screen: a titled header, a sliding tab strip, and a pager holding three
 * child fragments created with "ip", "collection" and "record". onCreateView inflates the layout
 * once, binds views through ButterKnife and runs initView. initView builds the fragment list,
 * reads tab titles from resources and connects the adapter and tab strip to the pager. A scroll
 * listener then switches the header's right-side icons and click action by page, and the back area
 * finishes the host activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.sun.R;
import com.tl.sun.event.ModelTabEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.ui.fragment.model.CollectModelFragment;
import com.tl.sun.ui.fragment.model.IPModelFragment;
import com.tl.sun.ui.fragment.model.UseModelFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SeniorModelFragment extends Fragment  {

    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tl_model_top)
    SlidingTabLayout mTlModelTop;
    @Bind(R.id.vp_model_bottom)
    ViewPager mVpModelBottom;
    @Bind(R.id.iv_generic_right_one)
    ImageView mIvGenericRightOne;
    @Bind(R.id.iv_generic_right_two)
    ImageView mIvGenericRightTwo;
    @Bind(R.id.rl_generic_right)
    RelativeLayout mRlGenericRight;
    private View rootView;
    /**
     * Filled once by initView. The adapter reads its count and items from this list, so list order
     * sets tab order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle, so the resource array must have at least as many
     * entries as there are fragments.
     */
    private String[] tabTitles;
    private ModelPagerAdapter pagerAdapter;
    private int pageIndex = 0;

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused; detach it from a previous parent first
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model, container, false);
            ButterKnife.bind(SeniorModelFragment.this, rootView);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        mTvGenericTitle.setText("高级模式");
        mRlGenericRight.setVisibility(View.VISIBLE);
        mIvGenericRightOne.setVisibility(View.VISIBLE);
        fragments.add(IPModelFragment.newInstance("ip"));
        fragments.add(CollectModelFragment.newInstance("collection"));
        fragments.add(UseModelFragment.newInstance("record"));
        // Reads the titles through the host activity, so this only works while the fragment is
        // attached, as it is when called from onCreateView.
        tabTitles = getActivity().getResources().getStringArray(R.array.line_select_two);
        pagerAdapter = new ModelPagerAdapter(getChildFragmentManager());
        mVpModelBottom.setAdapter(pagerAdapter);
        // The adapter is set first because the tab strip builds its tabs from the pager's adapter
        // and its titles.
        mTlModelTop.setViewPager(mVpModelBottom);
        mVpModelBottom.setCurrentItem(0);
        mVpModelBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly while dragging, with position being the page at
                // the left edge, so the click listener is replaced on every call. For example,
                // dragging from page 0 to page 1 reports position 0 until page 1 settles, which
                // keeps the page 0 setup until then.
                if (position == 1) {
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.GONE);
                    // On the collection page, the right area opens the collect dialog with
                    // argument "2".
                    mRlGenericRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIHelper.showCollectDialog(getActivity(), "2");
                        }
                    });
                } else if (position == 0) {
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.VISIBLE);
                    // On the ip page, the right area posts ModelTabEvent("1") on the default
                    // EventBus for any registered subscriber.
                    mRlGenericRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new ModelTabEvent("1"));
                        }
                    });
                } else {
                    // Any other position, here the record page, hides both icons and leaves
                    // whichever click listener was set last on the right area.
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.rl_generic_back)
    public void onViewClicked() {
        // Reached through the binder's debounced listener on rl_generic_back. It closes the whole
        // host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // rootView is kept after this, so a later onCreateView reuses it and does not run initView
        // again.
        super.onDestroyView();
    }

    private class ModelPagerAdapter extends FragmentPagerAdapter {
        public ModelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances. FragmentPagerAdapter asks for an item only when its
            // manager holds no fragment for that position yet.
            return fragments.get(position);
        }
    }
}
