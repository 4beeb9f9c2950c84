/*
 * Assigns the four annotated view fields of AppMenuFragment from a root view, and clears them
 * again on unbind.
 */
package com.ralnoren.khbnew.ui.szr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AppMenuFragment_ViewBinding implements Unbinder {
  private AppMenuFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent or the
   * view has another type. The quoted string names the field in that error.
   */
  public AppMenuFragment_ViewBinding(AppMenuFragment target, View source) {
    this.target = target;

    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_money_youhui, "field 'tvNet'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.handset_txt, "field 'mHeaderView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rb_http, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppMenuFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNet = null;
    target.mHeaderView = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
