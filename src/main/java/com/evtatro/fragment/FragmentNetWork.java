package com.evtatro.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.NetUtil;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network tab of the Pad settings: whether the Pad is connected, over what, its address and the
 * server it uses; a row opens the system's network settings.
 */
public class FragmentNetWork extends BaseFragment {
    private TextView tvState;
    private TextView tvType;
    private TextView tvIp;
    private TextView tvServer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_network, container, false);
        tvState = view.findViewById(R.id.net_state);
        tvType = view.findViewById(R.id.net_type);
        tvIp = view.findViewById(R.id.net_ip);
        tvServer = view.findViewById(R.id.net_server);
        // Opens the system wireless settings screen.
        view.findViewById(R.id.net_open_settings).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        // The first fill happens here, since onHiddenChanged is not called for the first show.
        initData();
        return view;
    }

    /**
     * The tab is only hidden and shown again, so the values are read again each time it shows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        boolean connected = NetUtil.getNetStatus(mContext);
        tvState.setText(connected ? "已连接" : "未连接");
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The type is blank when no network is active.
        tvType.setText(info == null ? "" : info.getTypeName());
        tvIp.setText(getIpAddress());
        tvServer.setText(CommonDataUrl.getMainUrl());
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback.
     */
    private String getIpAddress() {
        try {
            // Interfaces are taken in the order the system lists them. With several up, the first
            // listed one wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // The result is empty when no interface qualifies or listing fails.
        return "";
    }
}
