/*
 * Binds LineListFragment's two RecyclerViews and five left-side rows, each row with a companion
 * View and a type TextView. Clicks on the five rows and on the random-line view go to the
 * fragment's onViewClicked. The constructor binds the rows in order and keeps a private reference
 * to every view that gets a listener. unbind nulls all seventeen target fields, detaches the six
 * listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.tl.sun.module.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class LineListFragment_ViewBinding<T extends LineListFragment> implements Unbinder {
    protected T target;
    /**
     * Views carrying click listeners, kept only so unbind can detach each one.
     */
    private View viewRlLeftOne;
    private View viewRlLeftTwo;
    private View viewRlLeftThree;
    private View viewRlLeftFour;
    private View viewRlLeftFive;
    private View viewTvLineRandom;

    @UiThread
    public LineListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of another class fails here with the quoted field description,
        // before any listener is attached.
        target.mRvLineList = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'mRvLineList'", RecyclerView.class);
        target.mRvLineListCity = Utils.findRequiredViewAsType(source, R.id.rv_line_list_city, "field 'mRvLineListCity'", RecyclerView.class);
        View view;
        // Each row is found once, cast into its target field and also kept here, since that same
        // view gets the listener unbind later removes.
        view = Utils.findRequiredView(source, R.id.rl_left_one, "field 'mRlLeftOne' and method 'onViewClicked'");
        target.mRlLeftOne = Utils.castView(view, R.id.rl_left_one, "field 'mRlLeftOne'", RelativeLayout.class);
        this.viewRlLeftOne = view;
        // The listener captures the final target and passes the clicked View, so onViewClicked
        // must tell the six sources apart by id. The debouncing base ignores clicks that come too
        // quickly after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Bound as a plain View with no cast.
        target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
        target.mTvTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'mTvTypeOne'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_left_two, "field 'mRlLeftTwo' and method 'onViewClicked'");
        target.mRlLeftTwo = Utils.castView(view, R.id.rl_left_two, "field 'mRlLeftTwo'", RelativeLayout.class);
        this.viewRlLeftTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        
        target.mViewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'mViewTwo'");
        target.mTvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'mTvTypeTwo'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_left_three, "field 'mRlLeftThree' and method 'onViewClicked'");
        target.mRlLeftThree = Utils.castView(view, R.id.rl_left_three, "field 'mRlLeftThree'", RelativeLayout.class);
        this.viewRlLeftThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        
        target.mViewThree = Utils.findRequiredView(source, R.id.view_three, "field 'mViewThree'");
        target.mTvTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'mTvTypeThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left_four, "field 'mRlLeftFour' and method 'onViewClicked'");
        target.mRlLeftFour = Utils.castView(view, R.id.rl_left_four, "field 'mRlLeftFour'", RelativeLayout.class);
        this.viewRlLeftFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        
        target.mViewFour = Utils.findRequiredView(source, R.id.view_four, "field 'mViewFour'");
        target.mTvTypeFour = Utils.findRequiredViewAsType(source, R.id.tv_type_four, "field 'mTvTypeFour'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.rl_left_five, "field 'mRlLeftFive' and method 'onViewClicked'");
        target.mRlLeftFive = Utils.castView(view, R.id.rl_left_five, "field 'mRlLeftFive'", RelativeLayout.class);
        this.viewRlLeftFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        
        target.mViewFive = Utils.findRequiredView(source, R.id.view_five, "field 'mViewFive'");
        target.mTvTypeFive = Utils.findRequiredViewAsType(source, R.id.tv_type_five, "field 'mTvTypeFive'", TextView.class);
        // The random-line view only gets a listener; no target field receives it, so unbind just
        // detaches its listener.
        view = Utils.findRequiredView(source, R.id.tv_line_random, "method 'onViewClicked'");
        this.viewTvLineRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared. A second unbind fails loudly instead
        // of dereferencing the nulled view references below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRvLineList = null;
            target.mRvLineListCity = null;
            target.mRlLeftOne = null;
            target.mViewOne = null;
            target.mTvTypeOne = null;
            target.mRlLeftTwo = null;
            target.mViewTwo = null;
            target.mTvTypeTwo = null;
            target.mRlLeftThree = null;
            target.mViewThree = null;
            target.mTvTypeThree = null;
            target.mRlLeftFour = null;
            target.mViewFour = null;
            target.mTvTypeFour = null;
            target.mRlLeftFive = null;
            target.mViewFive = null;
            target.mTvTypeFive = null;
            // Each listener holds the fragment through its captured target, so listeners are
            // detached before the references go. A view outliving the fragment would otherwise
            // keep it reachable.
            this.viewRlLeftOne.setOnClickListener(null);
            this.viewRlLeftOne = null;
            this.viewRlLeftTwo.setOnClickListener(null);
            this.viewRlLeftTwo = null;
            this.viewRlLeftThree.setOnClickListener(null);
            this.viewRlLeftThree = null;
            this.viewRlLeftFour.setOnClickListener(null);
            this.viewRlLeftFour = null;
            this.viewRlLeftFive.setOnClickListener(null);
            this.viewRlLeftFive = null;
            this.viewTvLineRandom.setOnClickListener(null);
            this.viewTvLineRandom = null;
            // Cleared last; any later unbind then hits the null check above.
            this.target = null;
        }
    }
}
