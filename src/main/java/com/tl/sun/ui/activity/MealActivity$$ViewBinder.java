/*
 * Connects the views of the package-remaining screen to the fields of a MealActivity, and sends
 * taps on the back area to its onClick(). bind() finds each view by id in the given source through
 * the Finder, casts it to the field's type and assigns it. unbind() clears the same six fields.
 * When a Robust redirect is installed and accepts the call, the patched code replaces the whole of
 * bind().
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class MealActivity$$ViewBinder<T extends MealActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If a patch accepts this call, only the patched code runs, and none of the fields below
        // are assigned by this body.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 323)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 323);
        } else {
            // findRequiredView fails with the quoted description if the layout has no view with
            // this id. A missing or renamed view therefore shows up at bind time, not later as a
            // null field.
            View view = finder.findRequiredView(source, R.id.rl_generic_back, "field \'mRlGenericBack\' and method \'onClick\'");
            target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field \'mRlGenericBack\'");
            // The debouncing listener drops a click that arrives while an earlier one is still
            // being handled. A fast double tap on the back area therefore calls onClick() once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 302)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 302);
                    } else {
                        target.onClick();
                    }
                }
            });
            // These four text views get no listener; they are only looked up, cast and stored.
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source,
                    R.id.tv_generic_title, "field \'mTvGenericTitle\'"), R.id.tv_generic_title, "field \'mTvGenericTitle\'");
            target.mTvMealTime = finder.castView(finder.findRequiredView(source,
                    R.id.tv_meal_time, "field \'mTvMealTime\'"), R.id.tv_meal_time, "field \'mTvMealTime\'");
            target.mTvMealStart = finder.castView(finder.findRequiredView(source,
                    R.id.tv_meal_start, "field \'mTvMealStart\'"), R.id.tv_meal_start, "field \'mTvMealStart\'");
            target.mTvMealEnd = finder.castView(finder.findRequiredView(source,
                    R.id.tv_meal_end, "field \'mTvMealEnd\'"), R.id.tv_meal_end, "field \'mTvMealEnd\'");
            target.mTvMealResidue = finder.castView(finder.findRequiredView(source,
                    R.id.tv_meal_residue, "field \'mTvMealResidue\'"), R.id.tv_meal_residue, "field \'mTvMealResidue\'");
        }
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind() assigned, so the activity stops holding references to its
        // views.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTvMealTime = null;
        target.mTvMealStart = null;
        target.mTvMealEnd = null;
        target.mTvMealResidue = null;
    }
}
