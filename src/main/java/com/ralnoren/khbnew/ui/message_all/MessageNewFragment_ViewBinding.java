/*
 * Connects MessageNewFragment's annotated fields to views looked up by id in the inflated root.
 * Clicks on the two tab labels are routed to onClickView through debouncing listeners. Every
 * lookup is required: a missing id or a view of the wrong type throws at bind time, and the
 * message names the quoted field. unbind clears the fields and detaches the listeners. A second
 * call throws IllegalStateException because target is nulled on the first.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MessageNewFragment_ViewBinding implements Unbinder {
  private MessageNewFragment target;

  /**
   * Held only so unbind can remove the click listeners it installs below.
   */
  private View tvMessageView;
  private View tvNotifyView;

  @UiThread
  public MessageNewFragment_ViewBinding(final MessageNewFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClickView'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvnotify' and method 'onClickView'");
    target.tvnotify = Utils.castView(view, R.id.tv_notify, "field 'tvnotify'", TextView.class);
    tvNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
  }

  @Override
  public void unbind() {
    MessageNewFragment target = this.target;
    // Guards against double unbind; target is cleared before the fields so a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvMessage = null;
    target.cardView = null;
    target.tvnotify = null;
    target.cardView1 = null;

    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;
  }
}
