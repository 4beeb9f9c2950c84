/*
 * Lets the user enter a server host, port and URL prefix, saves them, points the API layer at the
 * new address and then fetches the cloud configuration from it. onCreateView fills the fields from
 * stored settings, and onClickView toggles two labels, opens and closes a two-option prefix picker
 * and runs change on confirm. change checks the input, stores it, builds the base URL, sets up
 * ApiManager again and calls RegisterPresenter.cloudversion, whose reply lands in onSuccess or
 * onError. onSuccess flattens the returned switches into key-value maps and stores them through
 * SpUtils.
 */
package com.evtatro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

public class FragmentFuWuPeiZhi extends BaseFragment implements CloudVeisionCallBackRegisterView {


    /**
     * Prefix picker panel, shown by rl_8 and hidden again after one of its two options is chosen.
     */
    @BindView(R.id.ivSafeModeChat)
    LinearLayout lls;

    /**
     * Host input, filled from the stored server URL.
     */
    @BindView(R.id.rb_china)
    EditText edt1;
    /**
     * Port input, filled from the stored port.
     */
    @BindView(R.id.rb_chinese)
    EditText edt2;
    /**
     * tv22 and tv11 are toggled together so that one is visible and the other invisible.
     */
    @BindView(R.id.rb_chinese_tw)
    TextView tv22;

    @BindView(R.id.rb_china_tw)
    TextView tv11;
    @BindView(R.id.img_bg)
    LinearLayout ll1;
    @BindView(R.id.img_check)
    LinearLayout ll2;
    /**
     * Confirm button that runs change.
     */
    @BindView(R.id.relative_suc_head)
    TextView tvConfirm;
    /**
     * Shows the chosen prefix; change saves its text with saveHttp.
     */
    @BindView(R.id.rl_8)
    TextView tvh;
    /**
     * The two prefix options whose text is copied into tvh.
     */
    @BindView(R.id.rt_root)
    TextView tvs1;
    @BindView(R.id.rv_country)
    TextView tvs2;


    /**
     * Answers through this fragment's onSuccess and onError.
     */
    private RegisterPresenter registerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment__conf_again, container, false);
        ButterKnife.bind(this, view);
        registerPresenter = new RegisterPresenter(mContext, this);

        // A null result means no server is stored, and the input stays empty.
        if (SpUtils.getServerPort(mContext)!=null) {
            edt1.setText(SpUtils.getServerPort(mContext).getServerUrl());
        }
        if (SpUtils.getServerPort(mContext)!=null) {
            edt2.setText(SpUtils.getServerPort(mContext).getPort());
        }
        // In touch mode the confirm button gets a plain background and grey text.
        if (KHBApplication.getApp().ISTouch) {
            tvConfirm.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_alertbutton_none));
            tvConfirm.setTextColor(getActivity().getResources().getColor(com.fenronix.media.R.color.dark_grey));
        }
        return view;
    }


    @OnClick({R.id.img_check,R.id.img_bg,R.id.relative_suc_head,
            R.id.rt_root,R.id.rl_8,R.id.rv_country})
    public void onClickView(View view) {
        // default sits between cases, but every case ends with break or ends the switch, so its
        // position changes nothing and unlisted ids do nothing.
        switch (view.getId()) {

                // img_check shows tv22 and hides tv11; img_bg does the reverse.
                case R.id.img_check:
                    tv11.setVisibility(View.INVISIBLE);
                    tv22.setVisibility(View.VISIBLE);

                    break;
                case R.id.img_bg:
                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.INVISIBLE);

                    break;

                default:
                    break;
            case R.id.relative_suc_head:
                change();

               break;

            // Opens the picker; choosing rt_root or rv_country copies that option into tvh and
            // closes it.
            case R.id.rl_8:
                lls.setVisibility(View.VISIBLE);
                break;

            case R.id.rt_root:
                tvh.setText(tvs1.getText().toString());
                lls.setVisibility(View.GONE);
                break;
            case R.id.rv_country:

                tvh.setText(tvs2.getText().toString());
                lls.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters: the prefix and host/port are saved first, the URL is built from them, and
     * only after ApiManager accepts it are the main URL saved and the cloud version requested.
     */
    private void change() {
        String host = edt1.getText().toString().trim();
        String port = edt2.getText().toString().trim();
        // Empty after trimming stops here, before anything is saved.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort(mContext, getString(R.string.pad_input_server));
            return;
        }
        // Saved before the URL is built, because a host without "http" gets the prefix read back
        // through getHttp.
        SpUtils.saveHttp(mContext,tvh.getText().toString().trim());

        // Host and port are stored before ApiManager checks them, so they stay saved even when
        // initApi fails.
        SpUtils.saverServerPort(mContext, host, port);

            StringBuffer serverUrl = new StringBuffer();
            if(host.contains("http")) {
                serverUrl.append(host);
            }else{
                serverUrl.append(SpUtils.getHttp(getActivity())).append(host);
            }


            // port is non-empty after the earlier check, so the colon and port are always appended
            // here.
            if (!"".equals(port)) {
                serverUrl.append(":").append(port);
            }
            // If initApi throws, the invalid-server toast appears and the method returns: the main
            // URL is not updated, the keyboard stays open and no cloud version is requested.
            try {
                ApiManager.initApi(serverUrl.toString().trim());

                ToastUtils.showShort(mContext, getString(R.string.pad_change_success));
                // The main URL is set in memory and then persisted, only after initApi succeeded.
                CommonDataUrl.setMainUrl(serverUrl.toString());
                SpUtils.saveMainUrl(getActivity(), CommonDataUrl.getMainUrl());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(mContext, getString(R.string.pad_server_invalid));
                return;
            }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // peekDecorView returns null when the window has no decor view yet; the keyboard is then
        // left as it is.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

            // The request goes through the ApiManager set up above.
            registerPresenter.cloudversion();
    }

    @Override
    public void onError(String error) {

        // Shows the error text through ToastUtils' error display.
        ToastUtils.showErrorStatus(mContext,error);
    }

    @Override
    public void onSuccess(CloudVersionBean cloudVersionBean) {

        // Version and web file URL are stored under their own SpUtils entries, apart from the
        // switch maps.
        String version = cloudVersionBean.getData().getVersion();

        SpUtils.savecloudversion(mContext,version);

        String webFileUrl = cloudVersionBean.getData().getWebFileUrl();

        SpUtils.savewebFileUrl(mContext,webFileUrl);

        CloudVersionBean.DataBean.SwitchesBean switches = cloudVersionBean.getData().getSwitches();

        // Each key mirrors the name of its getter; saveSwitches stores the whole map in one call.
        HashMap<String, Boolean> mapSwitch = new HashMap<>();

        mapSwitch.put("join_meeting", switches.isJoin_meeting());

        mapSwitch.put("online_experience", switches.isOnline_experience());

        mapSwitch.put("register", switches.isRegister());

        mapSwitch.put("captcha_login", switches.isCaptcha_login());

        mapSwitch.put("third_login", switches.isThird_login());

        mapSwitch.put("forget_password", switches.isForget_password());
        mapSwitch.put("change_company", switches.isChange_company());

        mapSwitch.put("im", switches.isIm());

        mapSwitch.put("start_meeting", switches.isStart_meeting());

        mapSwitch.put("arrange_meeting", switches.isArrange_meeting());

        mapSwitch.put("map_position", switches.isMap_position());

        mapSwitch.put("plan", switches.isPlan());

        mapSwitch.put("address_book", switches.isAddress_book());
        mapSwitch.put("about", switches.isAbout());

        mapSwitch.put("shareDocument", switches.isShareDocument());

        mapSwitch.put("start_img", switches.isStart_img());
        mapSwitch.put("find", switches.isFind());

        mapSwitch.put("shorthand", switches.isShorthand());

        mapSwitch.put("password_login", switches.isPassword_login());

        mapSwitch.put("many_languages", switches.isMany_languages());

        mapSwitch.put("cloud_server", switches.isCloud_server());

        mapSwitch.put("nickname_show", switches.isNickname_show());
        mapSwitch.put("nickname_update", switches.isNickname_update());

        mapSwitch.put("avatar_show", switches.isAvatar_show());
        mapSwitch.put("avatar_update", switches.isAvatar_update());
        mapSwitch.put("companyname_show", switches.isCompanyname_show());
        mapSwitch.put("companyname_update", switches.isCompanyname_update());

        mapSwitch.put("update_password", switches.isUpdate_password());

        mapSwitch.put("cloud_space", switches.isCloud_space());
        mapSwitch.put("feedback", switches.isFeedback());
        mapSwitch.put("recommend_show", switches.isRecommend_show());

        mapSwitch.put("homeurl_show", switches.isHomeurl_show());

        // The nested addressbook_show and invitation objects are flattened into the same map with
        // "addressbook_show" and "invitation_" key prefixes.
        mapSwitch.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());
        mapSwitch.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());
        mapSwitch.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());
        mapSwitch.put("invitation_wechat", switches.getInvitation().isWechat());

        mapSwitch.put("invitation_email", switches.getInvitation().isEmail());

        mapSwitch.put("invitation_message", switches.getInvitation().isMessage());

        mapSwitch.put("invitation_copy", switches.getInvitation().isCopy());

            mapSwitch.put("special_note", switches.isSpecial_note());
        mapSwitch.put("teaching_model", switches.isTeaching_model());
        mapSwitch.put("telemedicine", switches.isTelemedicine());
        mapSwitch.put("field_operation", switches.isField_operation());
        mapSwitch.put("video_playback", switches.isVideo_playback());
        mapSwitch.put("video_home", switches.isVideo_home());
        mapSwitch.put("learning_center", switches.isLearning_center());

        SpUtils.saveSwitches(mContext,mapSwitch);

        // Despite its name, this map holds all string settings: prompts, links, content and the
        // default conference mode.
        HashMap<String, String> mapUserNameType = new HashMap<>();
        mapUserNameType.put("username_prompt", switches.getUsername_prompt());
        mapUserNameType.put("recommend_content", switches.getRecommend_content());
        mapUserNameType.put("homeurl", switches.getHomeurl());
        mapUserNameType.put("defaultConfMode", switches.getDefaultConfMode());
        mapUserNameType.put("privacy_path", switches.getPrivacy_path());
        mapUserNameType.put("terms_path", switches.getTerms_path());
        mapUserNameType.put("specialnote_content", switches.getSpecialnote_content());
        mapUserNameType.put("specialnote_link", switches.getSpecialnote_link());

        SpUtils.saveUserNameType(mContext,mapUserNameType);


        // Conference-mode switches are optional in the reply.
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitches = cloudVersionBean.getData().getConfModeSwitches();

        // When the reply has no conference-mode switches, no conference-mode map is saved.
        if (confModeSwitches != null) {

            HashMap<String, Boolean> mapConfModeSwitches = new HashMap<>();

            mapConfModeSwitches.put("freeCamera", confModeSwitches.isFreeCamera());
            mapConfModeSwitches.put("mainBroadcast", confModeSwitches.isMainBroadcast());
            mapConfModeSwitches.put("mainCamera", confModeSwitches.isMainCamera());
            mapConfModeSwitches.put("intercom", confModeSwitches.isIntercom());
            mapConfModeSwitches.put("EHSfieldOperation", confModeSwitches.isEHSfieldOperation());
            mapConfModeSwitches.put("voiceSeminar", confModeSwitches.isVoiceSeminar());
            mapConfModeSwitches.put("trainingConference", confModeSwitches.isTrainingConference());
            mapConfModeSwitches.put("multilingualTranslation", confModeSwitches.isMultilingualTranslation());

            mapConfModeSwitches.put("videomarketing", confModeSwitches.isVideomarketing());
            mapConfModeSwitches.put("live", confModeSwitches.isLive());

            SpUtils.saveConfModeSwitches(mContext,mapConfModeSwitches);

        }



    }
}
