/*
 * Binds the FragmentLogin layout into the fragment's fields and sends clicks on seven of its views
 * to onClickView. The constructor looks up each id in the inflated view and casts it to the
 * field's type. For clickable views it also stores the view and attaches a debouncing listener,
 * and unbind undoes both. Views that are only shown get a plain typed lookup, while clickable ones
 * need the untyped lookup first so that the same View can be kept for unbind.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private FragmentLogin target;

  /**
   * The seven ...Click fields exist only so unbind can detach listeners; each holds the view bound
   * just before it is set, so imgXcClick holds R.id.img_content and flag1Click holds
   * R.id.rl_zhongduan.
   */
  private View imgXcClick;

  private View imgZhongduanClick;

  private View infoClick;

  private View recy11Click;

  private View recy2Click;

  private View imgcheck1Click;

  private View flag1Click;

  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated layout or the view is not
    // the requested class; the quoted field text goes into that error message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'tv1'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.recy_1, "field 'tv9'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'tv2'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'llParent'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'll1'", LinearLayout.class);
    target.ll2content = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'll2content'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_content, "field 'll2contentb' and method 'onClickView'");
    target.ll2contentb = Utils.castView(view, R.id.img_content, "field 'll2contentb'", LinearLayout.class);
    imgXcClick = view;
    // The debouncing listener ignores clicks until its posted reset runs, so a double tap reaches
    // onClickView once; all seven listeners call that same method, which has to branch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // ll2 is bound as a RelativeLayout, unlike its LinearLayout neighbours, so the field type and
    // the layout must agree or the cast fails.
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'll2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_xc, "field 'llleft1' and method 'onClickView'");
    target.llleft1 = Utils.castView(view, R.id.img_xc, "field 'llleft1'", LinearLayout.class);
    imgZhongduanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This id, and those for imgnot3 and llleft3b, come from library R classes, but the view still
    // has to be present in this fragment's inflated layout.
    view = Utils.findRequiredView(source, butterknife.R.id.info, "field 'llleft2' and method 'onClickView'");
    target.llleft2 = Utils.castView(view, butterknife.R.id.info, "field 'llleft2'", LinearLayout.class);
    infoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_extra_area, "field 'llleft3' and method 'onClickView'");
    target.llleft3 = Utils.castView(view, R.id.input_extra_area, "field 'llleft3'", LinearLayout.class);
    recy11Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.imgnot1 = Utils.findRequiredViewAsType(source, R.id.flag_2, "field 'imgnot1'", ImageView.class);
    target.imgnot2 = Utils.findRequiredViewAsType(source, R.id.flag_4, "field 'imgnot2'", ImageView.class);
    target.imgnot3 = Utils.findRequiredViewAsType(source, com.fenronix.khbuilib.R.id.focusDefaultImage, "field 'imgnot3'", ImageView.class);
    target.llleft1b = Utils.findRequiredViewAsType(source, R.id.imgcheck, "field 'llleft1b'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.input_edittext, "field 'llleft2b' and method 'onClickView'");
    target.llleft2b = Utils.castView(view, R.id.input_edittext, "field 'llleft2b'", LinearLayout.class);
    recy2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenronix.khbuilib.R.id.invisible, "field 'llleft3b' and method 'onClickView'");
    target.llleft3b = Utils.castView(view, com.fenronix.khbuilib.R.id.invisible, "field 'llleft3b'", LinearLayout.class);
    imgcheck1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.imgnot1b = Utils.findRequiredViewAsType(source, R.id.flag_3, "field 'imgnot1b'", ImageView.class);
    target.imgnot2b = Utils.findRequiredViewAsType(source, R.id.flag_5, "field 'imgnot2b'", ImageView.class);
    target.imgnot3b = Utils.findRequiredViewAsType(source, R.id.focusVideoView, "field 'imgnot3b'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhongduan, "field 'tvRefresh' and method 'onClickView'");
    target.tvRefresh = Utils.castView(view, R.id.rl_zhongduan, "field 'tvRefresh'", TextView.class);
    flag1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // mRefreshLayout must be a SwipeRefreshLayout in the layout, and no listener is attached to it
    // here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mItemVideoView, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // mListConf2 is the list whose first child FirstMeetingClickHandler clicks, so it must be bound before
    // that handler runs.
    target.mListConf2 = Utils.findRequiredViewAsType(source, R.id.mFinish, "field 'mListConf2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentLogin target = this.target;
    // Calling unbind twice throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on; code that
    // reads them after this sees null.
    target.tv1 = null;
    target.tv9 = null;
    target.tv2 = null;
    target.llParent = null;
    target.ll1 = null;
    target.ll2content = null;
    target.ll2contentb = null;
    target.ll2 = null;
    target.llleft1 = null;
    target.llleft2 = null;
    target.llleft3 = null;
    target.imgnot1 = null;
    target.imgnot2 = null;
    target.imgnot3 = null;
    target.llleft1b = null;
    target.llleft2b = null;
    target.llleft3b = null;
    target.imgnot1b = null;
    target.imgnot2b = null;
    target.imgnot3b = null;
    target.tvRefresh = null;
    target.mRefreshLayout = null;
    target.mListConf2 = null;

    // Clearing each listener removes the reference to the fragment that the view held through the
    // anonymous class.
    imgXcClick.setOnClickListener(null);
    imgXcClick = null;
    imgZhongduanClick.setOnClickListener(null);
    imgZhongduanClick = null;
    infoClick.setOnClickListener(null);
    infoClick = null;
    recy11Click.setOnClickListener(null);
    recy11Click = null;
    recy2Click.setOnClickListener(null);
    recy2Click = null;
    imgcheck1Click.setOnClickListener(null);
    imgcheck1Click = null;
    flag1Click.setOnClickListener(null);
    flag1Click = null;
  }
}
