/*
 * Supplies the custom info window for AMap markers, filled from the UserInfoBean given at
 * construction rather than from the marker. One view is inflated on first use and reused
 * afterward. Each getInfoWindow call looks up its child views again and sets the avatar through
 * Glide, the nickname and the conference id. It also attaches a tap handler that starts a
 * conference when the network check passes and otherwise shows InConfDialog. Because getInfoWindow
 * returns a view, getInfoContents, which returns null, does not supply the content.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private FragmentActivity mContext;
    /**
     * Inflated once and cached, so every marker shows this same view instance.
     */
    View infoWindow;
    private UserInfoBean userInfo;

    //下面定义chuang体中的控件变量，根据自己的实际需要
    private TextView mName, mConfId, mStart;
    private CircleImageView mIvHead;
    public CustomInfoWindowAdapter(FragmentActivity context, UserInfoBean users) {
        this.mContext = context;
        this.userInfo = users;
    }
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            //得到弹出窗口布局实例
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.item_home_server_h, null);
        }
        // Views are looked up again on every call and the fields overwritten, even though the
        // cached layout itself stays the same.
        mName = infoWindow.findViewById(R.id.rl_pravicy);
        mConfId = infoWindow.findViewById(R.id.relative_pitch);
        mStart = infoWindow.findViewById(R.id.scale_original);
        mIvHead = infoWindow.findViewById(R.id.group_member_title_bar);

        // Avatar, nickname and conference id are each skipped when the value is empty or the view
        // is not in the layout; the previous content then remains on the reused view.
        if (!TextUtils.isEmpty(userInfo.getAvatar()) && mIvHead != null) {
            Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfo.getAvatar()))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_head_default)).into(mIvHead);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())&&mName!=null){
            mName.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getSelf_conf())&&mConfId!=null){
            mConfId.setText(userInfo.getSelf_conf());
        }
        // A new listener replaces the old one on each call. The conference uses the stored user's
        // nickname and uid, and userInfo's self_conf as the room.
        mStart.setOnClickListener(view -> {
            if (NetUtil.getNetStatus(mContext)){
                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(),userInfo.getSelf_conf());
            }else{
                new InConfDialog(mContext).show();
            }
        });


        return infoWindow;
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
