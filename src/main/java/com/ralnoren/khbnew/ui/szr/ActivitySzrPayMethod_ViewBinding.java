/*
 * Finds twenty-five views of ActivitySzrPayMethod's layout by id, assigns them to its fields, and
 * nulls the same twenty-five on unbind. The ids match those of ActivityFlsPayMethod_ViewBinding
 * one for one, in another order; only contentLayout and buttonLayout are named differently there.
 * As with that binding, a new field needs both a lookup and a clear.
 */
package com.ralnoren.khbnew.ui.szr;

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

/**
 * Writes straight into the activity's fields, so those fields must be visible from this package.
 */
public class ActivitySzrPayMethod_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means already unbound.
   */
  private ActivitySzrPayMethod target;

  /**
   * Uses the decor view as root, which works only once the activity's content view is set.
   */
  public ActivitySzrPayMethod_ViewBinding(ActivitySzrPayMethod target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws on a missing id or a view of the wrong class, so one bad id stops the rest
   * from binding.
   */
  public ActivitySzrPayMethod_ViewBinding(ActivitySzrPayMethod target, View source) {
    this.target = target;

    // Numbers in field names don't track the ids: img4 is R.id.img and img6 is R.id.img1.
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img, "field 'img4'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img6'", ImageView.class);
    // The selected marks 1, 2, 3, 4 and 6 come from img_not3, img_not3_b, img_opt, img_photo and
    // img_right, in that order.
    target.imgSelected1 = Utils.findRequiredViewAsType(source, R.id.img_not3, "field 'imgSelected1'", ImageView.class);
    target.imgSelected2 = Utils.findRequiredViewAsType(source, R.id.img_not3_b, "field 'imgSelected2'", ImageView.class);
    target.imgSelected3 = Utils.findRequiredViewAsType(source, R.id.img_opt, "field 'imgSelected3'", ImageView.class);
    target.imgSelected4 = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgSelected4'", ImageView.class);
    target.imgSelected6 = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgSelected6'", ImageView.class);
    target.plainText = Utils.findRequiredViewAsType(source, R.id.tv, "field 'plainText'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.image_view_album_image, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'img3'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.image_switch, "field 'img1'", ImageView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.transition_scene_layoutid_cache, "field 'cacheText'", TextView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.transition_position, "field 'positionText'", TextView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.transition_layout_save, "field 'saveText'", TextView.class);
    target.transformText = Utils.findRequiredViewAsType(source, R.id.transition_transform, "field 'transformText'", TextView.class);
    // The header is bound late here, but its id is the same handset_txt as in the Fls binding.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.handset_txt, "field 'headerView'", HeaderView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_meeting_small, "field 'tvMoney'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'actionLayout'", RelativeLayout.class);
    target.turnLayout = Utils.findRequiredViewAsType(source, R.id.right_turn_layout, "field 'turnLayout'", RelativeLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'buttonLayout'", RelativeLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'nameLayout'", RelativeLayout.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'iconLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'contentLayout'", RelativeLayout.class);
    // btyPay must be a Button, or the lookup throws.
    target.btyPay = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btyPay'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySzrPayMethod target = this.target;
    // Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the views are cleared.
    this.target = null;

    // Clears all twenty-five views, in the same order as they were bound.
    target.img4 = null;
    target.img6 = null;
    target.imgSelected1 = null;
    target.imgSelected2 = null;
    target.imgSelected3 = null;
    target.imgSelected4 = null;
    target.imgSelected6 = null;
    target.plainText = null;
    target.img2 = null;
    target.img3 = null;
    target.img1 = null;
    target.cacheText = null;
    target.positionText = null;
    target.saveText = null;
    target.transformText = null;
    target.headerView = null;
    target.tvMoney = null;
    target.actionLayout = null;
    target.turnLayout = null;
    target.buttonLayout = null;
    target.nameLayout = null;
    target.iconLayout = null;
    target.contentLayout = null;
    target.btyPay = null;
    target.recyclerView = null;
  }
}
