/*
 * Binds the title text, back row and terminal list of TerminalActivity's layout onto its fields,
 * and routes clicks on the back row to the activity's onClick. bind looks up each view by id as
 * required and casts it to the field's type. unbind clears the same three fields. Both bind and
 * the click handler first check for an installed redirect and, if PatchProxy supports the call,
 * hand the call to PatchProxy instead of running their own body.
 */
package com.tl.sun.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class TerminalActivity$$ViewBinder<T extends com.tl.sun.ui.activity.TerminalActivity>
  implements ButterKnife.ViewBinder<T>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // With a redirect installed and supported, PatchProxy runs the binding and returns early, so
    // none of the fields below are set here.
    if ((changeQuickRedirect != null) && (PatchProxy.isSupport(new Object[] { finder, target, source }, this, changeQuickRedirect, false, 255))) {
      PatchProxy.accessDispatchVoid(new Object[] { finder, target, source }, this, changeQuickRedirect, false, 255);
      return;
    }
    // The found view is kept in a local so the cast field and the click listener attach to the
    // same object.
    View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View clickedView)
      {
        if ((changeQuickRedirect != null) && (PatchProxy.isSupport(new Object[] { clickedView }, this, changeQuickRedirect, false, 101)))
        {
          PatchProxy.accessDispatchVoid(new Object[] { clickedView }, this, changeQuickRedirect, false, 101);
          return;
        }
        target.onClick();
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mRvTerminal = finder.castView(finder.findRequiredView(source, R.id.rv_terminal, "field 'mRvTerminal'"), R.id.rv_terminal, "field 'mRvTerminal'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the back row view.
   */
  public void unbind(T target)
  {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRvTerminal = null;
  }
}
