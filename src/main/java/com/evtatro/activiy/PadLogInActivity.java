/*
 * Runs the pad login screen. It records the screen size on the application object, sizes the
 * account field, password field and login button from it, and prefills the last saved account. A
 * text watcher shared by both fields enables the button only while both are non-empty, and a click
 * hands the trimmed credentials to RegisterPresenter. The presenter reports back through
 * loginCallBackView, which either opens a company chooser or saves the user and company details
 * through SpUtils and opens PadActivityHome. As a GetCheckVersionView, the activity also offers an
 * update dialog when a version check reports one.
 */
package com.evtatro.activiy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.evtatro.dialog.IosAlertDialog;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

public class PadLogInActivity extends BaseActivity implements GetCheckVersionView {

    @BindView(R.id.mShareSwitch)
    RelativeLayout rlBack;
    @BindView(R.id.rl_item_hylx)
    TextView tvLogin;
    /**
     * Built in onCreate with loginCallBackView as its listener, so login results reach that
     * callback and not this activity's own onSuccess and onError.
     */
    private RegisterPresenter registerPresenter;
    @BindView(R.id.chat_message_layout)
    EditText edt1;
    @BindView(R.id.chat_notice_layout)
    EditText edt2;

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to the
     * presenter.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean loginUserBean) {
            // On every successful login the password is cleared and the typed account is saved,
            // whichever screen opens next.
            edt2.setText("");
            SpUtils.saveAccountNumber(mContext, edt1.getText().toString().trim());
            LoginUserBean.DataBean data = loginUserBean.getData();
            UserInfoBean dataBeans = data.getUser_info();
            // With more than one company, only the token is passed on and this activity stays
            // open. With a count of 0 or 1, the details from getCompany_info() are stored and
            // login ends here.
            if (data.getCompany_count() > 1) {
                Intent intent = new Intent(mContext, CompanyActivity.class);
                intent.putExtra("token", data.getToken());
                startActivity(intent);
            } else {
                HashMap<String, String> stringMap = new HashMap<>();
                stringMap.put("uid", dataBeans.getUid());
                stringMap.put("mobile", dataBeans.getMobile());
                stringMap.put("nickname", dataBeans.getNickname());
                stringMap.put("username", dataBeans.getUsername());
                stringMap.put("email", dataBeans.getEmail());
                stringMap.put("avatar", dataBeans.getAvatar());
                stringMap.put("selfConf", dataBeans.getSelf_conf());
                stringMap.put("confName", dataBeans.getConf_name());
                stringMap.put("position", dataBeans.getPosition());
                stringMap.put("livepush", dataBeans.getMyvrlive().getLivepush());
                stringMap.put("serial", dataBeans.getMyvrlive().getSerial());
                stringMap.put("serialname", dataBeans.getMyvrlive().getName());
                stringMap.put("company_serial", dataBeans.getCompany_serial());
                stringMap.put("userSig", dataBeans.getUserSig());
                stringMap.put("token", data.getToken());

                UserInfoBean.CompanyListBean companyListResultBan = data.getCompany_info();
                stringMap.put("company_conf", companyListResultBan.getCompany_conf());
                stringMap.put("normal_password", companyListResultBan.getNormal_password());
                stringMap.put("company_name", companyListResultBan.getCompany_name());
                stringMap.put("role", companyListResultBan.getRole());
                stringMap.put("is_pay", companyListResultBan.getIs_pay());
                stringMap.put("company_id", companyListResultBan.getCompany_id());
                // is_owner is saved separately as an Integer, and the string map is saved after it
                // in a single call.
                SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(companyListResultBan.getIs_owner()));
                SpUtils.saveUserInfo(mContext, stringMap);

                // The extra "from" is 0 on this path. finish() removes the login screen, so Back
                // from home does not return to it.
                Intent intent = new Intent(mContext, PadActivityHome.class).putExtra("from", 0);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onError(String code) {
            ToastUtils.showErrorStatus(mContext, code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so it comes straight after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.item_head_search);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(mContext, loginCallBackView);

        // The size goes to the application object before initLayout, which reads it back from
        // there instead of from the display.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        KHBApplication.getApp().width = width;
        KHBApplication.getApp().height = height;

        initLayout();
        initView();
        edt1.requestFocus();
    }

    /**
     * The confirm button sets the app-wide ISTouch flag, which the text watcher reads to pick the
     * enabled button's background. Cancel leaves the flag as it is.
     */
    private void initDialog() {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(this).builder();
        iosAlertDialog
                .setTitle("请选择您的操作方式，触摸屏选择确定，遥控器选择确定")
                .setEdit(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KHBApplication.getApp().ISTouch = true;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the default Back handling and then starts PadActivityHome.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent intent = new Intent(mContext, PadActivityHome.class);
        startActivity(intent);
    }

    private void initView() {

        // The saved account is set before the watcher is attached below, so this prefill does not
        // trigger it and the button stays disabled until the user edits a field.
        edt1.setText(SpUtils.getAccountNumber(mContext));
        if (edt1.getText().toString().length() > 0) {
            // Requested only when an account was prefilled; onCreate then calls
            // edt1.requestFocus() after initView returns.
            edt2.requestFocus();
        }
        Log.v("padloginactivity",SpUtils.getAccountNumber(mContext));
        tvLogin.setEnabled(false);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed here, but the watcher checks untrimmed lengths, so input of
                // only spaces enables the button and is then stopped by these checks with a toast.
                String username = edt1.getText().toString().trim();
                String password = edt2.getText().toString().trim();

                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort(mContext, getString(R.string.pad_input_account));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(mContext, getString(R.string.pad_input_password));
                    return;
                }


                // The outcome is delivered to loginCallBackView, not returned here.
                registerPresenter.login(username, password);


            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same watcher is attached to both fields, so this runs after an edit to
                // either one. For example, an account of "a" with an empty password takes the else
                // branch.
                if (edt1.getText().toString().length() > 0 && edt2.getText().toString().length() > 0) {
                    tvLogin.setEnabled(true);

                    // ISTouch is read on every edit, so a change to the flag shows on the next
                    // keystroke.
                    if (KHBApplication.getApp().ISTouch)
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.bg_over_image));
                    else
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.bg_over_image_circle));

                } else {
                    tvLogin.setEnabled(false);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.bg_guide_point_full));
                }


            }
        };

        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);

    }

    private void initLayout() {
        int width = KHBApplication.getApp().width;
        int height = KHBApplication.getApp().height;

        // Each control is three quarters of the screen wide and 9% of its height tall. On a
        // 1920x1080 screen, integer division gives 1440 by 97 (9720/100), and the button's top
        // margin below is 1080/100 = 10.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 3 / 4, height * 9 / 100);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        edt1.setPadding(10, 0, 10, 0);
        edt1.setLayoutParams(lp);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width * 3 / 4, height * 9 / 100);
        edt2.setPadding(10, 0, 10, 0);
        edt2.setLayoutParams(lp1);

        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width * 3 / 4, height * 9 / 100);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = height / 100;
        tvLogin.setLayoutParams(lp2);


        // This back area only finishes the activity, while the system Back key also starts
        // PadActivityHome.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Called with the version-check result. Nothing is shown unless needUpdate is 1, and a forced
     * update sets no cancel text, so the dialog offers only the confirm choice.
     */
    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean data = updateAppBean.getData();
        if (data.getNeedUpdate() == 1) {//需要更新
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(data.getContent(), "left");
            if (data.getEnforce() == 0) {//是否需要强制更新（0：非强制更新，1：强制更新）
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext).setTitle("检测更新").setStyle(AlertView.Style.Alert).
                    setDestructive("确定").setOnItemClickListener((o, position) -> {
                // Position 0 hands the download URL to bindService and then calls
                // APPUtil.removeOldApk.
                if (position == 0) {
                    bindService(data.getDownloadurl());
                    APPUtil.removeOldApk(mContext);
                }
            }).build().show();

        }
    }

    /**
     * Login failures do not come here; they go to loginCallBackView.onError, which shows the same
     * toast.
     */
    @Override
    public void onError(String code) {
        ToastUtils.showErrorStatus(mContext, code);

    }
}
