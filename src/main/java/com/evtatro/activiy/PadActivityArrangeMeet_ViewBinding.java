/*
 * Binds the views of a PadActivityArrangeMeet screen to the activity's fields using ButterKnife
 * helpers, and sends clicks on twenty-six of those views to the activity's single onClickView
 * method. The constructor runs once. It looks up each view by resource id under the given root,
 * casts it to the declared widget type and stores it on the target. Each clickable view is also
 * kept in a private field here. unbind must be called once afterward. It nulls every field it set
 * on the activity, detaches each click listener and drops the held views, so no view keeps the
 * activity alive through a listener.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class PadActivityArrangeMeet_ViewBinding implements Unbinder {
    /**
     * Refers to the activity only between construction and unbind. Once unbind sets it to null, it
     * also marks the binding as cleared.
     */
    private PadActivityArrangeMeet target;

    /**
     * Each field from here down keeps a view that received a click listener, so unbind can remove
     * that listener. Views bound only to an activity field, with no handler, are not kept here,
     * because unbind only has to clear the activity's field for them.
     */
    private View rbChinaView;
    private View rbChineseView;
    private View rbContactView;
    private View etPassword2View;
    private View etPhoneView;
    private View etPortView;
    private View etPositionView;
    private View faceIndicatorView;
    private View faceViewGroupView;
    private View fileStatusTvView;
    private View fillHorizontalView;
    private View filledView;
    private View flPressSpeakGroupView;
    private View flLeftActionView;
    private View flagOneView;
    private View etSearchView;
    private View etSendMessageView;
    private View relativeSucHeadView;
    private View relativeHighView;
    private View subtitleLayoutView;
    private View imgSelect6View;
    private View ivClearView;
    private View ivCompanyNameView;
    private View ivContentView;
    private View ivFlagView;
    private View ivFreeCameraView;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole window
     * content. The activity must already have set its content view; otherwise the first required
     * lookup finds nothing and throws.
     */
    public PadActivityArrangeMeet_ViewBinding(PadActivityArrangeMeet target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is not found under source, or the view is not the
     * expected class, the ButterKnife helper throws IllegalStateException. The quoted description
     * string names the field or method the view was meant for and appears in that exception's
     * message. The constructor therefore either binds everything or fails before any listener is
     * reachable from outside.
     */
    public PadActivityArrangeMeet_ViewBinding(final PadActivityArrangeMeet target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. The view is fetched once as a plain
        // View, then cast for the field, stored for unbind and given its listener.
        View view;
        target.leftScrollView = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'leftScrollView'", ScrollView.class);
        // Pattern for a field that also has a click handler. findRequiredView fetches the raw
        // view, and castView checks its type against the field's type. The raw view is kept in a
        // binding field so unbind can later detach the listener, and then the listener is
        // attached. Changing the widget type in the layout without changing the class argument
        // makes castView throw here.
        view = Utils.findRequiredView(source, R.id.rb_china, "field 'startTimeView' and method 'onClickView'");
        target.startTimeView = Utils.castView(view, R.id.rb_china, "field 'startTimeView'", TextView.class);
        rbChinaView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the previous one, so a fast double tap calls onClickView once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same handler with the clicked view,
                // so onClickView must tell the controls apart by that view, for example by its id.
                // The target parameter is final so this anonymous listener can still reach it
                // after the constructor returns.
                target.onClickView(v);
            }
        });
        // A field with no click handler is looked up and cast in one step. Nothing is retained in
        // the binding for it, since unbind only has to null the activity's field.
        target.repeatLayout = Utils.findRequiredViewAsType(source, R.id.iv_mainBroadcast, "field 'repeatLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_chinese, "field 'durationView' and method 'onClickView'");
        target.durationView = Utils.castView(view, R.id.rb_chinese, "field 'durationView'", TextView.class);
        rbChineseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_contact, "field 'repeatView' and method 'onClickView'");
        target.repeatView = Utils.castView(view, R.id.rb_contact, "field 'repeatView'", TextView.class);
        rbContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_password_2, "field 'passwordView' and method 'onClickView'");
        target.passwordView = Utils.castView(view, R.id.et_password_2, "field 'passwordView'", ImageView.class);
        etPassword2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'phoneView' and method 'onClickView'");
        target.phoneView = Utils.castView(view, R.id.et_phone, "field 'phoneView'", ImageView.class);
        etPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_port, "field 'portView' and method 'onClickView'");
        target.portView = Utils.castView(view, R.id.et_port, "field 'portView'", ImageView.class);
        etPortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_position, "field 'positionView' and method 'onClickView'");
        target.positionView = Utils.castView(view, R.id.et_position, "field 'positionView'", ImageView.class);
        etPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Plain typed lookups and clickable views alternate through the rest of the constructor.
        // Only the clickable ones add a binding field and a listener.
        target.faceImageView = Utils.findRequiredViewAsType(source, R.id.face_image, "field 'faceImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.face_indicator, "field 'faceIndicatorView' and method 'onClickView'");
        target.faceIndicatorView = Utils.castView(view, R.id.face_indicator, "field 'faceIndicatorView'", ImageView.class);
        faceIndicatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.faceViewPagerView = Utils.findRequiredViewAsType(source, R.id.face_viewPager, "field 'faceViewPagerView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.face_view_group, "field 'faceGroupView' and method 'onClickView'");
        target.faceGroupView = Utils.castView(view, R.id.face_view_group, "field 'faceGroupView'", ImageView.class);
        faceViewGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.fileSizeView = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'fileSizeView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.file_status_tv, "field 'fileStatusView' and method 'onClickView'");
        target.fileStatusView = Utils.castView(view, R.id.file_status_tv, "field 'fileStatusView'", ImageView.class);
        fileStatusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.fillView = Utils.findRequiredViewAsType(source, R.id.fill, "field 'fillView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fill_horizontal, "field 'fillHorizontalView' and method 'onClickView'");
        target.fillHorizontalView = Utils.castView(view, R.id.fill_horizontal, "field 'fillHorizontalView'", ImageView.class);
        fillHorizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.fillVerticalView = Utils.findRequiredViewAsType(source, R.id.fill_vertical, "field 'fillVerticalView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.filled, "field 'filledView' and method 'onClickView'");
        target.filledView = Utils.castView(view, R.id.filled, "field 'filledView'", ImageView.class);
        filledView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.fixedView = Utils.findRequiredViewAsType(source, R.id.fixed, "field 'fixedView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flPressSpeakGroup, "field 'pressSpeakGroupView' and method 'onClickView'");
        target.pressSpeakGroupView = Utils.castView(view, R.id.flPressSpeakGroup, "field 'pressSpeakGroupView'", ImageView.class);
        flPressSpeakGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.shareGroupView = Utils.findRequiredViewAsType(source, R.id.flShareGroup, "field 'shareGroupView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_left_action, "field 'leftActionView' and method 'onClickView'");
        target.leftActionView = Utils.castView(view, R.id.fl_left_action, "field 'leftActionView'", ImageView.class);
        flLeftActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rightActionView = Utils.findRequiredViewAsType(source, R.id.fl_right_action, "field 'rightActionView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flag_1, "field 'flagView1' and method 'onClickView'");
        target.flagView1 = Utils.castView(view, R.id.flag_1, "field 'flagView1'", ImageView.class);
        flagOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The search and send-message views follow the same clickable pattern. Their fields are
        // declared as ImageView, so the views at these ids must be ImageView instances or castView
        // throws.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'searchView' and method 'onClickView'");
        target.searchView = Utils.castView(view, R.id.et_search, "field 'searchView'", ImageView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_send_message, "field 'sendMessageView' and method 'onClickView'");
        target.sendMessageView = Utils.castView(view, R.id.et_send_message, "field 'sendMessageView'", ImageView.class);
        etSendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Option icons and the expand view are display-only lookups. Several of these ids are
        // taken from the org.litepal R class rather than the app's own R, but the search still
        // runs under the same source root.
        target.optionIcon1 = Utils.findRequiredViewAsType(source, R.id.day_pv, "field 'optionIcon1'", ImageView.class);
        target.optionIcon2 = Utils.findRequiredViewAsType(source, org.litepal.R.id.decor_content_parent, "field 'optionIcon2'", ImageView.class);
        target.optionIcon3 = Utils.findRequiredViewAsType(source, org.litepal.R.id.default_activity_button, "field 'optionIcon3'", ImageView.class);
        target.optionIcon4 = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'optionIcon4'", ImageView.class);
        target.optionIcon5 = Utils.findRequiredViewAsType(source, R.id.design_menu_item_action_area, "field 'optionIcon5'", ImageView.class);
        target.expandView = Utils.findRequiredViewAsType(source, R.id.face_first_set, "field 'expandView'", ImageView.class);
        // The four EditText fields get typed lookups only, with no listener. The activity reads
        // their text itself, and unbind simply clears the references.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'nameEdit'", EditText.class);
        target.noticeEdit = Utils.findRequiredViewAsType(source, R.id.chat_notice_layout, "field 'noticeEdit'", EditText.class);
        target.mainPasswordEdit = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'mainPasswordEdit'", EditText.class);
        target.detailEdit = Utils.findRequiredViewAsType(source, R.id.chat_tips_tv, "field 'detailEdit'", EditText.class);
        // The confirm and cancel views both route to onClickView as well, so the handler separates
        // them only by which view was clicked.
        view = Utils.findRequiredView(source, R.id.relative_suc_head, "field 'tvConfirm' and method 'onClickView'");
        target.tvConfirm = Utils.castView(view, R.id.relative_suc_head, "field 'tvConfirm'", TextView.class);
        relativeSucHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_high, "field 'tvCancel' and method 'onClickView'");
        target.tvCancel = Utils.castView(view, R.id.relative_high, "field 'tvCancel'", TextView.class);
        relativeHighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // A layout container can be bound for clicks as a whole. Here the listener sits on the
        // layout view itself rather than on any child.
        view = Utils.findRequiredView(source, R.id.mSubtitleLayout, "field 'closeLayout' and method 'onClickView'");
        target.closeLayout = Utils.castView(view, R.id.mSubtitleLayout, "field 'closeLayout'", RelativeLayout.class);
        subtitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select6, "field 'advancedLayout' and method 'onClickView'");
        target.advancedLayout = Utils.castView(view, R.id.img_select6, "field 'advancedLayout'", LinearLayout.class);
        imgSelect6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The last five views bind only the click handler and give the activity no field. They
        // exist solely in the retained binding fields, and unbind removes their listeners without
        // touching the activity.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClickView'");
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company_name, "method 'onClickView'");
        ivCompanyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_content, "method 'onClickView'");
        ivContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flag, "method 'onClickView'");
        ivFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_freeCamera, "method 'onClickView'");
        ivFreeCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field. The rest of the method can still
        // reach the activity while the binding already counts as cleared, so a second call fails
        // at the check.
        PadActivityArrangeMeet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field set in the constructor so the activity no longer points into
        // the view hierarchy. Code in the activity must not use these fields after unbind, or it
        // will hit null.
        target.leftScrollView = null;
        target.startTimeView = null;
        target.repeatLayout = null;
        target.durationView = null;
        target.repeatView = null;
        target.passwordView = null;
        target.phoneView = null;
        target.portView = null;
        target.positionView = null;
        target.faceImageView = null;
        target.faceIndicatorView = null;
        target.faceViewPagerView = null;
        target.faceGroupView = null;
        target.fileSizeView = null;
        target.fileStatusView = null;
        target.fillView = null;
        target.fillHorizontalView = null;
        target.fillVerticalView = null;
        target.filledView = null;
        target.fixedView = null;
        target.pressSpeakGroupView = null;
        target.shareGroupView = null;
        target.leftActionView = null;
        target.rightActionView = null;
        target.flagView1 = null;
        target.searchView = null;
        target.sendMessageView = null;
        target.optionIcon1 = null;
        target.optionIcon2 = null;
        target.optionIcon3 = null;
        target.optionIcon4 = null;
        target.optionIcon5 = null;
        target.expandView = null;
        target.nameEdit = null;
        target.noticeEdit = null;
        target.mainPasswordEdit = null;
        target.detailEdit = null;
        target.tvConfirm = null;
        target.tvCancel = null;
        target.closeLayout = null;
        target.advancedLayout = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // holds the activity. Nulling the field then lets this binding drop the view. None of
        // these fields can be null here after a completed constructor, because each one was
        // assigned a found view or the constructor threw.
        rbChinaView.setOnClickListener(null);
        rbChinaView = null;
        rbChineseView.setOnClickListener(null);
        rbChineseView = null;
        rbContactView.setOnClickListener(null);
        rbContactView = null;
        etPassword2View.setOnClickListener(null);
        etPassword2View = null;
        etPhoneView.setOnClickListener(null);
        etPhoneView = null;
        etPortView.setOnClickListener(null);
        etPortView = null;
        etPositionView.setOnClickListener(null);
        etPositionView = null;
        faceIndicatorView.setOnClickListener(null);
        faceIndicatorView = null;
        faceViewGroupView.setOnClickListener(null);
        faceViewGroupView = null;
        fileStatusTvView.setOnClickListener(null);
        fileStatusTvView = null;
        fillHorizontalView.setOnClickListener(null);
        fillHorizontalView = null;
        filledView.setOnClickListener(null);
        filledView = null;
        flPressSpeakGroupView.setOnClickListener(null);
        flPressSpeakGroupView = null;
        flLeftActionView.setOnClickListener(null);
        flLeftActionView = null;
        flagOneView.setOnClickListener(null);
        flagOneView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        etSendMessageView.setOnClickListener(null);
        etSendMessageView = null;
        relativeSucHeadView.setOnClickListener(null);
        relativeSucHeadView = null;
        relativeHighView.setOnClickListener(null);
        relativeHighView = null;
        subtitleLayoutView.setOnClickListener(null);
        subtitleLayoutView = null;
        imgSelect6View.setOnClickListener(null);
        imgSelect6View = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        ivCompanyNameView.setOnClickListener(null);
        ivCompanyNameView = null;
        ivContentView.setOnClickListener(null);
        ivContentView = null;
        ivFlagView.setOnClickListener(null);
        ivFlagView = null;
        ivFreeCameraView.setOnClickListener(null);
        ivFreeCameraView = null;
    }
}
