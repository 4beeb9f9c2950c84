/*
 * Lets a user with several companies pick one: onCreate asks the server for the companies with the
 * token passed in the intent and lists their names, keeping the company objects in a parallel list
 * in the same order. A tap looks up the company by row position and asks the server to switch to
 * it. On success the returned user and company data, with the new token, are saved and the home
 * screen replaces this one. Every failure, whether a refused reply or a thrown error, becomes an
 * error toast.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtatro.activiy.PadActivityHome;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The company choice after sign-in, for a user of several companies: lists them with the "token"
 * the sign-in gave, signs in to the one tapped, saves that user and opens the home.
 */
public class CompanyActivity extends BaseActivity {
    private String token;
    /**
     * Filled once from the query reply; the adapter's row positions index into this list.
     */
    private final List<UserInfoBean.CompanyListBean> companies = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        token = getIntent().getStringExtra("token");
        ListView listView = findViewById(R.id.company_list);
        // Starts with its own empty list, so names are added through adapter.add and the list view
        // refreshes as they arrive.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(companies.get(position)));
        findViewById(R.id.company_back).setOnClickListener(v -> finish());
        // Both network calls run on the io scheduler and deliver on the main thread, so the
        // adapter and the toasts are touched only on the UI thread.
        ApiManager.getInstance().querycompany(token, "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (!bean.isSuccess() || bean.getData() == null) {
                        ToastUtils.showErrorStatus(mContext, bean.getMsg());
                        return;
                    }
                    companies.addAll(bean.getData());
                    // The loop walks the whole companies list; it matches the new data only
                    // because the list starts empty and the query runs once per onCreate.
                    for (UserInfoBean.CompanyListBean company : companies) {
                        adapter.add(company.getCompany_name());
                    }
                }, e -> ToastUtils.showErrorStatus(mContext, e.toString()));
    }

    private void choose(UserInfoBean.CompanyListBean company) {
        ApiManager.getInstance().changecompany(token, "2", company.getCompany_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        saveUser(bean.getData());
                        // finish removes this screen, so going back from the home does not return
                        // to the company choice.
                        startActivity(new Intent(mContext, PadActivityHome.class).putExtra("from", 0));
                        finish();
                    } else {
                        ToastUtils.showErrorStatus(mContext, bean.getMsg());
                    }
                }, e -> ToastUtils.showErrorStatus(mContext, e.toString()));
    }

    /**
     * The same keys the sign-in screens save.
     */
    private void saveUser(LoginUserBean.DataBean data) {
        UserInfoBean user = data.getUser_info();
        UserInfoBean.CompanyListBean company = data.getCompany_info();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("mobile", user.getMobile());
        map.put("nickname", user.getNickname());
        map.put("username", user.getUsername());
        map.put("email", user.getEmail());
        map.put("avatar", user.getAvatar());
        map.put("selfConf", user.getSelf_conf());
        map.put("confName", user.getConf_name());
        map.put("position", user.getPosition());
        map.put("livepush", user.getMyvrlive().getLivepush());
        map.put("serial", user.getMyvrlive().getSerial());
        map.put("serialname", user.getMyvrlive().getName());
        map.put("company_serial", user.getCompany_serial());
        map.put("userSig", user.getUserSig());
        // The token saved is the one the switch call returned, not the one the intent carried.
        map.put("token", data.getToken());
        map.put("company_conf", company.getCompany_conf());
        map.put("normal_password", company.getNormal_password());
        map.put("company_name", company.getCompany_name());
        map.put("role", company.getRole());
        map.put("is_pay", company.getIs_pay());
        map.put("company_id", company.getCompany_id());
        // Integer.valueOf throws NumberFormatException if is_owner is not a decimal integer (for
        // example "1" saves 1); this runs before the map is saved, so on such input the map is not
        // written.
        SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(company.getIs_owner()));
        SpUtils.saveUserInfo(mContext, map);
    }
}
