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

/**
 * Server configuration fragment. It saves host, port and scheme, rebuilds the API base URL, then
 * fetches the cloud version and feature switches.
 */
public class FragmentFuWuPeiZhi extends BaseFragment implements CloudVeisionCallBackRegisterView {


    @BindView(R.id.ivSafeModeChat)
    LinearLayout lls;

    @BindView(R.id.rb_china)
    EditText edt1;
    @BindView(R.id.rb_chinese)
    EditText edt2;
    @BindView(R.id.rb_chinese_tw)
    TextView tv22;

    @BindView(R.id.rb_china_tw)
    TextView tv11;
    @BindView(R.id.img_bg)
    LinearLayout ll1;
    @BindView(R.id.img_check)
    LinearLayout ll2;
    @BindView(R.id.relative_suc_head)
    TextView tvConfirm;
    @BindView(R.id.rl_8)
    TextView tvh;
    @BindView(R.id.rt_root)
    TextView tvs1;
    @BindView(R.id.rv_country)
    TextView tvs2;


    private RegisterPresenter registerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment__conf_again, container, false);
        ButterKnife.bind(this, view);
        registerPresenter = new RegisterPresenter(mContext, this);

        // Both fields are filled only when a saved server entry exists. Otherwise the layout's
        // defaults remain.
        if (SpUtils.getServerPort(mContext)!=null) {
            edt1.setText(SpUtils.getServerPort(mContext).getServerUrl());
        }
        if (SpUtils.getServerPort(mContext)!=null) {
            edt2.setText(SpUtils.getServerPort(mContext).getPort());
        }
        if (KHBApplication.getApp().ISTouch) {
            tvConfirm.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_alertbutton_none));
            tvConfirm.setTextColor(getActivity().getResources().getColor(com.fenronix.media.R.color.dark_grey));
        }
        return view;
    }


    /**
     * These cases fall through: default sits mid-switch, so case order matters. Ids after default
     * still match by value and the breaks keep them separate.
     */
    @OnClick({R.id.img_check,R.id.img_bg,R.id.relative_suc_head,
            R.id.rt_root,R.id.rl_8,R.id.rv_country})
    public void onClickView(View view) {
        switch (view.getId()) {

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

            // Opens the scheme chooser. Picking tvs1 or tvs2 copies that text into tvh and hides
            // the chooser.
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
     * Despite the names, username holds the server host and password holds the port.
     */
    private void change() {
        String username = edt1.getText().toString().trim();
        String password = edt2.getText().toString().trim();
        // Both host and port are required. If either is empty, nothing is saved.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContext, getString(R.string.pad_input_server));
            return;
        }
        // The scheme and server are persisted before the URL is built, so they stay saved even if
        // initApi later fails.
        SpUtils.saveHttp(mContext,tvh.getText().toString().trim());

        SpUtils.saverServerPort(mContext, username, password);

            StringBuffer sb1 = new StringBuffer();
            if(username.contains("http")) {
                sb1.append(username);
            }else{
                sb1.append(SpUtils.getHttp(getActivity())).append(username);
            }


            // Always true here, because the empty check above already returned for an empty port.
            if (!"".equals(password)) {
                sb1.append(":").append(password);
            }
            // Stops before hiding the keyboard or requesting the cloud version if the API cannot
            // be initialised with the URL.
            try {
                ApiManager.initApi(sb1.toString().trim());

                ToastUtils.showShort(mContext, getString(R.string.pad_change_success));
                // The main URL is saved only after initApi succeeded.
                CommonDataUrl.setMainUrl(sb1.toString());
                SpUtils.saveMainUrl(getActivity(), CommonDataUrl.getMainUrl());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(mContext, getString(R.string.pad_server_invalid));
                return;
            }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

            // Runs only after the new base URL is in place, so the request goes to the server just
            // configured.
            registerPresenter.cloudversion();
    }

    @Override
    public void onError(String error) {

        ToastUtils.showErrorStatus(mContext,error);
    }

    /**
     * Persists version, web file URL and all feature switches from the cloud response for other
     * screens to read.
     */
    @Override
    public void onSuccess(CloudVersionBean cloudVersionBean) {

        String version = cloudVersionBean.getData().getVersion();

        SpUtils.savecloudversion(mContext,version);

        String webFileUrl = cloudVersionBean.getData().getWebFileUrl();

        SpUtils.savewebFileUrl(mContext,webFileUrl);

        CloudVersionBean.DataBean.SwitchesBean switches = cloudVersionBean.getData().getSwitches();

        // Map keys are the names under which SpUtils.saveSwitches stores each flag. Renaming one
        // hides the old value from readers.
        HashMap<String, Boolean> mMap = new HashMap<>();

        mMap.put("join_meeting", switches.isJoin_meeting());

        mMap.put("online_experience", switches.isOnline_experience());

        mMap.put("register", switches.isRegister());

        mMap.put("captcha_login", switches.isCaptcha_login());

        mMap.put("third_login", switches.isThird_login());

        mMap.put("forget_password", switches.isForget_password());
        mMap.put("change_company", switches.isChange_company());

        mMap.put("im", switches.isIm());

        mMap.put("start_meeting", switches.isStart_meeting());

        mMap.put("arrange_meeting", switches.isArrange_meeting());

        mMap.put("map_position", switches.isMap_position());

        mMap.put("plan", switches.isPlan());

        mMap.put("address_book", switches.isAddress_book());
        mMap.put("about", switches.isAbout());

        mMap.put("shareDocument", switches.isShareDocument());

        mMap.put("start_img", switches.isStart_img());
        mMap.put("find", switches.isFind());

        mMap.put("shorthand", switches.isShorthand());

        mMap.put("password_login", switches.isPassword_login());

        mMap.put("many_languages", switches.isMany_languages());

        mMap.put("cloud_server", switches.isCloud_server());

        mMap.put("nickname_show", switches.isNickname_show());
        mMap.put("nickname_update", switches.isNickname_update());

        mMap.put("avatar_show", switches.isAvatar_show());
        mMap.put("avatar_update", switches.isAvatar_update());
        mMap.put("companyname_show", switches.isCompanyname_show());
        mMap.put("companyname_update", switches.isCompanyname_update());

        mMap.put("update_password", switches.isUpdate_password());

        mMap.put("cloud_space", switches.isCloud_space());
        mMap.put("feedback", switches.isFeedback());
        mMap.put("recommend_show", switches.isRecommend_show());

        mMap.put("homeurl_show", switches.isHomeurl_show());

        // getAddressbook_show() and getInvitation() are dereferenced without a null check, so the
        // response must include both objects.
        mMap.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());
        mMap.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());
        mMap.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());
        mMap.put("invitation_wechat", switches.getInvitation().isWechat());

        mMap.put("invitation_email", switches.getInvitation().isEmail());

        mMap.put("invitation_message", switches.getInvitation().isMessage());

        mMap.put("invitation_copy", switches.getInvitation().isCopy());

            mMap.put("special_note", switches.isSpecial_note());
        mMap.put("teaching_model", switches.isTeaching_model());
        mMap.put("telemedicine", switches.isTelemedicine());
        mMap.put("field_operation", switches.isField_operation());
        mMap.put("video_playback", switches.isVideo_playback());
        mMap.put("video_home", switches.isVideo_home());
        mMap.put("learning_center", switches.isLearning_center());

        SpUtils.saveSwitches(mContext,mMap);

        HashMap<String, String> mMap2 = new HashMap<>();
        mMap2.put("username_prompt", switches.getUsername_prompt());
        mMap2.put("recommend_content", switches.getRecommend_content());
        mMap2.put("homeurl", switches.getHomeurl());
        mMap2.put("defaultConfMode", switches.getDefaultConfMode());
        mMap2.put("privacy_path", switches.getPrivacy_path());
        mMap2.put("terms_path", switches.getTerms_path());
        mMap2.put("specialnote_content", switches.getSpecialnote_content());
        mMap2.put("specialnote_link", switches.getSpecialnote_link());

        SpUtils.saveUserNameType(mContext,mMap2);


        // Conference-mode switches are optional. When absent, nothing is saved and previously
        // stored values remain.
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitches = cloudVersionBean.getData().getConfModeSwitches();

        if (confModeSwitches != null) {

            HashMap<String, Boolean> mMap3 = new HashMap<>();

            mMap3.put("freeCamera", confModeSwitches.isFreeCamera());
            mMap3.put("mainBroadcast", confModeSwitches.isMainBroadcast());
            mMap3.put("mainCamera", confModeSwitches.isMainCamera());
            mMap3.put("intercom", confModeSwitches.isIntercom());
            mMap3.put("EHSfieldOperation", confModeSwitches.isEHSfieldOperation());
            mMap3.put("voiceSeminar", confModeSwitches.isVoiceSeminar());
            mMap3.put("trainingConference", confModeSwitches.isTrainingConference());
            mMap3.put("multilingualTranslation", confModeSwitches.isMultilingualTranslation());

            mMap3.put("videomarketing", confModeSwitches.isVideomarketing());
            mMap3.put("live", confModeSwitches.isLive());

            SpUtils.saveConfModeSwitches(mContext,mMap3);

        }



    }
}
