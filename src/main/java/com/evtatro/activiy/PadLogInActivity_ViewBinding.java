/*
 * Binds the login button, the account and password fields and the back area of PadLogInActivity by
 * id and required type, with no listeners, because the activity attaches its own in initView and
 * initLayout.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class PadLogInActivity_ViewBinding implements Unbinder {
  private PadLogInActivity target;

  /**
   * Searches the decor view, so setContentView must already have run, as it does in onCreate
   * before ButterKnife.bind.
   */
  public PadLogInActivity_ViewBinding(PadLogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PadLogInActivity_ViewBinding(PadLogInActivity target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.rl_item_hylx, "field 'tvLogin'", TextView.class);
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'edt1'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.chat_notice_layout, "field 'edt2'", EditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.mShareSwitch, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PadLogInActivity target = this.target;
    // Only one call is allowed, since a second finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.edt1 = null;
    target.edt2 = null;
    target.rlBack = null;
  }
}
