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
 * Binds the settings layout into a PadActivitySet: eight clickable rows rl1 to rl8 go to
 * onClickView, and the text, image and container views are bound only as fields.
 */
public class PadActivitySet_ViewBinding implements Unbinder {
  private PadActivitySet target;

  private View viewRl7;

  private View viewRl2;

  private View viewRl1;

  private View viewRl6;

  private View viewRl8;

  private View viewRl4;

  private View viewRl5;

  private View viewRl3;

  public PadActivitySet_ViewBinding(PadActivitySet target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PadActivitySet_ViewBinding(final PadActivitySet target, View source) {
    // Each required lookup throws if its id is missing or has the wrong type, so the whole binding
    // fails at once rather than leaving some fields null.
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'tv1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mOpenResolution, "field 'rl1' and method 'onClickView'");
    target.rl1 = Utils.castView(view, R.id.mOpenResolution, "field 'rl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQZEnableHDVideo, "field 'rl2' and method 'onClickView'");
    target.rl2 = Utils.castView(view, R.id.mQZEnableHDVideo, "field 'rl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'll2'", LinearLayout.class);
    // Ids here come from several R classes, including library modules; findRequiredView searches
    // by integer id only, so each one must be present in the inflated hierarchy.
    view = Utils.findRequiredView(source, com.fenronix.khbuilib.R.id.mRLToolbar, "field 'rl3' and method 'onClickView'");
    target.rl3 = Utils.castView(view, com.fenronix.khbuilib.R.id.mRLToolbar, "field 'rl3'", RelativeLayout.class);
    // Every clickable row is stored in its own field because unbind needs the view reference after
    // the target's field is nulled.
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The img fields are only looked up, not wired to clicks; onClickView receives events from the
    // rl rows alone.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'img4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVChatList, "field 'rl4' and method 'onClickView'");
    target.rl4 = Utils.castView(view, R.id.mRVChatList, "field 'rl4'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.img5 = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'img5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVUserList, "field 'rl5' and method 'onClickView'");
    target.rl5 = Utils.castView(view, R.id.mRVUserList, "field 'rl5'", RelativeLayout.class);
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.et_view, "field 'img6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRVVideoList, "field 'rl6' and method 'onClickView'");
    target.rl6 = Utils.castView(view, R.id.mRVVideoList, "field 'rl6'", RelativeLayout.class);
    viewRl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.img7 = Utils.findRequiredViewAsType(source, R.id.exitUntilCollapsed, "field 'img7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRoomLockSwitch, "field 'rl7' and method 'onClickView'");
    target.rl7 = Utils.castView(view, R.id.mRoomLockSwitch, "field 'rl7'", RelativeLayout.class);
    viewRl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Another module's R id is used here; it still has to resolve to an ImageView in this
    // activity's layout or binding throws.
    target.img8 = Utils.findRequiredViewAsType(source, org.litepal.R.id.expand_activities_button, "field 'img8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mShareBackgroundView, "field 'rl8' and method 'onClickView'");
    target.rl8 = Utils.castView(view, R.id.mShareBackgroundView, "field 'rl8'", RelativeLayout.class);
    viewRl8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // fragment is a RelativeLayout container found by id; it gets no click handler and so no
    // stored view.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.detect_face_round, "field 'fragment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PadActivitySet target = this.target;
    // Guards against double unbind, because target is set to null on the first call and a repeat
    // would otherwise clear already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so any callback arriving later
    // must not touch them.
    target.tv1 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.ll2 = null;
    target.rl3 = null;
    target.img3 = null;
    target.img4 = null;
    target.rl4 = null;
    target.img5 = null;
    target.rl5 = null;
    target.img6 = null;
    target.rl6 = null;
    target.img7 = null;
    target.rl7 = null;
    target.img8 = null;
    target.rl8 = null;
    target.fragment = null;

    // Listeners are removed in addition to nulling the fields, because the views may outlive the
    // binding and their listeners hold the target.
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
