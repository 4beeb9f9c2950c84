/*
 * Connects a PadActivitySet2's view fields to the views of a layout and sends clicks on six of
 * them to its onClickView method. The constructor looks up each view by resource id and casts it
 * to the field's type. For each clickable view it also attaches a debouncing listener and keeps
 * the view in a private field. unbind nulls every target field first and then uses those kept
 * views to detach the listeners, so it must run once and only after construction.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class PadActivitySet2_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind runs; null afterwards marks the binding as cleared.
   */
  private PadActivitySet2 target;

  /**
   * Kept only so unbind can remove the listener from the img_bg view after the target's field has
   * been nulled; the five view fields below do the same for the other clickable views.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewTvs2;

  private View viewTvs1;

  private View viewTvh;

  private View viewTvConfirm;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public PadActivitySet2_ViewBinding(PadActivitySet2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field in its message, when the
   * id is missing under source; a view of another widget type fails the cast, so the layout must
   * match these types.
   */
  public PadActivitySet2_ViewBinding(final PadActivitySet2 target, View source) {
    this.target = target;

    target.rb_china_tw = Utils.findRequiredViewAsType(source, R.id.rb_china_tw, "field 'rb_china_tw'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.actions_page_indicator, "field 'btnBack'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'img_bg' and method 'onClickView'");
    target.img_bg = Utils.castView(view, R.id.img_bg, "field 'img_bg'", LinearLayout.class);
    viewLl1 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to
    // onClickView, which must tell the six views apart by id since they share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'img_check' and method 'onClickView'");
    target.img_check = Utils.castView(view, R.id.img_check, "field 'img_check'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rb_chinese_tw = Utils.findRequiredViewAsType(source, R.id.rb_chinese_tw, "field 'rb_chinese_tw'", TextView.class);
    // The two EditText fields get no listener and therefore no stored view.
    target.et_port = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'et_port'", EditText.class);
    target.et_ip = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'et_ip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_country, "field 'tvSet1_child2' and method 'onClickView'");
    target.tvSet1_child2 = Utils.castView(view, R.id.rv_country, "field 'tvSet1_child2'", TextView.class);
    viewTvs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_root, "field 'tvSet1_child1' and method 'onClickView'");
    target.tvSet1_child1 = Utils.castView(view, R.id.rt_root, "field 'tvSet1_child1'", TextView.class);
    viewTvs1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8, "field 'tvSet1' and method 'onClickView'");
    target.tvSet1 = Utils.castView(view, R.id.rl_8, "field 'tvSet1'", TextView.class);
    viewTvh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_suc_head, "field 'tvSet' and method 'onClickView'");
    target.tvSet = Utils.castView(view, R.id.relative_suc_head, "field 'tvSet'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // llSet1 is bound without a click listener, so unbind has no stored view to clear for it.
    target.llSet1 = Utils.findRequiredViewAsType(source, R.id.ivSafeModeChat, "field 'llSet1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PadActivitySet2 target = this.target;
    // A second call to unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the binding ends.
    target.rb_china_tw = null;
    target.btnBack = null;
    target.img_bg = null;
    target.img_check = null;
    target.rb_chinese_tw = null;
    target.et_port = null;
    target.et_ip = null;
    target.tvSet1_child2 = null;
    target.tvSet1_child1 = null;
    target.tvSet1 = null;
    target.tvSet = null;
    target.llSet1 = null;

    // The stored views still point at the widgets although the target fields are now null, so
    // listeners can be detached here; each reference is dropped right after.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewTvs2.setOnClickListener(null);
    viewTvs2 = null;
    viewTvs1.setOnClickListener(null);
    viewTvs1 = null;
    viewTvh.setOnClickListener(null);
    viewTvh = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
