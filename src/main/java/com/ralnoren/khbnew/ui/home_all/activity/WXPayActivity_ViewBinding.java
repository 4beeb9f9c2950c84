/*
 * Wires the tv_sure view of WXPayActivity to its onClickView method and removes that listener on
 * unbind.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class WXPayActivity_ViewBinding implements Unbinder {
  private WXPayActivity target;

  private View view7f0a00c0;

  @UiThread
  public WXPayActivity_ViewBinding(WXPayActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayActivity_ViewBinding(final WXPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
