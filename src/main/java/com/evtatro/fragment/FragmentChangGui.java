/*
 * Shows a settings page with the app version, cache size, screen size and Wi-Fi name, and handles
 * four tappable rows: update check, quit, restart and cache clearing. onCreateView inflates and
 * binds the views, fills the labels through initData and wires each row's click listener. The
 * update row asks CommonPresenter for a version check, whose answer comes back through onSuccess
 * or onError of GetCheckVersionView. A positive answer can bind DownloadService, and its progress
 * listener releases that binding once the download ends. The fields binder, isBindService and conn
 * are shared between bindService and that listener.
 */
package com.evtatro.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.DownloadService;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.evtatro.activiy.PadActivityHome;
import com.evtatro.dialog.IosAlertDialog;
import com.evtatro.utils.CleanDataUtils;

public class FragmentChangGui extends BaseFragment implements GetCheckVersionView {
    /**
     * Row that opens the cache-clearing dialog.
     */
    @BindView(com.fenronix.khbuilib.R.id.mRLToolbar)
    RelativeLayout rl3;
    /**
     * Label that initData fills with the version text.
     */
    @BindView(R.id.rb_chinese)
    TextView tv2;
    /**
     * Label with the current cache size, read in initData and read again after the cache is
     * cleared.
     */
    @BindView(R.id.rb_contact)
    TextView tv3;
    /**
     * Label that shows the SSID returned by getDetailsWifiInfo.
     */
    @BindView(R.id.rb_english)
    TextView tv4;

    /**
     * Label that shows the screen size as width*height.
     */
    @BindView(R.id.rb_http)
    TextView tv5;
    @BindView(R.id.rb_china)
    TextView tv1;


    /**
     * Row that starts the update check.
     */
    @BindView(R.id.mQZEnableHDVideo)
    RelativeLayout rl2;

    /**
     * Row that closes every tracked activity and opens PadActivityHome again.
     */
    @BindView(R.id.mapView)
    RelativeLayout rlRestart;
    /**
     * Row that asks for confirmation and then ends the app through logout.
     */
    @BindView(R.id.mVideoRotationSwitch)
    RelativeLayout rlQuite;


    /**
     * Created in onCreateView before any click listener is set, so the update row always finds it.
     */
    private CommonPresenter commonPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_general, container, false);
        ButterKnife.bind(this, view);
        if (mContext.getPackageName().contains("uclink")) {
            view.findViewById(R.id.img_icon).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.img_icon).setVisibility(View.GONE);
        }
       commonPresenter = new CommonPresenter(mContext, this);

        // initData throws if the cache size cannot be read; catching here still returns the view,
        // but any label after the failing step stays unset.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version code goes as a string together with the process name; the reply
                // arrives in onSuccess or onError.
                commonPresenter.update(""+APPUtil.getVersionCode(),getActivity().getApplicationInfo().processName);

            }
        });

        rlQuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a positive button is set, so leaving the dialog any other way does nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.pad_quit_title).setMessage(getResources().getString(R.string.pad_quit_message))
                        .setPositiveButton(getResources().getString(R.string.pad_confirm), (dialog, which) -> logout());
                builder.create().show();

            }
        });

        rlRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing every activity first means the new PadActivityHome starts without the
                // old back stack.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(getActivity(),PadActivityHome.class));
            }
        });

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IosAlertDialog iosAlertDialog = null;
                // If building the dialog throws, the exception is only printed and no dialog is
                // shown.
                try {
                    iosAlertDialog = new IosAlertDialog(getActivity())
                            .builder()
                            .setTitle("当前缓存是"+CleanDataUtils.getTotalCacheSize(getActivity())+"是否清理缓存")
                            .setEdit(false)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // After clearing, the size is read again so tv3 shows what is
                                    // left, not the old value.
                                    CleanDataUtils.clearAllCache(getActivity());
                                    try {
                                        tv3.setText(CleanDataUtils.getTotalCacheSize(getActivity()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    iosAlertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        });

        // In touch mode all four rows get the same plain background.
        if (KHBApplication.getApp().ISTouch){
            initfocus();
        }


        return view;
    }

    private void initfocus() {

        rl2.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        rl3.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        rlRestart.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        rlQuite.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
    }

    /**
     * Finishes every activity tracked by AppManager, then ends the process.
     */
    public void logout() {
        AppManager.getAppManager().finishAllActivity();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reads the current connection from WifiManager and returns only its SSID, which Android
     * reports in double quotes for UTF-8 names.
     */
    public String getDetailsWifiInfo(Context context) {

        StringBuffer sb = new StringBuffer();
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        int ipAddress = info.getIpAddress();
        String nIpAddress = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF)
                + "." + ((ipAddress >> 16) & 0xFF) + "."
                + ((ipAddress >> 24) & 0xFF);
        sb.append("\n--BSSID : " + info.getBSSID())
                .append("\n--SSID : " + info.getSSID())
                .append("\n--nIpAddress : " + nIpAddress)
                .append("\n--MacAddress : " + info.getMacAddress())
                .append("\n--NetworkId : " + info.getNetworkId())
                .append("\n--LinkSpeed : " + info.getLinkSpeed() + WifiInfo.LINK_SPEED_UNITS)
                .append("\n--Rssi : " + info.getRssi())
                .append("\n--SupplicantState : " + info.getSupplicantState())
                .append("\n\n\n\n");

        return info.getSSID();
    }


    private void initData() throws Exception {
        // The version shown is the fixed text 1.0.2 after the label, not a value read from the
        // package.
        tv2.setText("当前版本"+1+"."+0+"."+2);
        tv3.setText(CleanDataUtils.getTotalCacheSize(getActivity()));
        // Screen size comes from fields on the application object, not from this fragment's
        // display.
        int width = KHBApplication.getApp().width;
        int height = KHBApplication.getApp().height;
        tv5.setText(width + "*" + height);
        tv4.setText(getDetailsWifiInfo(getActivity()));
    }



    /**
     * Failed update checks are ignored; no message is shown.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {

        UpdateAppBean.DataBean data = updateAppBean.getData();
        int needUpdate = data.getNeedUpdate();
        // Only needUpdate equal to 1 shows the update dialog; any other value shows the "already
        // latest" toast.
        if (needUpdate == 1) {
         AlertView.Builder builder = new AlertView.Builder();
         builder.setMessage(data.getContent(), "left");
         // With enforce equal to 0 an ignore button is added; for any other value no cancel text
         // is set.
         if (data.getEnforce() == 0) {
             builder.setCancelText("忽略");
         }
         builder.setContext(mContext)
                    .setTitle("检测更新")
                    .setStyle(AlertView.Style.Alert)
                    .setDestructive("确定")
                    .setOnItemClickListener((o, position) -> {
                        // Only position 0 starts the download; other positions do nothing.
                        if (position == 0) {
                            bindService(data.getDownloadurl());
                            // Old APKs are removed right after the download service is bound.
                            APPUtil.removeOldApk(mContext);
                        }
                    })
                    .build()
                    .show();


    } else {

            ToastUtils.show(getActivity(), "已经是最新版本了", 1);
    }
}

    /**
     * Set in onServiceConnected and used to attach the progress listener.
     */
    private DownloadService.DownloadBinder binder;
    /**
     * True from a successful bind until the progress listener unbinds.
     */
    public boolean isBindService;
    /**
     * Connection handed to bindService; the progress listener it installs refers back to this same
     * object when it unbinds.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.e("service onServiceConnected");
            binder = (DownloadService.DownloadBinder) service;
            // The listener runs for every progress report, but only values 2 and -1 act.
            binder.getService().setOnProgressListener(progress -> {
                // 2 marks a finished download, -1 a failed one: release the service binding
                if (progress == 2 || progress == -1) {
                    // The flag stops a second unbind when both end values, or repeated ones, are
                    // reported.
                    if (isBindService) {
                        mContext.unbindService(conn);
                        isBindService = false;
                    }
                }
            });
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * The URL travels as the "download_url" extra; BIND_AUTO_CREATE creates the service if it is
     * not running, and the toast appears only when bindService reports success.
     */
    protected void bindService(String url) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("download_url", url);
        isBindService = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (isBindService) {
            ToastUtils.showLong(mContext, getResources().getString(R.string.pad_downloading));
        }
    }

}
