/*
 * Shows a full-screen keypad for typing a number and joining with it. onCreate sets up the window,
 * binds the views and sizes the keys relative to the width and height held by KHBApplication. When
 * ISTouch is true it also restyles the keys and, through mHandler, moves focus to tv1 after 500
 * ms. Every key goes to onClickView, which keeps tvnum as the digits grouped by spiltestr: digits
 * are appended, the last one is deleted, or the text is cleared. The join key passes the digits
 * with dashes removed to KhbManager.startConf, and the close view finishes the activity.
 */
package com.evtatro.activiy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;

public class PadJoinMeetInput extends BaseActivity {
  /**
   * Each tvN is bound to the id that onClickView maps to digit N. tvhuitui deletes the last digit,
   * tvconfirm clears the entry, tvJoin joins and rlClose closes.
   */
  @BindView(R.id.raidogroup_qzgaoqing)
  TextView tv0;
  @BindView(R.id.rb_china)
  TextView tv1;
  @BindView(R.id.rb_chinese)
  TextView tv2;
  @BindView(R.id.rb_contact)
  TextView tv3;
  @BindView(R.id.rb_english)
  TextView tv4;
  @BindView(R.id.rb_http)
  TextView tv5;
  @BindView(R.id.rb_message)
  TextView tv6;
  @BindView(com.fenronix.khbuilib.R.id.recognize_result)
  TextView tv7;
  @BindView(R.id.recording_tips)
  TextView tv8;
  @BindView(R.id.recy_1)
  TextView tv9;
  @BindView(R.id.rl_bottom)
  TextView tvhuitui;
  /**
   * tvnum shows the entered number with dashes; onClickView strips them before every edit and
   * before joining.
   */
  @BindView(R.id.rl_root)
  TextView tvnum;
  @BindView(R.id.rl_department)
  TextView tvJoin;
  @BindView(R.id.relative_suc_head)
  TextView tvconfirm;
  @BindView(R.id.mSubtitleLayout)
  RelativeLayout rlClose;
  @BindView(R.id.img_check)
  LinearLayout ll2;
  @BindView(R.id.img_bg)
  LinearLayout ll1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, since Android rejects window features
    // once content has been added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_guide);
    // Binding must follow setContentView, because the annotated fields are looked up in the
    // inflated layout.
    ButterKnife.bind(this);
    initLayout();
    if (KHBApplication.getApp().ISTouch) {
      // The delay gives the views time to attach before focus is requested; handleMessage ignores
      // the value 10 and acts on any message.
      mHandler.sendEmptyMessageDelayed(10, 500l);
      initFocus();
    }
  }

  private void initFocus() {
    // The digit keys, the delete key and the clear key share one drawable, while the join key and
    // the close view each get their own.
    tv0.setBackground(getResources().getDrawable(R.drawable.cha));
    tv1.setBackground(getResources().getDrawable(R.drawable.cha));
    tv2.setBackground(getResources().getDrawable(R.drawable.cha));
    tv3.setBackground(getResources().getDrawable(R.drawable.cha));
    tv4.setBackground(getResources().getDrawable(R.drawable.cha));
    tv5.setBackground(getResources().getDrawable(R.drawable.cha));
    tv6.setBackground(getResources().getDrawable(R.drawable.cha));
    tv7.setBackground(getResources().getDrawable(R.drawable.cha));
    tv8.setBackground(getResources().getDrawable(R.drawable.cha));
    tv9.setBackground(getResources().getDrawable(R.drawable.cha));
    tvhuitui.setBackground(getResources().getDrawable(R.drawable.cha));
    tvconfirm.setBackground(getResources().getDrawable(R.drawable.cha));
    tvJoin.setBackground(getResources().getDrawable(R.drawable.bg_over_image));
    rlClose.setBackground(getResources().getDrawable(R.drawable.blue_radius_90));
  }

  /**
   * 初始化
   */
  private void initLayout() {
    // Every size below is an integer fraction of the application's stored screen width, except
    // ll1's top margin, which uses the height.
    int width = KHBApplication.getApp().width;
    int height = KHBApplication.getApp().height;
    // tvnum is a fifth of the width, so with a width of 1000 it is 200 px wide.
    RelativeLayout.LayoutParams ratl = new RelativeLayout.LayoutParams(width / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvnum.setLayoutParams(ratl);
    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width * 2 / 5, RelativeLayout.LayoutParams.MATCH_PARENT);
    // ll1 is two fifths wide and pushed right by the same amount; with a width of 1000 it is 400
    // px wide at a left margin of 400.
    rl.leftMargin = width * 2 / 5;
    rl.topMargin =  height/7;
    ll1.setLayoutParams(rl);
    LinearLayout.LayoutParams llp1 =
            new LinearLayout.LayoutParams(width/5, ViewGroup.LayoutParams.WRAP_CONTENT);
    ll2.setLayoutParams(llp1);
    LinearLayout.LayoutParams llp2 =
            new LinearLayout.LayoutParams(width/5, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The join key's top margin equals one key's side length.
    llp2.topMargin = width * 2 / 35;
    tvJoin.setLayoutParams(llp2);
    LinearLayout.LayoutParams llp =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    tv1.setLayoutParams(llp);

    LinearLayout.LayoutParams llpc =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    // The gap between keys is width / 70, which is 14 px for a width of 1000, roughly a quarter of
    // a key.
    llpc.leftMargin = width / 70;
    tv2.setLayoutParams(llpc);
    LinearLayout.LayoutParams llpt =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpt.leftMargin = width / 70;
    tv3.setLayoutParams(llpt);
    LinearLayout.LayoutParams llpen =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpen.topMargin = width / 70;
    tv4.setLayoutParams(llpen);

    LinearLayout.LayoutParams llph =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llph.topMargin = width / 70;
    llph.leftMargin = width / 70;
    tv5.setLayoutParams(llph);

    LinearLayout.LayoutParams llpm =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpm.topMargin = width / 70;
    llpm.leftMargin = width / 70;
    tv6.setLayoutParams(llpm);

    LinearLayout.LayoutParams llpg =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpg.topMargin = width / 70;
    tv7.setLayoutParams(llpg);

    LinearLayout.LayoutParams llpo =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpo.topMargin = width / 70;
    llpo.leftMargin = width / 70;
    tv8.setLayoutParams(llph);

    LinearLayout.LayoutParams llpz =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpz.topMargin = width / 70;
    llpz.leftMargin = width / 70;
    tv9.setLayoutParams(llpz);

    LinearLayout.LayoutParams llpx =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpx.topMargin = width / 70;
    tvhuitui.setLayoutParams(llpg);

    LinearLayout.LayoutParams llpnb =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpnb.topMargin = width / 70;
    llpnb.leftMargin = width / 70;
    tv0.setLayoutParams(llpnb);

    LinearLayout.LayoutParams llpc1 =
            new LinearLayout.LayoutParams(width * 2 / 35, width * 2 / 35);
    llpc1.topMargin = width / 70;
    llpc1.leftMargin = width / 70;
    tvconfirm.setLayoutParams(llpz);

  }

  /**
   * All fourteen ids lead to onClickView; an id added to the layout must also be listed here and
   * given a case below, or its clicks reach only the default branch.
   */
  @OnClick({R.id.relative_suc_head, R.id.rl_department, R.id.mSubtitleLayout,
          R.id.raidogroup_qzgaoqing, R.id.rl_bottom, R.id.rb_chinese, R.id.rb_message,
          R.id.rb_contact, R.id.rb_http, R.id.recording_tips, com.fenronix.khbuilib.R.id.recognize_result,
          R.id.rb_english, R.id.rb_china, R.id.recy_1})
  public void onClickView(View v) {
    switch (v.getId()) {
    case R.id.mSubtitleLayout:
      finish();
      break;
    case R.id.relative_suc_head:
      // Clearing leaves an empty string, so the delete branch's length check then skips the
      // substring.
      tvnum.setText("");
      break;
    case R.id.rl_department:
      // The user's nickname and uid are read from SpUtils for each join, and only the bare digits
      // are passed as the number.
      KhbManager.startConf(PadJoinMeetInput.this, SpUtils.getUserInfo(mContext).getNickname(),
              SpUtils.getUserInfo(mContext).getUid(), tvnum.getText().toString().replace("-", ""));
      break;
    case R.id.raidogroup_qzgaoqing:
      // Example: tvnum shows "123-45" and key 0 is pressed, so "12345" becomes "123450", which
      // spiltestr turns into "123-450".
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "0"));
      break;
    case R.id.rb_china:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "1"));
      break;
    case R.id.rb_chinese:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "2"));
      break;
    case R.id.rb_contact:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "3"));
      break;
    case R.id.rb_english:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "4"));
      break;
    case R.id.rb_http:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "5"));
      break;
    case R.id.rb_message:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "6"));
      break;
    case com.fenronix.khbuilib.R.id.recognize_result:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "7"));
      break;
    case R.id.recording_tips:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "8"));
      break;
    case R.id.recy_1:
      tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "") + "9"));
      break;
    case R.id.rl_bottom:
      // tvnum.length() counts the dashes, but any non-empty text still holds at least one digit,
      // so dropping the last character is valid. For example, "123-4" becomes "1234", then "123",
      // which shows as "123". On empty text the check prevents substring(0, -1).
      if (tvnum.length() > 0) {
        tvnum.setText(spiltestr(tvnum.getText().toString().replace("-", "").substring(0, tvnum.getText().toString().replace("-", "").length() - 1)));
      }
      break;
    default:
      break;

    }
  }

  /**
   * Groups a string of digits as three, three and then the rest, with no upper limit on length.
   * "12" is returned unchanged, "12345" becomes "123-45", and "12345678" becomes "123-456-78". The
   * input must be free of dashes, or the groups shift.
   */
  private String spiltestr(String editable) {
    String text = editable;
    if (text.length() <= 3) {
      return text;
    } else if (text.length() > 3 && text.length() <= 6) {
      text = text.substring(0, 3) + "-" + text.substring(3, text.length());
    } else if (text.length() > 6) {
      text = text.substring(0, 3) + "-" + text.substring(3, 6) + "-"
              + text.substring(6 , text.length());
    }
    int selectIndex = text.length();
    return text;
  }


  /**
   * Created with the no-argument constructor while the activity instance is built, so it runs on
   * that thread's Looper, the main one for an activity. Any message it receives moves focus to
   * tv1.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Log.v("companyactivity99", "请求焦点");
      tv1.requestFocus();
    }
  };


}
