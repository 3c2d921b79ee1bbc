/*
 * Shows a package-purchase screen with a sliding tab strip over a pager of two PackageFragment
 * pages, titled from the combo_text string array. Each time the fragment becomes visible to the
 * user, it sends an account check whose token is a hash of the session id. The fragment listens on
 * the default EventBus from onCreate until onDestroy. An AddressInfo event with address "pay" sets
 * payPending, and the next onResume shows the pay-result dialog once and clears the flag.
 */
package com.tl.sun.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.sun.R;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.service.AccountCheckApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.MDUtil;
import com.tl.sun.widget.CustomScrollView;
import com.tl.sun.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function: 套餐支付界面
 */
public class ComboFrament extends BaseTitleFragment implements CustomScrollView.ScrollListener {

	@BindView(R.id.tl_combo_top)
	SlidingTabLayout mTlComboTop;
	@BindView(R.id.vp_combo_bottom)
	ViewPagerForScrollView mVpComboBottom;

	@BindArray(R.array.combo_text)
	String[] mTitles;

	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Written by onMessage and read by onResume, both on the main thread. A payment message that
	 * arrives while another screen is in front therefore shows its dialog only when this fragment
	 * resumes.
	 */
	private boolean payPending = false;//是否收到支付消息,通过eventbus接收

	/**
	 * The arguments bundle is empty, and the pages get their own parameters in initView.
	 */
	public static ComboFrament newInstance() {
		Bundle args = new Bundle();
		ComboFrament fragment = new ComboFrament();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager calls this on each page switch, so the check is sent every time this page is
		// shown, not once.
		if (isVisibleToUser) {
			HashMap<String, String> map = new HashMap<>();
			// The session id is sent only after MDUtil.mdEncrypt, never raw.
			map.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));
			map.put("platform", "android");

			AccountCheckApi.checkAccountEnable(map, new ApiCallback() {
				@Override
				public void onSucc(Object data) {
				}

				@Override
				public void onFail(ApiException apiException) {
				}
			}, ComboFrament.this);
		}
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy keeps events arriving while the fragment
		// is paused behind another screen. That is when the pay message must be caught.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		//收到支付消息后回到界面,展示支付结果的对话框.并复位
		if (payPending) {
			// The flag is cleared before the dialog is shown, so a later resume without a new
			// event shows nothing.
			payPending = false;
			UIHelper.showPayResultDialog(getActivity());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_combo;
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
		setTitle("套餐购买").hideLeftButton();
		// If initView runs again for a recreated view, this keeps the list at two pages instead of
		// appending duplicates.
		fragments.clear();
		fragments.add(PackageFragment.newInstance("1", "senior"));
		fragments.add(PackageFragment.newInstance("2", "super"));

		//设置Tab
		mVpComboBottom.setAdapter(new ComboPagerAdapter(getChildFragmentManager()));
		mTlComboTop.setViewPager(mVpComboBottom);
		mVpComboBottom.setCurrentItem(0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(AddressInfo addressInfo) {
		// Events with any other address are ignored. getAddress() must not be null, since equals
		// is called on it.
		if (addressInfo.getAddress().equals("pay")) {
			payPending = true;
		}
	}


	/**
	 * Reads the outer fragments list and mTitles at the same position, so mTitles needs at least
	 * as many entries as fragments (two).
	 */
	private final class ComboPagerAdapter extends FragmentPagerAdapter {

		ComboPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
