/*
 * Collects a name and an ID-card number and starts identity verification, either as a direct
 * server match or through face liveness capture. onCreate reads the isrealtype extra, prepares the
 * liveness actions, then configures and initializes the face SDK. For type "4" it goes straight to
 * capture. Tapping the add button checks both fields. Type "2" then sends the AES-encrypted values
 * to PayPresenter.idmatch, and any other type starts capture, handing the encrypted values to the
 * liveness screen. The server's answer comes back through isRealView or onError.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.idl.face.example.ExampleApplication;
import com.baidu.idl.face.example.FaceDetectExpActivity;
import com.baidu.idl.face.example.FaceLivenessExpActivity;
import com.baidu.idl.face.example.manager.QualityConfigManager;
import com.baidu.idl.face.example.model.QualityConfig;
import com.baidu.idl.face.example.utils.SharedPreferencesUtil;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.utils.AESCBCUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.IsRealView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityShenFenRenZheng extends AppCompatActivity implements IsRealView {
    private EditText edtName, edtSFZ, edtCardNum, edtCardName, edtPhone;
    private RelativeLayout rlAdd;
    private PayPresenter payPresenter;
    private int request = 0;
    private HeaderView mHeaderView;
    /**
     * Verification mode from the isrealtype extra: "2" means a server match only, and "4" opens
     * capture as soon as the screen starts. The extra must be present, because onCreate and the
     * click handler call equals on it.
     */
    private String realType = "";
    private Context mContext;
    /**
     * Set only inside the SDK init callbacks, always on the UI thread. It stays false until
     * initSuccess runs.
     */
    private boolean mIsInitSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shenfenzheng);
        payPresenter = new PayPresenter(this, this);
        mContext = this;
        realType = getIntent().getStringExtra("isrealtype");
        initView();
        // Liveness actions and the SDK configuration are set up before either path that can start
        // capture.
        addActionLive();
        initLicense();
        // Type "4" skips the form and opens capture at once, using whatever the two fields hold at
        // that moment.
        if (realType.equals("4")) {
            startCollect();
        }
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        edtName = findViewById(R.id.edt_name);
        edtSFZ = findViewById(R.id.edt_sfz);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        mHeaderView.setHeader("身份认证");
        mHeaderView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty before anything is sent. Each missing field shows
                // its own prompt and ends the click.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showShort(getApplication(), "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtSFZ.getText().toString())) {
                    ToastUtils.showShort(getApplication(), "请输入身份证号");
                    return;
                }
                if (realType.equals("2")) {
                    // The name and ID number are encrypted with AESCBCUtil before they are handed
                    // to the presenter, together with the stored token and the type "2".
                    payPresenter.idmatch(
                            SpUtils.getToken(getApplication())
                            , AESCBCUtil.encrypt(edtName.getText().toString())
                            , AESCBCUtil.encrypt(edtSFZ.getText().toString())
                            , "2"
                            , "");
                } else {
                    startCollect();
                }
            }
        });
    }

    // 以下所有方法为百度人脸认证相关
    private void addActionLive() {
        // livenessList is a static shared list, so it is cleared first. Without that, reopening
        // this screen would add the eye and mouth actions again. setFaceConfig hands the list to
        // the SDK along with the random-order flag.
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessList.add(LivenessTypeEnum.Mouth);
    }

    /**
     * 配置设置函数
     *
     * @return 质检配置读取失败时返回false
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 质检等级，未保存时使用默认等级
        int quality = (int) new SharedPreferencesUtil(mContext).getSharedPreference("quality_save", -1);
        // A stored value of -1, which is the default when nothing was saved, falls back to
        // ExampleApplication.qualityLevel. For example, a saved value of 2 reads quality level 2.
        int qualityLevel = quality == -1 ? ExampleApplication.qualityLevel : quality;
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(mContext.getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        // If no quality config can be read for that level, setFaceConfig stops before changing
        // anything, and initLicense then skips SDK initialization entirely.
        if (qualityConfig == null) {
            return false;
        }

        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 光照范围
        config.setBrightnessValue(qualityConfig.getMinIllum());
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());

        // 左眼遮挡程度
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡程度
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡程度
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡程度
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸颊遮挡程度
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡程度
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡程度
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());

        // Head pose limits (pitch, yaw, roll) also come from the quality file. The settings below
        // are fixed, whatever the level.
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());

        // 检测阈值设置
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);

        // 闭眼阈值设置
        config.setEyeClosedValue(0.7F);
        // 图片缓存数量
        config.setCacheImageNum(3);

        config.setLivenessTypeList(ExampleApplication.livenessList);
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        config.setSound(ExampleApplication.isOpenSound);
        config.setScale(1.0F);
        // The cropped output is 480 wide by 640 tall, a 3:4 portrait frame.
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5F);
        config.setTimeDetectModule(15000L);
        // 原图缩放系数
        config.setFaceFarRatio(0.4F);
        // 抠图缩放系数
        config.setFaceClosedRatio(1.0F);

        // The modified config is written back to the SDK singleton, so it applies to every later
        // capture that goes through FaceSDKManager.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    private void initLicense() {
        if (!setFaceConfig()) {
            return;
        }

        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        // 注册结果监听器
        FaceSDKManager.getInstance().initialize(getApplication(), "khbrst-face-android",
                "idl-license.face-android_rst", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // Both outcomes switch to the UI thread through runOnUiThread before they
                        // set the flag or show a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("rlsb99", "初始化成功");
                                mIsInitSuccess = true;
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("初始化失败 = " + errCode + ", " + errMsg);
                                mIsInitSuccess = false;
                            }
                        });
                    }
                });
    }

    /**
     * toast统一处理函数
     *
     * @param msg 提示内容
     */
    private void showToast(String msg) {
        // The toast is created with empty text and the message is set afterwards. The result is a
        // short toast showing msg.
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }


    /**
     * 跳转采集函数
     */
    public void startCollect() {
        // KHBApplication.isActionLive chooses the path. When true, the liveness screen opens with
        // the type plus the encrypted name and ID, and this screen closes. Otherwise the detection
        // screen opens with no extras and this screen stays.
        if (KHBApplication.isActionLive) {
            startActivity(new Intent(mContext, FaceLivenessExpActivity.class)
                            .putExtra("isrealtype", getIntent().getStringExtra("isrealtype"))
                            .putExtra("username", AESCBCUtil.encrypt(edtName.getText().toString()))
                            .putExtra("idcardno", AESCBCUtil.encrypt(edtSFZ.getText().toString()))
            );
            finish();
        } else {
            startActivity(new Intent(mContext, FaceDetectExpActivity.class));
        }

    }

    @Override
    public void isRealView(IsRealBean isRealBean) {
        ToastUtils.showShort(getApplication(),isRealBean.getMsg());
        // The server message is shown either way, but only code 1 closes the screen. Any other
        // code keeps the form open for another try.
        if (isRealBean.getCode()==1){
            finish();
        }
    }

    @Override
    public void onError(String error) {
        // A refused check (code other than 1) comes here with the server's message.
        ToastUtils.showShort(getApplication(), error);
    }
}
