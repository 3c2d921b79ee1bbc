/*
 * Connects the views of an inflated layout to the fields and click handler of a UseModelFragment.
 * bind looks up each id through the Finder on source, casts it to the field's declared type and
 * stores it on the target. Eleven of the views also get a debounced click listener, and each of
 * those calls the same target.onViewClicked, which tells them apart by view id. unbind nulls the
 * twenty-three view fields that bind assigned, so bind must run before any of them is read, and
 * they stay null after unbind until the next bind.
 */
package com.tl.sun.ui.fragment.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * Typed on T extends UseModelFragment, so an instance of a subclass can be bound with the same
 * field set, and the listeners can call target methods without a cast.
 */
public class UseModelFragment$$ViewBinder<T extends UseModelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * While this stays null, bind runs its own body. Once a redirect is set and accepts the call,
     * bind is forwarded instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every lookup uses findRequiredView, which fails with the quoted field or method description
     * when the id is absent. A layout missing any of these ids therefore stops binding with an
     * error instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // When a redirect is installed and accepts these three arguments, the whole binding is
        // delegated to it and none of the lookups or listeners below are set up.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 562)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 562);

        }else {
            // One local is reused for every lookup in turn, so each listener has to be attached
            // right after its own lookup and before view is reassigned.
            View view;
            view = finder.findRequiredView(source, R.id.tv_model_use, "field 'mTvModelUse' and method 'onViewClicked'");
            target.mTvModelUse = finder.castView(view, R.id.tv_model_use, "field 'mTvModelUse'");
            // The debouncing base class ignores a click that arrives before the previous click's
            // dispatch has finished on the main thread. A quick double tap on the header therefore
            // does not open and close the panel in one go.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    // Each listener has its own redirect field, checked before the click reaches
                    // the target.
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 625)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 625);

                    }else {
                        // The target receives the clicked view and switches on its id, so one
                        // method serves every listener in this binder.
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Same field-plus-listener pattern for the expiry header, which onViewClicked uses to
            // toggle mRlIpTime.
            view = finder.findRequiredView(source, R.id.tv_model_time, "field 'mTvModelTime' and method 'onViewClicked'");
            target.mTvModelTime = finder.castView(view, R.id.tv_model_time, "field 'mTvModelTime'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 704)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 704);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Same pattern for the city header, which onViewClicked uses to toggle mLlIpAddress.
            view = finder.findRequiredView(source, R.id.tv_model_address, "field 'mTvModelAddress' and method 'onViewClicked'");
            target.mTvModelAddress = finder.castView(view, R.id.tv_model_address, "field 'mTvModelAddress'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 658)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 658);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // From here down to mSvIpList the views are field-only: each is looked up and cast,
            // but no listener is attached.
            view = finder.findRequiredView(source, R.id.rv_ip_list, "field 'mRvIpList'");
            target.mRvIpList = finder.castView(view, R.id.rv_ip_list, "field 'mRvIpList'");
            view = finder.findRequiredView(source, R.id.rv_ipuse_list, "field 'mRvIpuseList'");
            target.mRvIpuseList = finder.castView(view, R.id.rv_ipuse_list, "field 'mRvIpuseList'");
            view = finder.findRequiredView(source, R.id.rl_ip_use, "field 'mRlIpUse'");
            target.mRlIpUse = finder.castView(view, R.id.rl_ip_use, "field 'mRlIpUse'");
            view = finder.findRequiredView(source, R.id.ll_ip_top, "field 'mLlIpTop'");
            target.mLlIpTop = finder.castView(view, R.id.ll_ip_top, "field 'mLlIpTop'");
            view = finder.findRequiredView(source, R.id.rv_time_list, "field 'mRvTimeList'");
            target.mRvTimeList = finder.castView(view, R.id.rv_time_list, "field 'mRvTimeList'");
            view = finder.findRequiredView(source, R.id.rl_ip_time, "field 'mRlIpTime'");
            target.mRlIpTime = finder.castView(view, R.id.rl_ip_time, "field 'mRlIpTime'");
            view = finder.findRequiredView(source, R.id.ll_ip_address, "field 'mLlIpAddress'");
            target.mLlIpAddress = finder.castView(view, R.id.ll_ip_address, "field 'mLlIpAddress'");
            view = finder.findRequiredView(source, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
            target.mTvAddressUnspecified = finder.castView(view, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
            view = finder.findRequiredView(source, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
            target.mIvAddressUnspecified = finder.castView(view, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
            view = finder.findRequiredView(source, R.id.tv_address_specify, "field 'mTvAddressSpecify'");
            target.mTvAddressSpecify = finder.castView(view, R.id.tv_address_specify, "field 'mTvAddressSpecify'");
            view = finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'");
            target.mRvAddressList = finder.castView(view, R.id.rv_address_list, "field 'mRvAddressList'");
            view = finder.findRequiredView(source, R.id.iv_address_add, "field 'mIvAddressAdd'");
            target.mIvAddressAdd = finder.castView(view, R.id.iv_address_add, "field 'mIvAddressAdd'");
            view = finder.findRequiredView(source, R.id.ll_address_city, "field 'mLlAddressCity'");
            target.mLlAddressCity = finder.castView(view, R.id.ll_address_city, "field 'mLlAddressCity'");
            view = finder.findRequiredView(source, R.id.rv_shield_list, "field 'mRvShieldList'");
            target.mRvShieldList = finder.castView(view, R.id.rv_shield_list, "field 'mRvShieldList'");
            view = finder.findRequiredView(source, R.id.iv_shield_add, "field 'mIvShieldAdd'");
            target.mIvShieldAdd = finder.castView(view, R.id.iv_shield_add, "field 'mIvShieldAdd'");
            view = finder.findRequiredView(source, R.id.ll_shield_city, "field 'mLlShieldCity'");
            target.mLlShieldCity = finder.castView(view, R.id.ll_shield_city, "field 'mLlShieldCity'");
            view = finder.findRequiredView(source, R.id.iv_address_specify, "field 'mIvAddressSpecify'");
            target.mIvAddressSpecify = finder.castView(view, R.id.iv_address_specify, "field 'mIvAddressSpecify'");
            view = finder.findRequiredView(source, R.id.tv_address_screen, "field 'mTvAddressScreen'");
            target.mTvAddressScreen = finder.castView(view, R.id.tv_address_screen, "field 'mTvAddressScreen'");
            view = finder.findRequiredView(source, R.id.iv_address_screen, "field 'mIvAddressScreen'");
            target.mIvAddressScreen = finder.castView(view, R.id.iv_address_screen, "field 'mIvAddressScreen'");
            // castView casts to the field's type. If the element with this id is not a SpringView,
            // binding fails here instead of later in initIpList.
            view = finder.findRequiredView(source, R.id.sv_ip_list, "field 'mSvIpList'");
            target.mSvIpList = finder.castView(view, R.id.sv_ip_list, "field 'mSvIpList'");
            // From here the views are listener-only. The description names just the method, and no
            // field is stored, so the fragment keeps no reference to these views.
            view = finder.findRequiredView(source, R.id.iv_use_bottom, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 663)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 663);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // In onViewClicked this id only closes the expiry panel, whatever state it is in.
            view = finder.findRequiredView(source, R.id.iv_time_bottom, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 619)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 619);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // In onViewClicked this id only closes the city panel.
            view = finder.findRequiredView(source, R.id.iv_address_bottom, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 671)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 671);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Routed to the case that opens the address dialog with type "1".
            view = finder.findRequiredView(source, R.id.rl_address_add, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 611)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 611);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Routed to the case that opens the address dialog with type "2".
            view = finder.findRequiredView(source, R.id.rl_shield_add, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 599)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 599);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Routed to the case that selects city mode "0" and reloads.
            view = finder.findRequiredView(source, R.id.rl_address_unspecified, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 603)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 603);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Routed to the case that selects city mode "1" and reloads.
            view = finder.findRequiredView(source, R.id.rl_address_specify, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 620)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 620);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
            // Routed to the case that selects city mode "2" and reloads.
            view = finder.findRequiredView(source, R.id.rl_address_screen, "method 'onViewClicked'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 664)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 664);

                    }else {
                        target.onViewClicked(clickedView);
                    }
                }
            });
        }
    }

    /**
     * Clears exactly the fields bind assigned, in the same order. The listener-only views were
     * never stored, so there is nothing to clear for them.
     */
    @Override
    public void unbind(T target) {
        target.mTvModelUse = null;
        target.mTvModelTime = null;
        target.mTvModelAddress = null;
        target.mRvIpList = null;
        target.mRvIpuseList = null;
        target.mRlIpUse = null;
        target.mLlIpTop = null;
        target.mRvTimeList = null;
        target.mRlIpTime = null;
        target.mLlIpAddress = null;
        target.mTvAddressUnspecified = null;
        target.mIvAddressUnspecified = null;
        target.mTvAddressSpecify = null;
        target.mRvAddressList = null;
        target.mIvAddressAdd = null;
        target.mLlAddressCity = null;
        target.mRvShieldList = null;
        target.mIvShieldAdd = null;
        target.mLlShieldCity = null;
        target.mIvAddressSpecify = null;
        target.mTvAddressScreen = null;
        target.mIvAddressScreen = null;
        target.mSvIpList = null;
    }
}
