/*
 * Binds views of the ZhiNengConfListDetailsFragment layout to the fragment's fields and sends
 * clicks on five buttons to its one onViewClicked method. The constructor looks up each required
 * view under the source view and casts it to the field's type. It keeps each clickable view in a
 * private field so that unbind can later detach its listener. unbind clears the fragment's view
 * fields and those listeners. It may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

public class ZhiNengConfListDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ZhiNengConfListDetailsFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view7f0a0222;

  private View view7f0a0284;

  private View view7f0a0249;

  private View view7f0a0203;

  private View view7f0a0226;

  @UiThread
  public ZhiNengConfListDetailsFragment_ViewBinding(final ZhiNengConfListDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
    target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
    target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
    target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class);
    target.niConfInfo = Utils.findRequiredViewAsType(source, R.id.ni_conf_info, "field 'niConfInfo'", NormalItemView.class);
    // The lookup and the cast are done in two steps because the same view is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onViewClicked'");
    target.btnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'btnAddUser'", NormalButton.class);
    view7f0a0222 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled, so quick double taps run doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same method with the clicked view, so the fragment must tell the
        // buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_conf, "field 'btnStartConf' and method 'onViewClicked'");
    target.btnStartConf = Utils.castView(view, R.id.btn_start_conf, "field 'btnStartConf'", NormalButton.class);
    view7f0a0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_conf, "field 'btnDelConf' and method 'onViewClicked'");
    target.btnDelConf = Utils.castView(view, R.id.btn_delete_conf, "field 'btnDelConf'", NormalButton.class);
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
    target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", NormalButton.class);
    view7f0a0226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_erweima gets a listener but no fragment field; view7f0a0203 is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_erweima, "method 'onViewClicked'");
    view7f0a0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a second unbind hits
    // the throw instead of nulling things twice.
    ZhiNengConfListDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the bound views.
    target.headerView = null;
    target.niTime = null;
    target.niTitle = null;
    target.niId = null;
    target.niTimeLong = null;
    target.niConfInfo = null;
    target.btnAddUser = null;
    target.btnStartConf = null;
    target.btnDelConf = null;
    target.btnLive = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0284.setOnClickListener(null);
    view7f0a0284 = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;
  }
}
