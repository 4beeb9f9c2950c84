/*
 * Binds the views of a FragmentFuWuPeiZhi instance from its inflated layout and sends clicks on
 * six of them to the fragment's onClickView. The constructor looks up each view by id and casts it
 * into the fragment field. unbind reverses this by nulling those fields and removing the
 * listeners. The constructor runs once per inflated view, and unbind may be called only once after
 * it.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class FragmentFuWuPeiZhi_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FragmentFuWuPeiZhi target;

  /**
   * Each of these six fields keeps a view that was given a click listener, only so that unbind can
   * remove it; imgXcClick, for example, holds the R.id.img_bg view.
   */
  private View imgXcClick;

  private View imgZhongduanClick;

  private View rlDamaiClick;

  private View infoClick;

  private View rl2Click;

  private View rl8Click;

  public FragmentFuWuPeiZhi_ViewBinding(final FragmentFuWuPeiZhi target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field text
    // in its message, so a layout change breaks binding at once rather than later.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.rb_china_tw, "field 'tv11'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'll1' and method 'onClickView'");
    target.ll1 = Utils.castView(view, R.id.img_bg, "field 'll1'", LinearLayout.class);
    imgXcClick = view;
    // The debouncing listener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onClickView once; every clickable view here shares that one handler,
    // which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'll2' and method 'onClickView'");
    target.ll2 = Utils.castView(view, R.id.img_check, "field 'll2'", LinearLayout.class);
    imgZhongduanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.rb_chinese_tw, "field 'tv22'", TextView.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'edt2'", EditText.class);
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'edt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_country, "field 'tvs2' and method 'onClickView'");
    target.tvs2 = Utils.castView(view, R.id.rv_country, "field 'tvs2'", TextView.class);
    rlDamaiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_root, "field 'tvs1' and method 'onClickView'");
    target.tvs1 = Utils.castView(view, R.id.rt_root, "field 'tvs1'", TextView.class);
    infoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8, "field 'tvh' and method 'onClickView'");
    target.tvh = Utils.castView(view, R.id.rl_8, "field 'tvh'", TextView.class);
    rl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_suc_head, "field 'tvConfirm' and method 'onClickView'");
    target.tvConfirm = Utils.castView(view, R.id.relative_suc_head, "field 'tvConfirm'", TextView.class);
    rl8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // lls is only looked up and never given a click listener, so unbind just nulls it.
    target.lls = Utils.findRequiredViewAsType(source, R.id.ivSafeModeChat, "field 'lls'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFuWuPeiZhi target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv11 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.tv22 = null;
    target.edt2 = null;
    target.edt1 = null;
    target.tvs2 = null;
    target.tvs1 = null;
    target.tvh = null;
    target.tvConfirm = null;
    target.lls = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which nulling the
    // fields alone would not do.
    imgXcClick.setOnClickListener(null);
    imgXcClick = null;
    imgZhongduanClick.setOnClickListener(null);
    imgZhongduanClick = null;
    rlDamaiClick.setOnClickListener(null);
    rlDamaiClick = null;
    infoClick.setOnClickListener(null);
    infoClick = null;
    rl2Click.setOnClickListener(null);
    rl2Click = null;
    rl8Click.setOnClickListener(null);
    rl8Click = null;
  }
}
