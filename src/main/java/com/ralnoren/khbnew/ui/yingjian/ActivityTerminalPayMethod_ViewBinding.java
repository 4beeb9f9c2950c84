/*
 * Binds the view fields of ActivityTerminalPayMethod, the cashier that the hardware order screen
 * opens by class name, and releases them again. For each id the constructor finds the view under a
 * source view and assigns it to the activity's field directly, so the fields need at least package
 * access. unbind nulls all of those fields. Binding must follow setContentView, and unbind may be
 * called only once.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityTerminalPayMethod_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and treats a value that is already null as a
   * repeated call.
   */
  private ActivityTerminalPayMethod target;

  public ActivityTerminalPayMethod_ViewBinding(ActivityTerminalPayMethod target) {
    // Passes the window's decor view as the search root, so the activity's layout has to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTerminalPayMethod_ViewBinding(ActivityTerminalPayMethod target, View source) {
    this.target = target;

    // A view missing under source, or of a class other than the one given, makes this throw
    // IllegalStateException with the quoted field name, and no later field is bound.
    target.btyPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btyPay'", Button.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgSelected1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'imgSelected1'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.imgSelected2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelected2'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.imgSelected3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'imgSelected3'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.imgSelected4 = Utils.findRequiredViewAsType(source, R.id.img_select4, "field 'imgSelected4'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.imgSelected6 = Utils.findRequiredViewAsType(source, R.id.img_select6, "field 'imgSelected6'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    // rl_8 alone comes without a matching text, image or selection mark.
    target.rl8 = Utils.findRequiredViewAsType(source, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityTerminalPayMethod target = this.target;
    // Reaching here with null means unbind already ran, because the line below clears the
    // reference before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null so the activity no longer keeps its views; touching one
    // after this returns null.
    target.btyPay = null;
    target.tvMoney = null;
    target.imgSelected1 = null;
    target.img1 = null;
    target.tv1 = null;
    target.rl1 = null;
    target.imgSelected2 = null;
    target.img2 = null;
    target.tv2 = null;
    target.rl2 = null;
    target.imgSelected3 = null;
    target.img3 = null;
    target.tv3 = null;
    target.rl3 = null;
    target.imgSelected4 = null;
    target.img4 = null;
    target.tv4 = null;
    target.rl4 = null;
    target.imgSelected6 = null;
    target.img6 = null;
    target.tv6 = null;
    target.rl6 = null;
    target.rl8 = null;
    target.headerView = null;
    target.recyclerView = null;
  }
}
