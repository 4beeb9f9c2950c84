/*
 * Shows one meeting: the number from the "cid" argument appears at once, and the presenter's info
 * call then fills time, title, end time and notes through onGetConfInfoSuccess. Button taps arrive
 * in onViewClicked, which shares the number, starts the meeting as the saved user, or asks the
 * presenter to delete it. A successful delete leaves the screen, and any error is shown as a
 * toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.DeleteConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

/**
 * One meeting's details (argument "cid", from /api/conference/info): time, title, number, end
 * and notes; buttons to invite, start, delete it, and to share its number.
 */
public class ZhiNengConfListDetailsFragment extends BaseFragment implements GetConfInfoView, DeleteConfView {
    /**
     * Filled by ButterKnife.bind in onCreateView; they stay null until then.
     */
    HeaderView headerView;
    NormalItemView niTime;
    NormalItemView niTitle;
    NormalItemView niId;
    NormalItemView niTimeLong;
    NormalItemView niConfInfo;
    NormalButton btnAddUser;
    NormalButton btnStartConf;
    NormalButton btnDelConf;
    NormalButton btnLive;
    /**
     * Created in onCreateView with this fragment as the view for both the info and the delete
     * replies.
     */
    private ConfPresenter confPresenter;
    private String cid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhineng_conf_details, container, false);
        ButterKnife.bind(this, view);
        // Missing arguments or a missing key give an empty number, which is still sent to the info
        // call.
        cid = getArguments() == null ? "" : getArguments().getString("cid", "");
        headerView.setHeader(getString(R.string.conf_details_title)).setBack(() -> getActivity().onBackPressed());
        setValue(niId, cid);
        confPresenter = new ConfPresenter(mContext, this);
        // Runs after the presenter exists and the views are bound, since the reply writes into
        // them.
        confPresenter.info(SpUtils.getToken(mContext), cid);
        return view;
    }

    /**
     * Writes into the item's inner value text, found by id inside the NormalItemView.
     */
    private static void setValue(NormalItemView item, String value) {
        ((TextView) item.findViewById(R.id.tv_item_value)).setText(value);
    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean bean) {
        ConfDetailBean.DataBean data = bean.getData();
        setValue(niTime, data.getStartTime());
        setValue(niTitle, data.getName());
        // The stop time goes into the item named for duration; no length is computed.
        setValue(niTimeLong, data.getStopTime());
        setValue(niConfInfo, data.getDetail());
    }

    @Override
    public void onDeleteConfSuccess(BaseBean data) {
        // Leaves the deleted meeting's page the same way the header's back action does.
        getActivity().onBackPressed();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * Invite and the QR button share the meeting's number; live has no push address for one
     * meeting here, so it does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_user:
            case R.id.btn_erweima:
                // The share text is the invite string followed directly by the meeting number,
                // offered through the system chooser.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.conf_invite) + cid), null));
                break;
            case R.id.btn_start_conf:
                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(),
                        SpUtils.getUserInfo(mContext).getUid(), cid);
                break;
            case R.id.btn_delete_conf:
                confPresenter.del(SpUtils.getToken(mContext), cid);
                break;
            default:
                break;
        }
    }
}
