/*
 * Connects AboutActivity's views to its fields and click handler. bind looks up each required view
 * by id in source through the Finder, casts five of them into the target's TextView fields, and
 * gives four clickable rows a debounced listener that forwards to target.onViewClicked. unbind
 * clears only the five TextView fields, so the listeners stay on their views. bind needs the
 * activity's layout in place first, because every lookup is required.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tl.sun.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to store
    // it or attach its listener.
    View view;
    // The quoted description names the field or method in the error that findRequiredView raises
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'mTvAboutVersion'");
    target.mTvAboutVersion = finder.castView(view, R.id.tv_about_version, "field 'mTvAboutVersion'");
    view = finder.findRequiredView(source, R.id.tv_about_qq, "field 'mTvAboutQq'");
    target.mTvAboutQq = finder.castView(view, R.id.tv_about_qq, "field 'mTvAboutQq'");
    view = finder.findRequiredView(source, R.id.tv_about_wechat, "field 'mTvAboutWechat'");
    target.mTvAboutWechat = finder.castView(view, R.id.tv_about_wechat, "field 'mTvAboutWechat'");
    view = finder.findRequiredView(source, R.id.tv_about_phone, "field 'mTvAboutPhone'");
    target.mTvAboutPhone = finder.castView(view, R.id.tv_about_phone, "field 'mTvAboutPhone'");
    // The back row and the three contact rows are looked up only to attach listeners, so no field
    // holds them.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeated taps before doClick runs, so one tap yields
    // one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only stored fields are nulled here; the click listeners are never removed.
   */
  @Override
  public void unbind(T target) {
    target.mTvGenericTitle = null;
    target.mTvAboutVersion = null;
    target.mTvAboutQq = null;
    target.mTvAboutWechat = null;
    target.mTvAboutPhone = null;
  }
}
