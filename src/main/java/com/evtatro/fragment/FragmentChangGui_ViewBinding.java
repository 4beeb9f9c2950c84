/*
 * Binds FragmentChangGui's nine view fields to their views in the inflated layout and clears them
 * again. The constructor looks up each view by id and casts it to the field's type; unbind nulls
 * the same fields so the fragment no longer holds those views.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class FragmentChangGui_ViewBinding implements Unbinder {
  private FragmentChangGui target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has another
   * type; the quoted field name goes into that error message.
   */
  public FragmentChangGui_ViewBinding(FragmentChangGui target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.rb_http, "field 'tv5'", TextView.class);

    target.rl2 = Utils.findRequiredViewAsType(source, R.id.mQZEnableHDVideo, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, com.fenronix.khbuilib.R.id.mRLToolbar, "field 'rl3'", RelativeLayout.class);

    target.rlRestart = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'rlRestart'", RelativeLayout.class);
    target.rlQuite = Utils.findRequiredViewAsType(source, R.id.mVideoRotationSwitch, "field 'rlQuite'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    FragmentChangGui target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;

    target.rl2 = null;
    target.rl3 = null;

    target.rlRestart = null;
    target.rlQuite = null;

  }
}
