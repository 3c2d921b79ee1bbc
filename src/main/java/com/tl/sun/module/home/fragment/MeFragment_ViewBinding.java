/*
 * Connects MeFragment to its layout. The constructor looks up each required view by id, stores ten
 * of them in the fragment's fields, and gives sixteen views a click listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners and
 * clear the fragment's fields. After that, the fragment's null checks skip view updates from late
 * callbacks. Construction must come before any use of those fields, and unbind can run only once
 * per instance.
 */
package com.tl.sun.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * One reference per clickable view, kept so unbind can remove its listener. Two of these views
     * are also stored in fragment fields.
     */
    private View viewMessage;
    private View viewModify;
    private View viewVipStatus;
    private View viewEquipment;
    private View viewBuy;
    private View viewUse;
    private View viewDiscount;
    private View viewAbout;
    private View viewOut;
    private View viewAd;
    private View viewClose;
    private View viewUpdata;
    private View viewSwitch;
    private View viewFeedback;
    private View viewAboutQq;
    private View viewVerified;

    /**
     * Each lookup throws if the id is missing from the layout, and the message names the field or
     * method. A renamed or deleted view therefore fails at bind time rather than later, as a null
     * field.
     */
    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused holder for each view that gets a listener, and for the two that are also cast
        // into a field.
        View view;
        target.mIvMeMessage = Utils.findRequiredViewAsType(source, R.id.iv_me_message, "field 'mIvMeMessage'", ImageView.class);
        target.mRlMeTitle = Utils.findRequiredViewAsType(source, R.id.rl_me_title, "field 'mRlMeTitle'", RelativeLayout.class);
        target.mIvMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'mIvMeHead'", ImageView.class);
        target.mTvMeTime = Utils.findRequiredViewAsType(source, R.id.tv_me_time, "field 'mTvMeTime'", TextView.class);
        target.mIvMeStatus = Utils.findRequiredViewAsType(source, R.id.iv_me_status, "field 'mIvMeStatus'", ImageView.class);
        target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
        // The VIP status text is both a field and a click target. The view is found once, cast for
        // the field, kept for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_me_vip_status, "field 'mTvMeVipStatus' and method 'onViewClicked'");
        target.mTvMeVipStatus = Utils.castView(view, R.id.tv_me_vip_status, "field 'mTvMeVipStatus'", TextView.class);
        viewVipStatus = view;
        // The library's debouncing listener drops a repeat click that arrives before the previous
        // one is released. It then calls the single handler with the clicked view, whose id
        // selects the switch branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the ad container, which the fragment shows and hides and which also
        // takes taps.
        view = Utils.findRequiredView(source, R.id.rl_me_ad, "field 'mRlMeAd' and method 'onViewClicked'");
        target.mRlMeAd = Utils.castView(view, R.id.rl_me_ad, "field 'mRlMeAd'", RelativeLayout.class);
        viewAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings with no listener; the fragment only reads or changes these views.
        target.mIvMeAd = Utils.findRequiredViewAsType(source, R.id.iv_me_ad, "field 'mIvMeAd'", ImageView.class);
        target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
        // From here on the views are click targets only. They are held here for unbind and are not
        // copied to fragment fields.
        view = Utils.findRequiredView(source, R.id.rl_me_message, "method 'onViewClicked'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_modify, "method 'onViewClicked'");
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_equipment, "method 'onViewClicked'");
        viewEquipment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_buy, "method 'onViewClicked'");
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_use, "method 'onViewClicked'");
        viewUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_discount, "method 'onViewClicked'");
        viewDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_out, "method 'onViewClicked'");
        viewOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_updata, "method 'onViewClicked'");
        viewUpdata = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_switch, "method 'onViewClicked'");
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_qq, "method 'onViewClicked'");
        viewAboutQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_verified, "method 'onViewClicked'");
        viewVerified = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call this only once the views are no longer used; a second call throws because target has
     * already been cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment fields is what lets the null checks in the fragment's network
        // callbacks skip view updates once the view is gone.
        target.mIvMeMessage = null;
        target.mRlMeTitle = null;
        target.mIvMeHead = null;
        target.mTvMeTime = null;
        target.mIvMeStatus = null;
        target.mTvMeName = null;
        target.mTvMeVipStatus = null;
        target.mRlMeAd = null;
        target.mIvMeAd = null;
        target.mIvUpdate = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // listeners that call back into the fragment.
        viewVipStatus.setOnClickListener(null);
        viewVipStatus = null;
        viewAd.setOnClickListener(null);
        viewAd = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
        viewEquipment.setOnClickListener(null);
        viewEquipment = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewUse.setOnClickListener(null);
        viewUse = null;
        viewDiscount.setOnClickListener(null);
        viewDiscount = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewOut.setOnClickListener(null);
        viewOut = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewUpdata.setOnClickListener(null);
        viewUpdata = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAboutQq.setOnClickListener(null);
        viewAboutQq = null;
        viewVerified.setOnClickListener(null);
        viewVerified = null;

        // Cleared last; this null value is the already-unbound marker checked at the top of the
        // method.
        this.target = null;
    }
}
