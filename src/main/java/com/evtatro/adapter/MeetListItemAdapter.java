/*
 * Binds each conference entry of a BaseQuickAdapter list into a row showing its repeat text, name
 * and cid, and colours the row by the entry's selected flag. When the application's ISTouch flag
 * is set, a focus listener swaps the row background while focused and restores the selected or
 * normal colour on focus loss. A tap reports the row's layout position to the onItemClick callback
 * given to the constructor; the adapter itself only reads getSelected() and never changes it.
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
import com.ralnoren.khbnew.utils.TextUtils;

public class MeetListItemAdapter extends BaseQuickAdapter<ConfListBean.ConfidBean, BaseViewHolder> {

    /**
     * Receives the tapped row position on every click, so the constructor must be given a non-null
     * callback.
     */
    private onItemClick mOnItemClick;
    /**
     * Activity used to resolve colours and drawables while binding.
     */
    private FragmentActivity fragmentActivity;

    public interface onItemClick {
        public void onItemClick(int pos);
    }


    public MeetListItemAdapter(int layoutResId, FragmentActivity mContext, onItemClick onItemClick) {
        super(layoutResId);
        mOnItemClick = onItemClick;
        fragmentActivity = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfListBean.ConfidBean item) {
        int width = KHBApplication.getApp().width;
        TextUtils.normalParseTime(item.getStartTime());
        // A null repeat value is shown as empty text.
        helper.setText(R.id.btn_leave, item.getRepeat() == null ? "" : item.getRepeat());
        helper.setText(R.id.btn_finish, item.getName());
        helper.setText(R.id.btn_erweima, TextUtils.addFlag(item.getCid()));

        if (KHBApplication.getApp().ISTouch) {

            // Each bind replaces the earlier listener on this row, so the listener always refers
            // to the item currently bound here.
            helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        helper.itemView.setBackground(mContext.getResources().getDrawable(R.color.color_898989));
                    } else {
                        // On focus loss the background returns to the same colour the selection
                        // branch below picks, so focus never leaves a highlight that disagrees
                        // with the selected flag.
                        if (item.getSelected() == 1) {
                            helper.itemView.setBackground(mContext.getResources().getDrawable(R.color.btnPressedColor_more));
                        } else {
                            helper.itemView.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                        }
                    }
                }
            });
        }


        // Text colours and background are set in both branches because rows are recycled; a row
        // that showed a selected item would otherwise keep red text when rebound to an unselected
        // one.
        if (item.getSelected() == 1) {
            ((TextView) helper.itemView.findViewById(R.id.btn_leave)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
            ((TextView) helper.itemView.findViewById(R.id.btn_finish)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
            ((TextView) helper.itemView.findViewById(R.id.btn_erweima)).setTextColor(fragmentActivity.getResources().getColor(com.quanotor.author.R.color.menu_state_red_pressed));
            helper.itemView.setBackground(fragmentActivity.getResources().getDrawable(R.color.btnPressedColor_more));
        } else {
            ((TextView) helper.itemView.findViewById(R.id.btn_leave)).setTextColor(fragmentActivity.getResources().getColor(R.color.btn_positive));
            ((TextView) helper.itemView.findViewById(R.id.btn_finish)).setTextColor(fragmentActivity.getResources().getColor(R.color.homr_text_color_grey));
            ((TextView) helper.itemView.findViewById(R.id.btn_erweima)).setTextColor(fragmentActivity.getResources().getColor(R.color.btnCancelColor));
            helper.itemView.setBackground(fragmentActivity.getResources().getDrawable(R.color.mainColor));
        }


        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left inset is a fiftieth of the application's width value using integer division:
        // for 1080 it is 21 pixels.
        linearParams.leftMargin = width / 50;
        (helper.itemView.findViewById(R.id.img_not3_b)).setLayoutParams(linearParams);


        // getLayoutPosition is read when the row is tapped, not at bind time, so the reported
        // index is the row's current place in the layout.
        helper.itemView.setOnClickListener(v -> mOnItemClick.onItemClick(helper.getLayoutPosition()));

    }


}
