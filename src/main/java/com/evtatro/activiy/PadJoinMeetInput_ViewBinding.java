/*
 * Finds views of a PadJoinMeetInput layout by id, stores them in the target's fields, and sends
 * clicks on fourteen of them to the target's single onClickView method. Seventeen target fields
 * are filled, and tvnum, ll1 and ll2 get no listener. Each clickable view is also kept in a
 * private field of this binding so that unbind can later detach its listener. Binding has to
 * happen after the target's views exist, and unbind can run only once, because a second call
 * throws.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class PadJoinMeetInput_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind, which nulls it and relies on that null to detect a
   * repeated call.
   */
  private PadJoinMeetInput target;

  /**
   * Searches from the window's decor view, so every id bound below must already be in the
   * activity's inflated view tree.
   */
  public PadJoinMeetInput_ViewBinding(PadJoinMeetInput target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener below captures it directly instead of
   * reading this.target.
   */
  public PadJoinMeetInput_ViewBinding(final PadJoinMeetInput target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the quoted field and method when
    // no view under source has this id, so a layout lacking any of these ids fails at bind time
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rb_china, "field 'tv1' and method 'onClickView'");
    // castView throws when the found view is not a TextView; the id is passed again only so that
    // the error can name it.
    target.tv1 = Utils.castView(view, R.id.rb_china, "field 'tv1'", TextView.class);
    // Kept so unbind can clear this view's listener; every clickable view below follows the same
    // find, cast, store and listen order.
    chinaClickView = view;
    // DebouncingOnClickListener instances share one enabled flag that is reset on the next
    // main-thread message, so a click arriving while another such click is being handled is
    // dropped. Each listener only forwards the clicked View, so onClickView has to tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chinese, "field 'tv2' and method 'onClickView'");
    target.tv2 = Utils.castView(view, R.id.rb_chinese, "field 'tv2'", TextView.class);
    chineseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_contact, "field 'tv3' and method 'onClickView'");
    target.tv3 = Utils.castView(view, R.id.rb_contact, "field 'tv3'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_english, "field 'tv4' and method 'onClickView'");
    target.tv4 = Utils.castView(view, R.id.rb_english, "field 'tv4'", TextView.class);
    englishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_http, "field 'tv5' and method 'onClickView'");
    target.tv5 = Utils.castView(view, R.id.rb_http, "field 'tv5'", TextView.class);
    httpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_message, "field 'tv6' and method 'onClickView'");
    target.tv6 = Utils.castView(view, R.id.rb_message, "field 'tv6'", TextView.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This id comes from the com.fenronix.khbuilib resource class rather than the app's own R, so it
    // must be present in the inflated layout as well.
    view = Utils.findRequiredView(source, com.fenronix.khbuilib.R.id.recognize_result, "field 'tv7' and method 'onClickView'");
    target.tv7 = Utils.castView(view, com.fenronix.khbuilib.R.id.recognize_result, "field 'tv7'", TextView.class);
    recognizeResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_tips, "field 'tv8' and method 'onClickView'");
    target.tv8 = Utils.castView(view, R.id.recording_tips, "field 'tv8'", TextView.class);
    recordingTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recy_1, "field 'tv9' and method 'onClickView'");
    target.tv9 = Utils.castView(view, R.id.recy_1, "field 'tv9'", TextView.class);
    recy1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.raidogroup_qzgaoqing, "field 'tv0' and method 'onClickView'");
    target.tv0 = Utils.castView(view, R.id.raidogroup_qzgaoqing, "field 'tv0'", TextView.class);
    qzGaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'tvhuitui' and method 'onClickView'");
    target.tvhuitui = Utils.castView(view, R.id.rl_bottom, "field 'tvhuitui'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_suc_head, "field 'tvconfirm' and method 'onClickView'");
    target.tvconfirm = Utils.castView(view, R.id.relative_suc_head, "field 'tvconfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_department, "field 'tvJoin' and method 'onClickView'");
    target.tvJoin = Utils.castView(view, R.id.rl_department, "field 'tvJoin'", TextView.class);
    joinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Bound by id and type in one call with no click listener, so unbind only has to null these
    // three fields.
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'tvnum'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'll2'", LinearLayout.class);
    // Unlike the other clickable views, this id must resolve to a RelativeLayout, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.mSubtitleLayout, "field 'rlClose' and method 'onClickView'");
    target.rlClose = Utils.castView(view, R.id.mSubtitleLayout, "field 'rlClose'", RelativeLayout.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Clears every bound field on the target, then detaches and forgets each stored click view.
   * After that the activity no longer points at its views, and the views no longer hold listeners
   * that capture the activity.
   */
  @Override
  public void unbind() {
    PadJoinMeetInput target = this.target;
    // A second call finds target already null and fails at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv0 = null;
    target.tvhuitui = null;
    target.tvconfirm = null;
    target.tvJoin = null;
    target.tvnum = null;
    target.ll1 = null;
    target.ll2 = null;
    target.rlClose = null;

    // Removing the listener drops the anonymous listener's reference to the target, and nulling
    // the field releases the view. This pair repeats for all fourteen stored views.
    chinaClickView.setOnClickListener(null);
    chinaClickView = null;
    chineseClickView.setOnClickListener(null);
    chineseClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    englishClickView.setOnClickListener(null);
    englishClickView = null;
    httpClickView.setOnClickListener(null);
    httpClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    recognizeResultClickView.setOnClickListener(null);
    recognizeResultClickView = null;
    recordingTipsClickView.setOnClickListener(null);
    recordingTipsClickView = null;
    recy1ClickView.setOnClickListener(null);
    recy1ClickView = null;
    qzGaoqingClickView.setOnClickListener(null);
    qzGaoqingClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    joinClickView.setOnClickListener(null);
    joinClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }

  /**
   * One field for each view that got a click listener, fourteen in all, read only by unbind.
   */
  private View closeClickView;
  private View chinaClickView;
  private View chineseClickView;
  private View contactClickView;
  private View englishClickView;
  private View httpClickView;
  private View messageClickView;
  private View recognizeResultClickView;
  private View recordingTipsClickView;
  private View recy1ClickView;
  private View qzGaoqingClickView;
  private View backClickView;
  private View confirmClickView;
  private View joinClickView;
}
