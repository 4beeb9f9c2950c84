/*
 * Lets a user schedule a new meeting or change an existing one, then sends the form to the server
 * through presenters. When the launching intent carries a meeting under "meet", its details are
 * requested and copied into the form by onGetConfInfoSuccess; otherwise the defaults from initdata
 * stand. The date picker, the length picker and the repeat choices write the shared fields
 * mCurrentConfStartTime, mConfHour, mConfMinute and currentOption. Several icon pairs hold on/off
 * settings purely through their visibility. arrangeMeet reads all of this, works out start and
 * stop strings, and calls create, createclass or edit; the success callbacks then close the
 * screen.
 */
package com.evtatro.activiy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.TimePickerView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for all three presenter callback interfaces, so this one instance receives
 * fetched details, create results and edit results alike.
 */
public class PadActivityArrangeMeet extends Activity implements EditConfView, CreateConfView, GetConfInfoView {

    /**
     * Tapping this header area closes the screen without saving, exactly like the cancel button.
     */
    @BindView(R.id.mSubtitleLayout)
    RelativeLayout closeLayout;
    /**
     * True while the advanced block is shown; each tap on the expand row flips it and sets the
     * block's visibility and the expand icon's background to match.
     */
    private boolean advancedSwitched;
    private Context mContext;
    /**
     * The meeting passed in by the caller. Null means a new meeting is being arranged; non-null
     * means the form edits that meeting and its cid goes with the edit request.
     */
    private ConfListBean.ConfidBean mCurrentBean;
    /**
     * Three separate presenters, one per request kind, all reporting back to this activity.
     */
    private ConfPresenter getConfPresenter;
    private ConfPresenter editConfPresenter;
    private ConfPresenter createConfPresenter;
    @BindView(R.id.chat_message_layout)
    EditText nameEdit;
    @BindView(R.id.rb_china)
    TextView startTimeView;
    /**
     * Start time as text, parsed again by arrangeMeet. An empty or unparsable value blocks saving
     * with a toast.
     */
    private String mCurrentConfStartTime = "";
    /**
     * Meeting length split into hours and minutes. The defaults of 1 and 30 match the "1小时30分钟"
     * label that initdata sets, so an untouched form saves a 90-minute meeting.
     */
    private int mConfHour = 1;
    private int mConfMinute = 30;
    /**
     * Only a label; the values that are saved are mConfHour and mConfMinute.
     */
    @BindView(R.id.rb_chinese)
    TextView durationView;
    /**
     * Panel of the five repeat choices. Tapping the repeat row shows it, and picking a choice
     * hides it again.
     */
    @BindView(R.id.iv_mainBroadcast)
    LinearLayout repeatLayout;
    @BindView(R.id.rb_contact)
    TextView repeatView;
    /**
     * Holds the ordinary password: arrangeMeet sends it as the first password, and
     * onGetConfInfoSuccess fills it from the stored normal password.
     */
    @BindView(R.id.chat_notice_layout)
    EditText noticeEdit;
    @BindView(R.id.chat_tips_tv)
    EditText detailEdit;
    /**
     * Second password. A blank entry is replaced by a fixed fallback string in every create and
     * edit request.
     */
    @BindView(R.id.chat_time_tv)
    EditText mainPasswordEdit;
    /**
     * Confirm button; it runs arrangeMeet.
     */
    @BindView(R.id.relative_suc_head)
    TextView tvConfirm;
    @BindView(R.id.relative_high)
    TextView tvCancel;
    private OptionsPickerView pvTimeLongOptions;
    /**
     * Passed unchanged as the mode argument of every create, createclass and edit request.
     */
    private String mode;
    @BindView(R.id.face_first_set)
    ImageView expandView;
    @BindView(R.id.img_select6)
    LinearLayout advancedLayout;
    @BindView(R.id.item_left)
    ScrollView leftScrollView;
    /**
     * optionIcon1 to optionIcon5 are the marks for the five repeat choices; setFlag shows exactly
     * one of them for flags 1 to 5.
     */
    @BindView(R.id.design_menu_item_action_area)
    ImageView optionIcon5;

    @BindView(R.id.et_phone)
    ImageView phoneView;
    @BindView(R.id.et_port)
    ImageView portView;
    @BindView(R.id.et_position)
    ImageView positionView;
    @BindView(R.id.et_search)
    ImageView searchView;
    @BindView(R.id.et_send_message)
    ImageView sendMessageView;
    @BindView(R.id.et_password_2)
    ImageView passwordView;
    @BindView(R.id.default_activity_button)
    ImageView optionIcon3;
    @BindView(R.id.design_bottom_sheet)
    ImageView optionIcon4;
    @BindView(R.id.decor_content_parent)
    ImageView optionIcon2;
    @BindView(R.id.day_pv)
    ImageView optionIcon1;
    @BindView(R.id.face_viewPager)
    ImageView faceViewPagerView;
    @BindView(R.id.face_image)
    ImageView faceImageView;
    @BindView(R.id.face_indicator)
    ImageView faceIndicatorView;
    @BindView(R.id.face_view_group)
    ImageView faceGroupView;
    /**
     * Several of the following icons come in pairs whose visibility is the stored value of an
     * on/off setting. arrangeMeet sends "0" when fillVerticalView, faceImageView, fileSizeView or
     * shareGroupView is visible, and "1" when it is hidden.
     */
    @BindView(R.id.fill)
    ImageView fillView;
    @BindView(R.id.fill_vertical)
    ImageView fillVerticalView;
    @BindView(R.id.filled)
    ImageView filledView;
    @BindView(R.id.fixed)
    ImageView fixedView;
    @BindView(R.id.flPressSpeakGroup)
    ImageView pressSpeakGroupView;
    /**
     * Index into mTimes from 0 to 4. It is set only through setFlag and turned into a repeat code
     * by arrangeMeet.
     */
    private int currentOption;
    @BindView(R.id.fl_left_action)
    ImageView leftActionView;
    @BindView(R.id.fl_right_action)
    ImageView rightActionView;
    @BindView(R.id.flag_1)
    ImageView flagView1;
    @BindView(R.id.flShareGroup)
    ImageView shareGroupView;
    @BindView(R.id.file_status_tv)
    ImageView fileStatusView;
    @BindView(R.id.file_size_tv)
    ImageView fileSizeView;
    @BindView(R.id.fill_horizontal)
    ImageView fillHorizontalView;


    private int mFlag = 0;
    /**
     * Repeat labels built in onCreate. Their order must match the indexes setFlag writes and the
     * codes arrangeMeet sends.
     */
    String[] mTimes = null;
    /**
     * When true, a new meeting is created through createclass instead of create, and the length
     * picker shows the class title.
     */
    private boolean isModes;
    /**
     * Sent as a Gson JSON array when non-empty; an empty list is sent as an empty string.
     */
    private ArrayList<String> confdoc = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ISTouch flag picks between two layouts. Both layouts must contain every id bound
        // below, because ButterKnife throws when a required view is missing.
        if(!KHBApplication.getApp().ISTouch) {
            setContentView(R.layout.dkplayer_layout_vod_control_view);
        }else{
            setContentView(R.layout.face_group_icon);
        }
        // getSerializableExtra returns null when no "meet" extra was sent, and that null selects
        // create mode everywhere else in this class.
        mCurrentBean = (ConfListBean.ConfidBean) getIntent().getSerializableExtra("meet");
        mContext = this;
        getConfPresenter = new ConfPresenter(this, this);
        // Only an existing meeting needs its details loaded. The answer is applied by
        // onGetConfInfoSuccess, replacing the form defaults.
        if (mCurrentBean != null)
            getConfPresenter.info(SpUtils.getToken(mContext), mCurrentBean.getCid());
        editConfPresenter = new ConfPresenter(mContext, this);
        createConfPresenter = new ConfPresenter(mContext, this);
        // Binding has to come before initLayout and initdata, which both use bound views.
        ButterKnife.bind(this);
        // setFlag indexes this array, including when fetched details call it, so it must exist
        // before any repeat choice is applied.
        mTimes = new String[]{getString(R.string.pad_repeat_none), getString(R.string.pad_repeat_day), getString(R.string.pad_repeat_week),
                getString(R.string.pad_repeat_every_two_weeks), getString(R.string.pad_repeat_month)};
        initLayout();
        initdata();
        // In the touch layout, both buttons drop their background and swallow DPAD_DOWN so focus
        // cannot move below them, and cancel takes the first focus.
        if(KHBApplication.getApp().ISTouch){
            tvCancel.setBackground(getResources().getDrawable(R.drawable.bg_alertbutton_none));
            tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_alertbutton_none));
            tvCancel.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Returning true consumes the key; every other key goes on to normal handling.
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }else{
                        return false;
                    }
                }
            });
            tvConfirm.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }else{
                        return false;
                    }
                }
            });
            tvCancel.requestFocus();
        }
    }






    /**
     * Sets the left scroll view to half the stored window width and full height. For example, a
     * width of 1920 gives 960.
     */
    private void initLayout() {
        int windowWidth = KHBApplication.getApp().width;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(windowWidth / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        leftScrollView.setLayoutParams(layoutParams);
    }
    @OnClick({R.id.rb_china, R.id.rb_chinese, R.id.rb_contact,
            R.id.relative_suc_head, R.id.img_select6, R.id.mSubtitleLayout,R.id.relative_high,
            R.id.iv_freeCamera, R.id.iv_clear, R.id.iv_content,
            R.id.iv_company_name, R.id.iv_flag,R.id.et_phone,R.id.file_status_tv,R.id.fill_horizontal,
            R.id.et_port,R.id.et_position,R.id.et_send_message,R.id.et_password_2,R.id.et_search,
    R.id.flPressSpeakGroup,R.id.filled,R.id.fl_left_action,R.id.flag_1,R.id.face_view_group,R.id.face_indicator})
    public void onClickView(View view) {
        // Dispatches every bound click. The icon cases below only swap visibility, and the
        // resulting state is what arrangeMeet later reads as settings.
        switch (view.getId()) {
            // Each tap in this group of six icons applies one fixed show/hide pattern, whatever
            // the state was before the tap.
            case R.id.et_phone:
                passwordView.setVisibility(View.VISIBLE);
                phoneView.setVisibility(View.GONE);
                portView.setVisibility(View.GONE);
                positionView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                sendMessageView.setVisibility(View.VISIBLE);
                break;
            case R.id.et_position:
                passwordView.setVisibility(View.GONE);
                phoneView.setVisibility(View.VISIBLE);
                portView.setVisibility(View.VISIBLE);
                positionView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                sendMessageView.setVisibility(View.VISIBLE);
                break;
            case R.id.et_send_message:
                passwordView.setVisibility(View.GONE);
                phoneView.setVisibility(View.VISIBLE);
                portView.setVisibility(View.GONE);
                positionView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                sendMessageView.setVisibility(View.GONE);
                break;
            case R.id.et_search:
                passwordView.setVisibility(View.GONE);
                phoneView.setVisibility(View.GONE);
                portView.setVisibility(View.GONE);
                positionView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                sendMessageView.setVisibility(View.VISIBLE);
                break;
            // face_indicator shows faceImageView, which is sent as "0"; face_view_group hides it
            // again, which is sent as "1".
            case R.id.face_indicator:
                faceIndicatorView.setVisibility(View.GONE);
                faceImageView.setVisibility(View.VISIBLE);
                faceViewPagerView.setVisibility(View.GONE);
                faceGroupView.setVisibility(View.VISIBLE);
                break;
            case R.id.face_view_group:
                faceIndicatorView.setVisibility(View.VISIBLE);
                faceViewPagerView.setVisibility(View.VISIBLE);
                faceImageView.setVisibility(View.GONE);
                faceGroupView.setVisibility(View.GONE);
                break;
            // This tap shows fileSizeView, which is sent as "0"; fill_horizontal hides it again,
            // which is sent as "1".
            case R.id.file_status_tv:
                fileStatusView.setVisibility(View.GONE);
                fileSizeView.setVisibility(View.VISIBLE);
                fillView.setVisibility(View.GONE);
                fillHorizontalView.setVisibility(View.VISIBLE);
                break;
            case R.id.fill_horizontal:
                fileStatusView.setVisibility(View.VISIBLE);
                fillView.setVisibility(View.VISIBLE);
                fileSizeView.setVisibility(View.GONE);
                fillHorizontalView.setVisibility(View.GONE);
                break;
            // filled shows fillVerticalView, which is sent as "0"; flPressSpeakGroup hides it,
            // which is sent as "1".
            case R.id.filled:
                filledView.setVisibility(View.GONE);
                fillVerticalView.setVisibility(View.VISIBLE);
                fixedView.setVisibility(View.GONE);
                pressSpeakGroupView.setVisibility(View.VISIBLE);
                break;
            case R.id.flPressSpeakGroup:
                filledView.setVisibility(View.VISIBLE);
                fixedView.setVisibility(View.VISIBLE);
                fillVerticalView.setVisibility(View.GONE);
                pressSpeakGroupView.setVisibility(View.GONE);
                break;
            // fl_left_action shows shareGroupView, which is sent as "0"; flag_1 hides it, which is
            // sent as "1".
            case R.id.fl_left_action:
                leftActionView.setVisibility(View.GONE);
                shareGroupView.setVisibility(View.VISIBLE);
                rightActionView.setVisibility(View.GONE);
                flagView1.setVisibility(View.VISIBLE);
                break;
            case R.id.flag_1:
                leftActionView.setVisibility(View.VISIBLE);
                rightActionView.setVisibility(View.VISIBLE);
                shareGroupView.setVisibility(View.GONE);
                flagView1.setVisibility(View.GONE);
                break;
            // The advanced block is looked up by id on each tap instead of being bound. Its
            // visibility follows the new value of advancedSwitched.
            case R.id.img_select6:
                if (!advancedSwitched) {
                    advancedSwitched = true;
                    findViewById(R.id.img_shangchuan).setVisibility(View.VISIBLE);
                    expandView.setBackground(getResources().getDrawable(R.drawable.bg_tips));
                } else {
                    advancedSwitched = false;
                    expandView.setBackground(getResources().getDrawable(R.drawable.bg_search_view));
                    findViewById(R.id.img_shangchuan).setVisibility(View.GONE);
                }
                break;
            case R.id.mSubtitleLayout:
                finish();
                break;
            case R.id.rb_china:
                textSelector();
                break;
            case R.id.rb_chinese:
                popupTimeLong();
                break;
            // Opens the repeat choices; each choice below hides them again after applying itself.
            case R.id.rb_contact:
                repeatLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.relative_high:
                finish();
                break;
            case R.id.relative_suc_head:
                arrangeMeet();
                break;
            // The repeat choices map to setFlag arguments as follows: iv_clear 1, iv_company_name
            // 2, iv_content 3, iv_flag 4, iv_freeCamera 5.
            case R.id.iv_freeCamera:
                repeatLayout.setVisibility(View.GONE);
                setFlag(5);
                break;
            case R.id.iv_flag:
                repeatLayout.setVisibility(View.GONE);
                setFlag(4);
                break;
            case R.id.iv_content:
                repeatLayout.setVisibility(View.GONE);
                setFlag(3);
                break;
            case R.id.iv_company_name:
                repeatLayout.setVisibility(View.GONE);
                setFlag(2);
                break;
            case R.id.iv_clear:
                repeatLayout.setVisibility(View.GONE);
                setFlag(1);
                break;
        }
    }


    /**
     * Takes a choice numbered from 1 and stores it in currentOption numbered from 0. It shows only
     * that choice's mark and updates the repeat label; setFlag(3) gives index 2 and the label
     * mTimes[2].
     */
    private void setFlag(int flag) {
        switch (flag) {
            case 1:
                currentOption = 0;
                optionIcon1.setVisibility(View.VISIBLE);
                optionIcon2.setVisibility(View.GONE);
                optionIcon3.setVisibility(View.GONE);
                optionIcon4.setVisibility(View.GONE);
                optionIcon5.setVisibility(View.GONE);
                break;

            case 2:
                currentOption = 1;
                optionIcon1.setVisibility(View.GONE);
                optionIcon2.setVisibility(View.VISIBLE);
                optionIcon3.setVisibility(View.GONE);
                optionIcon4.setVisibility(View.GONE);
                optionIcon5.setVisibility(View.GONE);
                break;

            case 3:
                currentOption = 2;
                optionIcon1.setVisibility(View.GONE);
                optionIcon2.setVisibility(View.GONE);
                optionIcon3.setVisibility(View.VISIBLE);
                optionIcon4.setVisibility(View.GONE);
                optionIcon5.setVisibility(View.GONE);
                break;

            case 4:
                currentOption = 3;
                optionIcon1.setVisibility(View.GONE);
                optionIcon2.setVisibility(View.GONE);
                optionIcon3.setVisibility(View.GONE);
                optionIcon4.setVisibility(View.VISIBLE);
                optionIcon5.setVisibility(View.GONE);
                break;

            case 5:
                currentOption = 4;
                optionIcon1.setVisibility(View.GONE);
                optionIcon2.setVisibility(View.GONE);
                optionIcon3.setVisibility(View.GONE);
                optionIcon4.setVisibility(View.GONE);
                optionIcon5.setVisibility(View.VISIBLE);
                break;
        }
        // For a flag outside 1 to 5, none of the cases run, so this line only redraws the label
        // for the current choice.
        repeatView.setText(mTimes[currentOption]);
    }

    private void initFoucs(){

    }


    /**
     * Fills the defaults for a new meeting. The name is the user's nickname followed by a fixed
     * suffix, the start is exactly one day from now, and the length label reads 1 hour 30 minutes,
     * matching mConfHour and mConfMinute.
     */
    private void initdata() {
        nameEdit.setText(SpUtils.getUserInfo(this).getNickname() + "的会议");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Calendar.DATE adds one day with month and year rollover, so 31 December at 10:00 becomes
        // 1 January at 10:00 of the next year.
        calendar.add(Calendar.DATE, 1);
        mCurrentConfStartTime = simpleDateFormat.format(calendar.getTime());
        // The string is parsed back and reformatted only for display; the raw string stays in
        // mCurrentConfStartTime for saving.
        startTimeView.setText(TextUtils.getLongTime(TextUtils.normalParseTime(mCurrentConfStartTime)));
        durationView.setText("1小时30分钟");
    }

    /**
     * Checks the start, derives the stop time, converts the repeat index into a code and sends a
     * create, createclass or edit request. Results come back through the success callbacks.
     */
    private void arrangeMeet() {
        String confName = nameEdit.getText().toString().trim();
        // An empty or unparsable start stops here with the same toast, and nothing is sent.
        if (TextUtils.isEmpty(mCurrentConfStartTime)) {
            ToastUtil.toastShortMessage("请选择日期");
            return;
        }
        Calendar startCalendar = TextUtils.normalParseTime(mCurrentConfStartTime);
        if (startCalendar == null || startCalendar.getTime() == null) {
            ToastUtil.toastShortMessage("请选择日期");
            return;
        }
        // The start string is taken before the adds below, because those adds move this same
        // Calendar forward to the stop time.
        String startime = TextUtils.getStringTime(startCalendar);
        // For example, a 09:00 start with 1 hour 30 minutes stops at 10:30. Minutes past 59 roll
        // into hours, so 2 hours plus 60 minutes from 09:00 stops at 12:00.
        startCalendar.add(Calendar.HOUR_OF_DAY, mConfHour);
        startCalendar.add(Calendar.MINUTE, mConfMinute);
        String stoptime = TextUtils.getStringTime(startCalendar);
        LogUtils.e(startime + "---" + stoptime);
        // The first password sent comes from noticeEdit.
        String password = noticeEdit.getText().toString().trim();
        String repeat = "";
        // This turns the option index back into the repeat code sent to the server. It must stay
        // in step with the order of mTimes and with the codes checked in onGetConfInfoSuccess.
        // currentOption starts at 0 (an edit starts from the stored repeat), so a new meeting whose
        // repeat the user never changes is sent as "n".
        switch (currentOption) {
            case 0:
                repeat = "n";
                break;
            case 1:
                repeat = "d";
                break;
            case 2:
                repeat = "w";
                break;
            case 3:
                repeat = "s";
                break;
            case 4:
                repeat = "m";
                break;
        }

        // With no passed-in meeting the form creates one. Otherwise the same data edits the
        // meeting identified by mCurrentBean's cid.
        if (mCurrentBean == null) {
            // isModes chooses createclass over create. All three calls take their second password
            // from mainPasswordEdit.
            if(isModes){
                // A blank name falls back to the nickname plus a fixed suffix. The description is
                // sent exactly as typed, untrimmed.
                createConfPresenter.createclass(SpUtils.getToken(mContext),
                        TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.pad_conf_name_suffix) : confName,
                        detailEdit.getText().toString(), startime, stoptime,
                        password, (!TextUtils.isEmpty(mainPasswordEdit.getText().toString().trim())) ? mainPasswordEdit.getText().toString().trim() : "abcd",
                        repeat,(fillVerticalView.getVisibility() == View.VISIBLE) ? "0" : "1",(faceImageView.getVisibility() == View.VISIBLE) ? "0" : "1",
                        (fileSizeView.getVisibility() == View.VISIBLE) ? "0" : "1",(shareGroupView.getVisibility() == View.VISIBLE) ? "0" : "1"
                        ,mode,(confdoc != null && confdoc.size() > 0) ? (new Gson().toJson(confdoc)) : "");
            }else {
                createConfPresenter.create(SpUtils.getToken(mContext),
                        TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.pad_conf_name_suffix) : confName,
                        detailEdit.getText().toString(), startime, stoptime,
                        password, (!TextUtils.isEmpty(mainPasswordEdit.getText().toString().trim())) ? mainPasswordEdit.getText().toString().trim() : "abcd",
                        repeat,(fillVerticalView.getVisibility() == View.VISIBLE) ? "0" : "1",(faceImageView.getVisibility() == View.VISIBLE) ? "0" : "1",
                        (fileSizeView.getVisibility() == View.VISIBLE) ? "0" : "1",(shareGroupView.getVisibility() == View.VISIBLE) ? "0" : "1"
                ,mode,(confdoc != null && confdoc.size() > 0) ? (new Gson().toJson(confdoc)) : "");
            }
        } else {
            // For edits, a blank name first falls back to the field's hint, and only if that is
            // also blank does it fall back to the nickname plus suffix.
            if (TextUtils.isEmpty(confName))
                confName = nameEdit.getHint().toString().trim();
            editConfPresenter.edit(SpUtils.getToken(mContext),
                    TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.pad_conf_name_suffix) : confName,
                    detailEdit.getText().toString(),
                    startime, stoptime, password,
                    (!TextUtils.isEmpty(mainPasswordEdit.getText().toString().trim())) ? mainPasswordEdit.getText().toString().trim() : "abcd",
                    repeat, mCurrentBean.getCid(),(fillVerticalView.getVisibility() == View.VISIBLE) ? "0" : "1"
                    ,(faceImageView.getVisibility() == View.VISIBLE) ? "0" : "1",
                    (fileSizeView.getVisibility() == View.VISIBLE) ? "0" : "1",(shareGroupView.getVisibility() == View.VISIBLE) ? "0" : "1"
            ,mode,(confdoc != null && confdoc.size() > 0) ? (new Gson().toJson(confdoc)) : "");
        }
    }


    /**
     * Opens a date-time picker that starts at the current moment and ends one year ahead. An
     * accepted choice replaces mCurrentConfStartTime and the displayed start.
     */
    private void textSelector() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        endDate.add(Calendar.YEAR, 1);

        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {
            // A time no later than the present is refused with a toast, and the previous start
            // stays in place.
            if (date.getTime() <= new Date().getTime()) {// 比较时间大小
                ToastUtils.showShort(mContext, getString(R.string.pad_start_time_passed));
                return;
            }
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);

            // Stored through getStringTime, the same helper arrangeMeet uses, then parsed again to
            // produce the long display form.
            mCurrentConfStartTime = TextUtils.getStringTime(startCalendar);
            startTimeView.setText(TextUtils.getLongTime(TextUtils.normalParseTime(mCurrentConfStartTime)));
            LogUtils.e(mCurrentConfStartTime);
        }).setType(new boolean[]{true, true, true, true, true, false})// 年月日时分，不显示秒
                .setCancelText(getString(R.string.pad_cancel))// 取消按钮文字
                .setSubmitText(getString(R.string.pad_confirm))// 确认按钮文字
                .setContentSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_padding_middle)))// 滚轮文字大小
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_padding_middle)))// 标题文字大小
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_titlebar_width_avage)))// 确定和取消文字大小
                .setTitleText(getString(R.string.pad_start_time))// 标题文字
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(getResources().getColor(R.color.crop__button_text))// 标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dark_grey))// 确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.dark_grey))// 取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.home_text_color_black))// 标题背景颜色
                .setBgColor(getResources().getColor(R.color.agreement_content_color))// 滚轮背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel(getString(R.string.pad_label_year), getString(R.string.pad_label_month), getString(R.string.pad_label_day), getString(R.string.pad_label_hour), getString(R.string.pad_label_minute), "")// 年月日时分的标签
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)// 是否显示为对话框样式
                .build();
        pvTime.show();
    }


    /**
     * Builds a two-column length picker with hours 0 to 23 and minutes in 15-minute steps. The
     * callback writes the choice to mConfHour, mConfMinute and the duration label.
     */
    private void popupTimeLong() {
        List<String> confHours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            confHours.add(i + "小时");
        }
        List<String> confMinutes = new ArrayList<String>();
        // The bound of 65 with a step of 15 yields five entries, 0, 15, 30, 45 and 60, so minute
        // index 4 stands for 60 minutes.
        for (int i = 0; i < 60 + 5; i += 15) {
            confMinutes.add(i + "分钟");
        }

        pvTimeLongOptions = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
            // The picker returns indexes, not values. Hour index 2 with minute index 1 gives 2
            // hours 15 minutes, shown as "2小时15分钟".
            // A zero length is refused with a toast, and the duration label keeps its old text.
            if (options1 == 0 && options2 == 0) {
                ToastUtils.showShort(mContext, getString(R.string.pad_duration_zero));
                return;
            }
            // Minutes are rebuilt from the index, so index 3 gives 45.
            mConfHour = options1;
            mConfMinute = options2 * 15;
            // The label drops a zero part: 0 hours with index 2 shows "30分钟", and 2 hours with
            // index 0 shows "2小时".
            if (options1 == 0) {
                durationView.setText(mConfMinute + "分钟");
                return;
            }
            if (options2 == 0) {
                durationView.setText(mConfHour + "小时");
                return;
            }
            durationView.setText(mConfHour + "小时" + (options2 * 15) + "分钟");
        }).setTitleText(isModes ? getString(R.string.pad_class_duration) : getString(R.string.pad_conf_duration)).setContentTextSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_padding_middle))).setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_padding_middle))).setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.jdpay_padding_large))).isDialog(false)// 是否显示为对话框样式
                .build();
        // Only two lists are supplied; the third column is null.
        pvTimeLongOptions.setNPicker(confHours, confMinutes, null);
        pvTimeLongOptions.show();
    }


    /**
     * Errors are not handled here; the screen stays open and the user's entries are unchanged.
     */
    @Override
    public void onError(String msg) {
    }

    /**
     * A successful create shows a toast and closes the screen.
     */
    @Override
    public void onCreateConfSuccess(CidBean data) {
        ToastUtils.showShort(mContext, getString(R.string.pad_arrange_success));
        finish();
    }

    /**
     * A successful edit shows a toast and closes the screen.
     */
    @Override
    public void onEditConfSuccess(String data) {
        ToastUtils.showShort(mContext, getString(R.string.pad_change_success));
        finish();
    }

    /**
     * Copies a fetched meeting into the form; a null result is ignored.
     */
    @Override
    public void onGetConfInfoSuccess(ConfDetailBean data) {
        if (data != null) {
            nameEdit.setText(data.getData().getName());
            startTimeView.setText(data.getData().getStartTime());
            // The stop time is not kept as such. It becomes the span from start to stop, which the
            // code treats as milliseconds.
            long durationMillis = TextUtils.compareTime(data.getData().getStartTime(), data.getData().getStopTime());
            durationView.setText(TextUtils.getHM(durationMillis));
            // The stored start, length and repeat become the form's values, so saving keeps them
            // unless the user picks new ones.
            mCurrentConfStartTime = data.getData().getStartTime();
            // For example, 5,400,000 gives 5,400,000 / 3,600,000 = 1 hour, and 5,400,000 / 60,000
            // = 90, with 90 % 60 = 30 minutes.
            mConfHour = (int) (durationMillis / 3600000);
            mConfMinute = (int) (durationMillis / 60000 % 60);
            // The repeat code selects the matching choice. An unknown code leaves currentOption as
            // it was.
            if (data.getData().getRepeat().equals("n"))
                setFlag(1);
            else if (data.getData().getRepeat().equals("d"))
                setFlag(2);
            else if (data.getData().getRepeat().equals("w"))
                setFlag(3);
            else if (data.getData().getRepeat().equals("s"))
                setFlag(4);
            else if (data.getData().getRepeat().equals("m"))
                setFlag(5);
            // Both passwords and the description replace whatever the form held before.
            noticeEdit.setText(data.getData().getNormalPassword());
            detailEdit.setText(data.getData().getDetail());
            mainPasswordEdit.setText(data.getData().getMainPassword());
        }
    }
}
