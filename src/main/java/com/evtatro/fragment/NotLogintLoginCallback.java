/*
 * Handles the result of a login started from FragmentnotLogint. When the account belongs to more
 * than one company, it opens a company picker with the returned token and leaves the current
 * screen open. Otherwise it saves the user's and company's details to preferences and replaces the
 * current activity with the home screen. Errors show a toast with the returned message.
 */
package com.evtatro.fragment;

import android.content.Intent;
import android.util.Log;

import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.evtatro.activiy.PadActivityHome;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

class NotLogintLoginCallback implements LoginCallBackRegisterView {
    final  FragmentnotLogint fragment;

    NotLogintLoginCallback(FragmentnotLogint fragment){
        this.fragment=fragment;
    }
    @Override
    public void onSuccess(LoginUserBean loginUserBean) {
        LoginUserBean.DataBean data = loginUserBean.getData();
        UserInfoBean user_info = data.getUser_info();
        // A count of one or zero takes the direct branch, which reads company_info from the
        // response rather than asking the user to pick.
        if (data.getCompany_count() > 1) {
            //选择公司
            Intent intent = new Intent(fragment.mContext, CompanyActivity.class);
            intent.putExtra("token", data.getToken());
            fragment.startActivity(intent);
        } else {
            //直接登录
            HashMap<String, String> userinfoMap = new HashMap<>();
            userinfoMap.put("uid", user_info.getUid());
            userinfoMap.put("mobile", user_info.getMobile());
            userinfoMap.put("nickname", user_info.getNickname());
            userinfoMap.put("username", user_info.getUsername());
            userinfoMap.put("email", user_info.getEmail());
            userinfoMap.put("avatar", user_info.getAvatar());
            userinfoMap.put("selfConf", user_info.getSelf_conf());
            userinfoMap.put("confName", user_info.getConf_name());
            userinfoMap.put("position", user_info.getPosition());
            userinfoMap.put("company_serial", user_info.getCompany_serial());

            Log.v("mylivepush",""+user_info.getMyvrlive());
            userinfoMap.put("livepush", user_info.getMyvrlive().getLivepush());

            userinfoMap.put("serial", user_info.getMyvrlive().getSerial());
            userinfoMap.put("serialname", user_info.getMyvrlive().getName());
            userinfoMap.put("userSig", user_info.getUserSig());
            userinfoMap.put("token", data.getToken());

            UserInfoBean.CompanyListBean companyListBean = data.getCompany_info();


            userinfoMap.put("company_conf", companyListBean.getCompany_conf());
            userinfoMap.put("normal_password", companyListBean.getNormal_password());


            userinfoMap.put("company_name", companyListBean.getCompany_name());//公司名称
            userinfoMap.put("role", companyListBean.getRole());//角色
            userinfoMap.put("is_pay", companyListBean.getIs_pay());//是否付费
            userinfoMap.put("company_id", companyListBean.getCompany_id());//公司id
            // is_owner is saved through its own call, separately from the map and before it.
            SpUtils.saveUserInfo(fragment.mContext, "is_owner", companyListBean.getIs_owner());//是否所有者
            SpUtils.saveUserInfo(fragment.mContext, userinfoMap);


            // The home screen receives from set to 0; finishing the host activity afterwards
            // removes the signed-out screen from the back stack.
            Intent intent = new Intent(fragment.mContext, PadActivityHome.class).putExtra("from", 0);
            fragment.startActivity(intent);
            fragment.getActivity().finish();

        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(fragment.mContext,msg);
    }
}
