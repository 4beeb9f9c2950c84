/*
 * Links ActivityZhinengList's annotated fields and its click handler to the views of a layout, and
 * clears those links again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The two-argument constructor finds each view by ID, failing if a
 * required view is missing, and sends clicks on both tab containers to onClickView. unbind may run
 * only once.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityZhinengList_ViewBinding implements Unbinder {
  private ActivityZhinengList target;

  /**
   * The two click-bound tab containers are kept so that unbind can detach their listeners.
   */
  private View view7f0902da;

  private View view7f0902c1;

  public ActivityZhinengList_ViewBinding(ActivityZhinengList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityZhinengList_ViewBinding(final ActivityZhinengList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the ID is not found in source or
    // the view has a different type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvMeetingPlan = Utils.findRequiredViewAsType(source, R.id.tv_meeting_plan, "field 'tvMeetingPlan'", TextView.class);
    target.tvExpandingServices = Utils.findRequiredViewAsType(source, R.id.tv_expanding_services, "field 'tvExpandingServices'", TextView.class);
    target.viewMeetingPlan = Utils.findRequiredView(source, R.id.view_meeting_plan, "field 'viewMeetingPlan'");
    target.viewExpandingServices = Utils.findRequiredView(source, R.id.view_expanding_services, "field 'viewExpandingServices'");
    view = Utils.findRequiredView(source, R.id.ll_meeting_plan, "method 'onClickView'");
    view7f0902da = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a tab
    // reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expanding_services, "method 'onClickView'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityZhinengList target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvMeetingPlan = null;
    target.tvExpandingServices = null;
    target.viewMeetingPlan = null;
    target.viewExpandingServices = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners, which hold target.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
