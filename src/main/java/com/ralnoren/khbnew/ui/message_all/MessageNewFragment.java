/*
 * Shows a two-tab message screen. Tapping the message label or the notify label recolors both
 * labels and shows one of two cards. It also swaps the fragment inside frame_layout between
 * ConversationNewFragment and NotifyFragment. On creation it inflates and binds the layout, sets
 * the header title and hides the notify label unless the stored switches report isFind. It then
 * installs the conversation fragment as the default. Child fragments are placed through the
 * hosting activity's fragment manager, not this fragment's own child manager.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class MessageNewFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_notify)
    TextView tvnotify;
    @BindView(R.id.card_view1)
    CardView cardView1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_new, container, false);
        // Binding must run before any of the annotated fields are touched below, since they stay
        // null until then.
        ButterKnife.bind(this, rootView);
        headerView.setHeader(getResources().getString(R.string.msg_list));
        // When the switch is off the notify label is GONE, so the NotifyFragment tab cannot be
        // reached from this screen.
        if (SpUtils.getSwitches(mContext).isFind()) {
            tvnotify.setVisibility(View.VISIBLE);
        } else {
            tvnotify.setVisibility(View.GONE);
        }
        setDefaultFragment();
        return rootView;
    }

    /**
     * 设置默认的展示
     */
    private void setDefaultFragment() {
        // Uses the activity's manager, so getActivity() must be non-null; this is safe here only
        // because it is called from onCreateView while the fragment is attached.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ConversationNewFragment fragment = new ConversationNewFragment();
        transaction.replace(R.id.frame_layout, fragment);
        // Commits even if the activity's state has already been saved; the cost is that this
        // transaction may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clicks arrive here through the generated binding's debouncing listeners, keyed by the
     * clicked view's id.
     */
    @OnClick({R.id.tv_message, R.id.tv_notify})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                // The tapped tab gets mainColor and its card is shown. The other label gets
                // smallTextColor on pad builds (CommonDataUrl.ISPAD) and largeTextColor otherwise.
                tvMessage.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.VISIBLE);
                cardView1.setVisibility(View.GONE);
                if (CommonDataUrl.ISPAD) {
                    tvnotify.setTextColor(getResources().getColor(R.color.smallTextColor));
                } else {
                    tvnotify.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                // Swapping by class through the utility.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), ConversationNewFragment.class, R.id.frame_layout, null);
                break;
            case R.id.tv_notify:
                tvnotify.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.VISIBLE);
                if (CommonDataUrl.ISPAD) {
                    tvMessage.setTextColor(getResources().getColor(R.color.smallTextColor));
                } else {
                    tvMessage.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                // Mirrors the message case: the notify card becomes visible and NotifyFragment
                // replaces whatever occupies frame_layout.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), NotifyFragment.class, R.id.frame_layout, null);
                break;
        }
    }
}
