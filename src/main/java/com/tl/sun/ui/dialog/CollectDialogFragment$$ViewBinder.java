/*
 * Looks up the three views CollectDialogFragment uses in the given source and stores them in its
 * fields, and clears those fields again on unbind. bind runs its own body only when
 * changeQuickRedirect is null or PatchProxy.isSupport declines the call. Otherwise the same
 * arguments go to PatchProxy.accessDispatchVoid and no field is set here.
 */
package com.tl.sun.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class CollectDialogFragment$$ViewBinder<T extends CollectDialogFragment> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 409)) {
      // findRequiredView fails with the quoted field description when the id is missing from the
      // layout, and castView then converts the found view to the field's type.
      target.mRlModelCollectAdd = finder.castView(finder.findRequiredView(source, R.id.rl_model_collect_add, "field 'mRlModelCollectAdd'"), R.id.rl_model_collect_add, "field 'mRlModelCollectAdd'");
      target.mRvModelCollect = finder.castView(finder.findRequiredView(source, R.id.rv_model_collect, "field 'mRvModelCollect'"), R.id.rv_model_collect, "field 'mRvModelCollect'");
      target.mTvEdit = finder.castView(finder.findRequiredView(source, R.id.tv_dialog_edit, "field 'mTvEdit'"), R.id.tv_dialog_edit, "field 'mTvEdit'");
    } else {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 409);
    }
  }

  /**
   * Nulls every bound field so the fragment keeps no views after ButterKnife.unbind is called from
   * onDestroyView.
   */
  public void unbind(T target) {
    target.mRlModelCollectAdd = null;
    target.mRvModelCollect = null;
    target.mTvEdit = null;
  }
}
