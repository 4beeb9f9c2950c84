/*
 * Generated view binding that looks up the fragment's four views by id in the inflated root and
 * writes them into its package-private fields. unbind clears those fields again and may run only
 * once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeAppFragment_ViewBinding implements Unbinder {
  private HomeAppFragment target;

  public HomeAppFragment_ViewBinding(HomeAppFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvNet'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'mHeaderView'", HeaderView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recording_tips, "field 'recyclerView1'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeAppFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNet = null;
    target.mHeaderView = null;
    target.recyclerView1 = null;
    target.mRefreshLayout = null;
  }
}
