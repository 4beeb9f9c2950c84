/*
 * Binds a PadActivitySet's view fields to a layout using the same lookup, cast and listener
 * pattern as the other binding class. The constructor resolves each id against source and casts it
 * to the declared widget type. For the eight rows it also installs a debouncing listener and
 * stores the view in one of viewRl1 to viewRl8. unbind first nulls all seventeen target fields and
 * then clears the row listeners through those stored views, so the binding can be released only
 * once.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

/**
 * Binds the settings layout into a PadActivitySet: eight clickable rows (mOpenResolution to mShareBackgroundView) go to
 * onClickView, and the text, image and container views are bound only as fields.
 */
public class PadActivitySet_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a later unbind throw.
   */
  private PadActivitySet target;

  /**
   * The eight stored row views are numbered in the order the constructor binds them, not in
   * declaration order: viewRl1 holds mOpenResolution, while viewRl7, declared first, holds
   * mRoomLockSwitch.
   */
  private View viewRl7;

  private View viewRl2;

  private View viewRl1;

  private View viewRl6;

  private View viewRl8;

  private View viewRl4;

  private View viewRl5;

  private View viewRl3;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public PadActivitySet_ViewBinding(PadActivitySet target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids come from the app's R class and from two library R classes; every one must resolve under
   * source, because a missing view or a wrong widget type throws IllegalStateException with the
   * quoted field name in its message.
   */
  public PadActivitySet_ViewBinding(final PadActivitySet target, View source) {
    this.target = target;

    target.tvhttp = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'tvhttp'", TextView.class);
    View view;
    // Each clickable row is found once, cast for the field, stored for unbind and given a
    // debouncing listener, so rapid repeat taps are dropped before they reach onClickView.
    view = Utils.findRequiredView(source, R.id.mOpenResolution, "field 'mOpenResolution' and method 'onClickView'");
    target.mOpenResolution = Utils.castView(view, R.id.mOpenResolution, "field 'mOpenResolution'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same onClickView receives all eight rows, so it has to branch on the clicked view's
        // id.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQZEnableHDVideo, "field 'mQZEnableHDVideo' and method 'onClickView'");
    target.mQZEnableHDVideo = Utils.castView(view, R.id.mQZEnableHDVideo, "field 'mQZEnableHDVideo'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'linearLayout'", LinearLayout.class);
    // This row's id belongs to the com.fenronix.khbuilib R class, so the layout must include that
    // library's view under this id.
    view = Utils.findRequiredView(source, com.fenronix.khbuilib.R.id.mRLToolbar, "field 'mRLToolbar' and method 'onClickView'");
    target.mRLToolbar = Utils.castView(view, com.fenronix.khbuilib.R.id.mRLToolbar, "field 'mRLToolbar'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The tab indicators are only looked up, not wired to clicks; onClickView receives events from the
    // rows alone.
    target.tabindicator0 = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'tabindicator0'", ImageView.class);
    target.tabindicator1 = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'tabindicator1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVChatList, "field 'mRVChatList' and method 'onClickView'");
    target.mRVChatList = Utils.castView(view, R.id.mRVChatList, "field 'mRVChatList'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tabindicator2 = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'tabindicator2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVUserList, "field 'mRVUserList' and method 'onClickView'");
    target.mRVUserList = Utils.castView(view, R.id.mRVUserList, "field 'mRVUserList'", RelativeLayout.class);
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tabindicator3 = Utils.findRequiredViewAsType(source, R.id.et_view, "field 'tabindicator3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVVideoList, "field 'mRVVideoList' and method 'onClickView'");
    target.mRVVideoList = Utils.castView(view, R.id.mRVVideoList, "field 'mRVVideoList'", RelativeLayout.class);
    viewRl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tabindicator4 = Utils.findRequiredViewAsType(source, R.id.exitUntilCollapsed, "field 'tabindicator4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRoomLockSwitch, "field 'mRoomLockSwitch' and method 'onClickView'");
    target.mRoomLockSwitch = Utils.castView(view, R.id.mRoomLockSwitch, "field 'mRoomLockSwitch'", RelativeLayout.class);
    viewRl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The last indicator's id comes from the org.litepal R class rather than the app's own.
    target.tabindicator5 = Utils.findRequiredViewAsType(source, org.litepal.R.id.expand_activities_button, "field 'tabindicator5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mShareBackgroundView, "field 'mShareBackgroundView' and method 'onClickView'");
    target.mShareBackgroundView = Utils.castView(view, R.id.mShareBackgroundView, "field 'mShareBackgroundView'", RelativeLayout.class);
    viewRl8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // detect_face_round is a RelativeLayout container found by id; it gets no click handler and so no
    // stored view.
    target.detect_face_round = Utils.findRequiredViewAsType(source, R.id.detect_face_round, "field 'detect_face_round'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PadActivitySet target = this.target;
    // Fails on a second call instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order the constructor assigned them, which makes it easy
    // to check that none is missed when a binding is added.
    target.tvhttp = null;
    target.mOpenResolution = null;
    target.mQZEnableHDVideo = null;
    target.linearLayout = null;
    target.mRLToolbar = null;
    target.tabindicator0 = null;
    target.tabindicator1 = null;
    target.mRVChatList = null;
    target.tabindicator2 = null;
    target.mRVUserList = null;
    target.tabindicator3 = null;
    target.mRVVideoList = null;
    target.tabindicator4 = null;
    target.mRoomLockSwitch = null;
    target.tabindicator5 = null;
    target.mShareBackgroundView = null;
    target.detect_face_round = null;

    // Listeners are removed through the stored views because the matching target fields were
    // nulled just above; each stored view is then dropped as well.
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
    viewRl4.setOnClickListener(null);
    viewRl4 = null;
    viewRl5.setOnClickListener(null);
    viewRl5 = null;
    viewRl6.setOnClickListener(null);
    viewRl6 = null;
    viewRl7.setOnClickListener(null);
    viewRl7 = null;
    viewRl8.setOnClickListener(null);
    viewRl8 = null;
  }
}
