/*
 * Lets the user enter a server address and port, pick a prefix from a small drop-down list, and
 * switch the app's API base URL to the result. onCreate fills the two fields from the stored
 * server settings. The confirm view runs change, which checks the input, saves it, builds the URL
 * and re-creates the API client with it. change then asks the presenter for the server's cloud
 * version. The presenter answers through onSuccess, which stores the version, a web file URL and
 * the server's feature switches and texts, or through onError, which shows the message.
 */
package com.evtatro.activiy;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

public class PadActivitySet2 extends BaseActivity implements
        CloudVeisionCallBackRegisterView {
    @BindView(R.id.actions_page_indicator)
    TextView btnBack;
    @BindView(R.id.img_bg)
    LinearLayout img_bg;
    @BindView(R.id.img_check)
    LinearLayout img_check;
    /**
     * The two option texts of the prefix list llSet1; picking one copies its text into tvSet1 and
     * closes the list.
     */
    @BindView(R.id.rt_root)
    TextView tvSet1_child1;
    @BindView(R.id.rv_country)
    TextView tvSet1_child2;
    /**
     * onClickView keeps one of these two markers visible and the other invisible, depending on
     * whether img_bg or img_check was clicked.
     */
    @BindView(R.id.rb_china_tw)
    TextView rb_china_tw;
    @BindView(R.id.rb_chinese_tw)
    TextView rb_chinese_tw;
    @BindView(R.id.ivSafeModeChat)
    LinearLayout llSet1;
    @BindView(R.id.rl_8)
    TextView tvSet1;
    @BindView(R.id.rb_china)
    EditText et_ip;
    @BindView(R.id.rb_chinese)
    EditText et_port;
    @BindView(R.id.relative_suc_head)
    TextView tvSet;
    /**
     * Created in onCreate with this activity as its callback view, so its cloud-version result
     * comes back to onSuccess or onError.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why this call comes
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment__conf_again);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(mContext, this);
        // The fields are filled only when stored server settings exist. An empty stored URL or
        // port leaves that field as the layout has it, and the cursor is moved to the end of
        // whatever text is there.
        if (SpUtils.getServerPort(mContext) != null) {
            if (!TextUtils.isEmpty(SpUtils.getServerPort(mContext).getServerUrl())) {
                et_ip.setText(SpUtils.getServerPort(mContext).getServerUrl());
            }
            et_ip.setSelection(et_ip.getText().toString().length());
        }
        if (SpUtils.getServerPort(mContext) != null) {
            if (!TextUtils.isEmpty(SpUtils.getServerPort(mContext).getPort())) {
                et_port.setText(SpUtils.getServerPort(mContext).getPort());
            }
            et_port.setSelection(et_port.getText().toString().length());
        }

        // The back view gets a plain listener here and is not in onClickView's list; a click just
        // ends the activity.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.img_bg, R.id.img_check, R.id.rl_8, R.id.relative_suc_head, R.id.rt_root, R.id.rv_country})
    public void onClickView(View view) {
        // One handler covers six views: two choose which marker is visible, one confirms the
        // address, and three open or pick from the prefix list.
        switch (view.getId()) {

            case R.id.img_bg:
                rb_china_tw.setVisibility(View.VISIBLE);
                rb_chinese_tw.setVisibility(View.INVISIBLE);
                break;

            case R.id.img_check:
                rb_china_tw.setVisibility(View.INVISIBLE);
                rb_chinese_tw.setVisibility(View.VISIBLE);
                break;
            case R.id.relative_suc_head:
                change();
                break;

            case R.id.rt_root:
                tvSet1.setText(tvSet1_child1.getText().toString());
                llSet1.setVisibility(View.GONE);

                break;

            case R.id.rv_country:
                tvSet1.setText(tvSet1_child2.getText().toString());
                llSet1.setVisibility(View.GONE);

                break;
            // Opens the prefix list; choosing rt_root or rv_country closes it again.
            case R.id.rl_8:
                llSet1.setVisibility(View.VISIBLE);

                break;
        }

    }

    private void change() {
        String ip = et_ip.getText().toString().trim();
        String port = et_port.getText().toString().trim();
        //设置share
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort(mContext, getString(R.string.pad_input_server));
        } else {
            String http = tvSet1.getText().toString().trim();
            // The chosen prefix is saved before it is read back below, so the URL uses the choice
            // just made and not an older one.
            SpUtils.saveHttp(mContext, http);
            // The address and port are stored before the URL is tried, so they stay saved even
            // when initApi throws below.
            SpUtils.saverServerPort(mContext, ip, port);
            StringBuffer sb = new StringBuffer();
            // This is a substring match, so any ip text that contains http anywhere skips the
            // prefix.
            if (ip.contains("http")) {
                sb.append(ip);
            } else {
                String data = SpUtils.getHttp(PadActivitySet2.this);
                sb.append(data + ip);

            }

            if (!"".equals(port)) {
                sb.append(":" + port);
            }
            // If initApi throws, an invalid-server toast is shown and the method returns. In that
            // case the main URL is not changed and no cloud-version request is sent.
            try {

                ApiManager.initApi(sb.toString().trim());
                ToastUtils.showShort(mContext, getString(R.string.pad_change_success));
                // The same URL becomes the shared main URL and is also persisted through SpUtils.
                CommonDataUrl.setMainUrl(sb.toString());
                SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(mContext, getString(R.string.pad_server_invalid));
                return;
            }
            // Reached only when initApi succeeded; the answer arrives in onSuccess or onError.
            registerPresenter.cloudversion();
        }

    }

    /**
     * Copies the server's answer into SpUtils storage in four groups: version and web file URL, a
     * map of feature flags, a map of text values and, when present, a map of conference mode
     * flags.
     */
    @Override
    public void onSuccess(CloudVersionBean answerTemplateBean) {
        String cloudversion = answerTemplateBean.getData().getVersion();
        SpUtils.savecloudversion(mContext, cloudversion);
        String webFileUrl = answerTemplateBean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);
        // The answer must carry data and switches objects here; only the conference mode object
        // below is treated as optional.
        CloudVersionBean.DataBean.SwitchesBean switchesBean = answerTemplateBean.getData().getSwitches();
        //功能是否开启信息
        HashMap<String, Boolean> mapSwitch = new HashMap<>();
        mapSwitch.put("join_meeting", switchesBean.isJoin_meeting());
        mapSwitch.put("online_experience", switchesBean.isOnline_experience());
        mapSwitch.put("register", switchesBean.isRegister());
        mapSwitch.put("captcha_login", switchesBean.isCaptcha_login());
        mapSwitch.put("third_login", switchesBean.isThird_login());
        mapSwitch.put("forget_password", switchesBean.isForget_password());
        mapSwitch.put("change_company", switchesBean.isChange_company());
        mapSwitch.put("im", switchesBean.isIm());
        mapSwitch.put("start_meeting", switchesBean.isStart_meeting());
        mapSwitch.put("arrange_meeting", switchesBean.isArrange_meeting());
        mapSwitch.put("map_position", switchesBean.isMap_position());
        mapSwitch.put("plan", switchesBean.isPlan());
        mapSwitch.put("address_book", switchesBean.isAddress_book());
        mapSwitch.put("about", switchesBean.isAbout());
        mapSwitch.put("shareDocument", switchesBean.isShareDocument());
        mapSwitch.put("start_img", switchesBean.isStart_img());
        mapSwitch.put("find", switchesBean.isFind());
        mapSwitch.put("shorthand", switchesBean.isShorthand());
        mapSwitch.put("password_login", switchesBean.isPassword_login());
        mapSwitch.put("many_languages", switchesBean.isMany_languages());
        mapSwitch.put("cloud_server", switchesBean.isCloud_server());
        mapSwitch.put("nickname_show", switchesBean.isNickname_show());
        mapSwitch.put("nickname_update", switchesBean.isNickname_update());
        mapSwitch.put("avatar_show", switchesBean.isAvatar_show());
        mapSwitch.put("avatar_update", switchesBean.isAvatar_update());
        mapSwitch.put("companyname_show", switchesBean.isCompanyname_show());
        mapSwitch.put("companyname_update", switchesBean.isCompanyname_update());
        mapSwitch.put("update_password", switchesBean.isUpdate_password());
        mapSwitch.put("cloud_space", switchesBean.isCloud_space());
        mapSwitch.put("feedback", switchesBean.isFeedback());
        mapSwitch.put("recommend_show", switchesBean.isRecommend_show());
        mapSwitch.put("homeurl_show", switchesBean.isHomeurl_show());
        // The nested address book and invitation objects are flattened into prefixed keys; for
        // example, the invitation's wechat flag is stored as invitation_wechat.
        mapSwitch.put("addressbook_showcontacts", switchesBean.getAddressbook_show().isContacts());
        mapSwitch.put("addressbook_showinvite", switchesBean.getAddressbook_show().isInvite());
        mapSwitch.put("addressbook_showmyfriend", switchesBean.getAddressbook_show().isMyfriend());
        mapSwitch.put("invitation_wechat", switchesBean.getInvitation().isWechat());
        mapSwitch.put("invitation_email", switchesBean.getInvitation().isEmail());
        mapSwitch.put("invitation_message", switchesBean.getInvitation().isMessage());
        mapSwitch.put("invitation_copy", switchesBean.getInvitation().isCopy());
        mapSwitch.put("special_note", switchesBean.isSpecial_note());
        mapSwitch.put("teaching_model", switchesBean.isTeaching_model());
        mapSwitch.put("telemedicine", switchesBean.isTelemedicine());
        mapSwitch.put("field_operation", switchesBean.isField_operation());
        //回放
        mapSwitch.put("video_playback", switchesBean.isVideo_playback());
        mapSwitch.put("video_home", switchesBean.isVideo_home());
        mapSwitch.put("learning_center", switchesBean.isLearning_center());
        SpUtils.saveSwitches(mContext, mapSwitch);

        //文字信息
        HashMap<String, String> mapUserNameType = new HashMap<>();
        mapUserNameType.put("username_prompt", switchesBean.getUsername_prompt());
        mapUserNameType.put("recommend_content", switchesBean.getRecommend_content());
        mapUserNameType.put("homeurl", switchesBean.getHomeurl());//主页
        mapUserNameType.put("defaultConfMode", switchesBean.getDefaultConfMode());//会议类型
        mapUserNameType.put("privacy_path", switchesBean.getPrivacy_path());
        mapUserNameType.put("terms_path", switchesBean.getTerms_path());
        mapUserNameType.put("specialnote_content", switchesBean.getSpecialnote_content());
        mapUserNameType.put("specialnote_link", switchesBean.getSpecialnote_link());
        SpUtils.saveUserNameType(mContext, mapUserNameType);
        //confModeSwitches
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitchesBean = answerTemplateBean.getData().getConfModeSwitches();
        // When the server sends no conference mode object, saveConfModeSwitches is not called at
        // all.
        if (confModeSwitchesBean != null) {
            HashMap<String, Boolean> mapConfModeSwitches = new HashMap<>();
            mapConfModeSwitches.put("freeCamera", confModeSwitchesBean.isFreeCamera());
            mapConfModeSwitches.put("mainBroadcast", confModeSwitchesBean.isMainBroadcast());
            mapConfModeSwitches.put("mainCamera", confModeSwitchesBean.isMainCamera());
            mapConfModeSwitches.put("intercom", confModeSwitchesBean.isIntercom());
            mapConfModeSwitches.put("EHSfieldOperation", confModeSwitchesBean.isEHSfieldOperation());
            mapConfModeSwitches.put("voiceSeminar", confModeSwitchesBean.isVoiceSeminar());
            mapConfModeSwitches.put("trainingConference", confModeSwitchesBean.isTrainingConference());
            mapConfModeSwitches.put("multilingualTranslation", confModeSwitchesBean.isMultilingualTranslation());
            mapConfModeSwitches.put("videomarketing", confModeSwitchesBean.isVideomarketing());
            mapConfModeSwitches.put("live", confModeSwitchesBean.isLive());
            SpUtils.saveConfModeSwitches(mContext, mapConfModeSwitches);
        }
    }

    /**
     * Shows the presenter's error message; the address, port and prefix saved in change are kept.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);

    }
}
