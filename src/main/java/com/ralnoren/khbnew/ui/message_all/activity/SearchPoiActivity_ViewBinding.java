/*
 * Finds the place search page's header and result list by id, stores them in the activity's
 * fields, and clears them on unbind.
 */
package com.ralnoren.khbnew.ui.message_all.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the header and result list of the place search page.
 */
public class SearchPoiActivity_ViewBinding implements Unbinder {
  private SearchPoiActivity target;

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // Looks up from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mIMCamera, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchPoiActivity target = this.target;
    // A second unbind throws; the first drops the activity before clearing its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
  }
}
