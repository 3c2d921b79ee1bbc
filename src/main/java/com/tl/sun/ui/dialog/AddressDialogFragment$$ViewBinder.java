/*
 * Binds the dialog's two RecyclerView fields and its cancel and submit buttons from an inflated
 * view, and routes both button clicks to the fragment's onViewClicked. unbind clears the two list
 * fields so the fragment stops referring to those views.
 */
package com.tl.sun.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class AddressDialogFragment$$ViewBinder<T extends AddressDialogFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * When set and it reports support for a method, that method hands its arguments to the
	 * redirect and returns without running its own body; each anonymous listener below repeats
	 * this pattern with its own static field.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 438)) {
			PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 438);
			return;
		}
		View view;
		// findRequiredView fails with the given description when the id is missing, so the
		// inflated layout must contain all four ids used here.
		view = finder.findRequiredView(source, R.id.rv_province_list, "field 'mRvProvinceList'");
		target.mRvProvinceList = finder.<RecyclerView>castView(view, R.id.rv_province_list, "field 'mRvProvinceList'");
		view = finder.findRequiredView(source, R.id.rv_city_list, "field 'mRvCityList'");
		target.mRvCityList = finder.<RecyclerView>castView(view, R.id.rv_city_list, "field 'mRvCityList'");
		view = finder.findRequiredView(source, R.id.tv_address_cacnel, "method 'onViewClicked'");
		// The debouncing listener drops rapid repeated taps; both buttons share one target method,
		// which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {

				if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 487)) {
					PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 487);
					return;
				}
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_address_submit, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {

				if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 460)) {
					PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 460);
					return;
				}
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the two fields are cleared; the click listeners stay attached to the views.
		target.mRvProvinceList = null;
		target.mRvCityList = null;
	}
}
