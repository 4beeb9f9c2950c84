/*
 * Builds a create-meeting form around one name field and sends the request through a ConfPresenter
 * that gets this fragment as its view. The created meeting id comes back through
 * onCreateConfSuccess, and failures come back through onError.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Creates a meeting of the mode in the arguments ("mode"; "hasLeft" shows the back button): a
 * name, starting now for an hour, with the default audio and video settings.
 */
public class EditNormalConfFragment extends BaseFragment implements CreateConfView {
    private EditText etName;
    private ConfPresenter confPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_normal_conf, container, false);
        // A missing arguments bundle becomes an empty one, so hasLeft then reads false and mode
        // reads an empty string instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        confPresenter = new ConfPresenter(mContext, this);
        etName = view.findViewById(R.id.et_conf_name);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.edit_conf_title)).setBack(() -> getActivity().onBackPressed())
                .setLeftImage(args.getBoolean("hasLeft"));
        view.findViewById(R.id.btn_create_conf).setOnClickListener(v -> create(args.getString("mode", "")));
        return view;
    }

    private void create(String mode) {
        String name = etName.getText().toString().trim();
        // A blank or all-space name is replaced by the user's nickname followed by the suffix
        // string.
        if (TextUtils.isEmpty(name)) {
            name = SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.edit_conf_suffix);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String start = format.format(calendar.getTime());
        // Adding one hour to the same Calendar gives the stop time, so a start of 23:30:00 gives a
        // stop of 00:30:00 on the next day.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String stop = format.format(calendar.getTime());
        // By position: an empty detail and both passwords empty, repeat "0", all four audio and
        // video flags "1", the mode as confMode, and no document.
        confPresenter.create(SpUtils.getToken(mContext), name, "", start, stop, "", "", "0",
                "1", "1", "1", "1", mode, "");
    }

    @Override
    public void onCreateConfSuccess(CidBean data) {
        ToastUtils.showShort(mContext, getString(R.string.edit_conf_created) + data.getData().getCid());
        // Leaves the form through the activity's back handling once the new id has been shown.
        getActivity().onBackPressed();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }
}
