/*
 * Binds PoiAroundSearchActivity's four annotated views by id. The one-argument constructor
 * searches the window's decor view. Each lookup is required and throws if the id is missing or the
 * view has another type. unbind nulls the fields and throws IllegalStateException on a second
 * call. No click listeners are installed here; the activity sets its own.
 */
package com.ralnoren.khbnew.ui.message_all.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class PoiAroundSearchActivity_ViewBinding implements Unbinder {
  private PoiAroundSearchActivity target;

  @UiThread
  public PoiAroundSearchActivity_ViewBinding(PoiAroundSearchActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiAroundSearchActivity_ViewBinding(PoiAroundSearchActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'headerView'", HeaderView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'mapview'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mIMCamera, "field 'recyclerView'", RecyclerView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.group_member_bar, "field 'ivCenter'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoiAroundSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mapview = null;
    target.recyclerView = null;
    target.ivCenter = null;
  }
}
