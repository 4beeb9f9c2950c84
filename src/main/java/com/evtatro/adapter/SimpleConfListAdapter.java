/*
 * Binds each conference entry into a row showing its formatted start time and name, and lets the
 * user start that conference from the row's iv_headicon view. The look depends on the
 * application's ISTouch flag: when set, every row gets normal colours and a focus listener on
 * iv_headicon darkens the whole row while it holds focus; when clear, only the row at layout
 * position 0 gets the highlighted colours. Starting a conference needs a network connection and
 * the stored user info; without a connection a short toast is shown instead.
 */
package com.evtatro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;

public class SimpleConfListAdapter extends BaseQuickAdapter<ConfListBean.ConfidBean, BaseViewHolder> {
    /**
     * Activity used for resources and passed to KhbManager when a conference starts.
     */
    private FragmentActivity fragmentActivity;

    public SimpleConfListAdapter(int layoutResId, FragmentActivity mContext) {
        super(layoutResId);
        fragmentActivity = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfListBean.ConfidBean bean) {
        int width = KHBApplication.getApp().width;
        // The raw start time goes through normalParseTime and that result through getTime before
        // being shown.
        helper.setText(R.id.btn_join_conf, TextUtils.getTime(TextUtils.normalParseTime(bean.getStartTime())));
        helper.setText(R.id.btn_finish, bean.getName());

        // Colours and backgrounds are set on every bind in both modes because recycled rows keep
        // whatever an earlier item left on them.
        if (KHBApplication.getApp().ISTouch) {
            ((TextView) helper.itemView.findViewById(R.id.btn_join_conf)).setTextColor(fragmentActivity.getResources().getColor(R.color.btn_positive));
            ((TextView) helper.itemView.findViewById(R.id.btn_finish)).setTextColor(fragmentActivity.getResources().getColor(R.color.homr_text_color_grey));
            ((TextView) helper.itemView.findViewById(R.id.btn_invite)).setTextColor(fragmentActivity.getResources().getColor(R.color.btnCancelColor));
            helper.itemView.setBackground(fragmentActivity.getResources().getDrawable(R.color.mainColor));
            // The listener sits on iv_headicon but recolours the whole row, so moving focus onto
            // the control that starts the conference marks its row.
            helper.itemView.findViewById(R.id.iv_headicon).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        helper.itemView.setBackground(mContext.getResources().getDrawable(R.color.btnPressedColor_more));
                    } else {
                        helper.itemView.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                    }
                }
            });

            // In touch mode btn_invite keeps the plain background; its highlight drawable is only
            // used for the first row when touch is off.
            helper.itemView.findViewById(R.id.btn_invite).setBackground(fragmentActivity.getResources().getDrawable(R.color.mainColor));
        } else {
            // Without touch support the first item is shown highlighted
            if (helper.getLayoutPosition() == 0) {
                ((TextView) helper.itemView.findViewById(R.id.btn_join_conf)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
                ((TextView) helper.itemView.findViewById(R.id.btn_finish)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
                ((TextView) helper.itemView.findViewById(R.id.btn_invite)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
                // Position 0 is read at bind time, so the highlight goes to whichever item is
                // bound at the top of the list.
                helper.itemView.setBackground(fragmentActivity.getResources().getDrawable(R.color.btnPressedColor_more));
                helper.itemView.findViewById(R.id.btn_invite).setBackground(fragmentActivity.getResources().getDrawable(R.drawable.avd_hide_password));
            } else {
                ((TextView) helper.itemView.findViewById(R.id.btn_join_conf)).setTextColor(fragmentActivity.getResources().getColor(R.color.btn_positive));
                ((TextView) helper.itemView.findViewById(R.id.btn_finish)).setTextColor(fragmentActivity.getResources().getColor(R.color.homr_text_color_grey));
                ((TextView) helper.itemView.findViewById(R.id.btn_invite)).setTextColor(fragmentActivity.getResources().getColor(R.color.btnCancelColor));
                helper.itemView.setBackground(fragmentActivity.getResources().getDrawable(R.color.mainColor));
                // The background of btn_invite is reset here too, so a recycled first row does not
                // keep the highlight drawable.
                helper.itemView.findViewById(R.id.btn_invite).setBackground(fragmentActivity.getResources().getDrawable(R.color.mainColor));
            }
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Integer division: a width of 1920 gives a 38 pixel margin.
        linearParams.leftMargin = width / 50;
        (helper.itemView.findViewById(R.id.img_not3_b)).setLayoutParams(linearParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same value becomes the right margin of btn_invite, giving equal insets on both sides
        // of the row.
        params.rightMargin = linearParams.leftMargin;
        helper.itemView.findViewById(R.id.btn_invite).setLayoutParams(params);
        helper.itemView.findViewById(R.id.iv_headicon).setOnClickListener(v -> {
            // Network state is checked when the view is tapped, not when the row is bound.
            if (NetUtil.getNetStatus(mContext)) {
                // Nickname and uid come from the saved user info; the conference is identified by
                // the bound entry's cid.
                KhbManager.startConf(fragmentActivity, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), bean.getCid());
            } else {
                ToastUtils.showShort(mContext, mContext.getString(R.string.pad_network_unavailable));
            }
        });
    }
}
