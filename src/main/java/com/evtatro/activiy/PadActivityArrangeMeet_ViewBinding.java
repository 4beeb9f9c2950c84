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

/**
 * Connects the fields and click handler of PadActivityArrangeMeet to the views of one inflated
 * layout. A call to unbind releases them again. Each instance serves one target, and unbind may
 * run only once.
 */
public class PadActivityArrangeMeet_ViewBinding implements Unbinder {
    private PadActivityArrangeMeet target;

    /**
     * Only views that got a click listener are stored here. unbind needs them to clear those
     * listeners, and the plain field-only views are not kept.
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

    public PadActivityArrangeMeet_ViewBinding(PadActivityArrangeMeet target) {
        // Binding against the window's decor view means the content view must already be set.
        // Otherwise the required lookups fail, because the ids are not in the hierarchy yet.
        this(target, target.getWindow().getDecorView());
    }

    public PadActivityArrangeMeet_ViewBinding(final PadActivityArrangeMeet target, View source) {
        this.target = target;

        View view;
        // The find and cast are required. A missing id or a view of another class throws at once
        // instead of leaving the field null. The quoted text only names the field in that error
        // message.
        target.llParent = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'llParent'", ScrollView.class);
        // Looks up the view untyped first because the same view serves two purposes. It is cast
        // for the field, and it also receives the click listener.
        view = Utils.findRequiredView(source, R.id.rb_china, "field 'tv1' and method 'onClickView'");
        target.tv1 = Utils.castView(view, R.id.rb_china, "field 'tv1'", TextView.class);
        rbChinaView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled. A double tap then triggers onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to the same handler. onClickView must tell the views
                // apart by the View passed in, usually by its id.
                target.onClickView(v);
            }
        });
        target.llZhou = Utils.findRequiredViewAsType(source, R.id.iv_mainBroadcast, "field 'llZhou'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_chinese, "field 'tv2' and method 'onClickView'");
        target.tv2 = Utils.castView(view, R.id.rb_chinese, "field 'tv2'", TextView.class);
        rbChineseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_contact, "field 'tv3' and method 'onClickView'");
        target.tv3 = Utils.castView(view, R.id.rb_contact, "field 'tv3'", TextView.class);
        rbContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The field type and the id prefix need not match. This "et_" id is cast to ImageView, so
        // the layout must really hold an ImageView under it, or the cast throws.
        view = Utils.findRequiredView(source, R.id.et_password_2, "field 'img1' and method 'onClickView'");
        target.img1 = Utils.castView(view, R.id.et_password_2, "field 'img1'", ImageView.class);
        etPassword2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'img11' and method 'onClickView'");
        target.img11 = Utils.castView(view, R.id.et_phone, "field 'img11'", ImageView.class);
        etPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_port, "field 'img2' and method 'onClickView'");
        target.img2 = Utils.castView(view, R.id.et_port, "field 'img2'", ImageView.class);
        etPortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_position, "field 'img22' and method 'onClickView'");
        target.img22 = Utils.castView(view, R.id.et_position, "field 'img22'", ImageView.class);
        etPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgl1 = Utils.findRequiredViewAsType(source, R.id.face_image, "field 'imgl1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.face_indicator, "field 'imgl11' and method 'onClickView'");
        target.imgl11 = Utils.castView(view, R.id.face_indicator, "field 'imgl11'", ImageView.class);
        faceIndicatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgl2 = Utils.findRequiredViewAsType(source, R.id.face_viewPager, "field 'imgl2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.face_view_group, "field 'imgl22' and method 'onClickView'");
        target.imgl22 = Utils.castView(view, R.id.face_view_group, "field 'imgl22'", ImageView.class);
        faceViewGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgll1 = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'imgll1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.file_status_tv, "field 'imgll11' and method 'onClickView'");
        target.imgll11 = Utils.castView(view, R.id.file_status_tv, "field 'imgll11'", ImageView.class);
        fileStatusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgll2 = Utils.findRequiredViewAsType(source, R.id.fill, "field 'imgll2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fill_horizontal, "field 'imgll22' and method 'onClickView'");
        target.imgll22 = Utils.castView(view, R.id.fill_horizontal, "field 'imgll22'", ImageView.class);
        fillHorizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imglll1 = Utils.findRequiredViewAsType(source, R.id.fill_vertical, "field 'imglll1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.filled, "field 'imglll11' and method 'onClickView'");
        target.imglll11 = Utils.castView(view, R.id.filled, "field 'imglll11'", ImageView.class);
        filledView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imglll2 = Utils.findRequiredViewAsType(source, R.id.fixed, "field 'imglll2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flPressSpeakGroup, "field 'imglll22' and method 'onClickView'");
        target.imglll22 = Utils.castView(view, R.id.flPressSpeakGroup, "field 'imglll22'", ImageView.class);
        flPressSpeakGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgllll1 = Utils.findRequiredViewAsType(source, R.id.flShareGroup, "field 'imgllll1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_left_action, "field 'imgllll11' and method 'onClickView'");
        target.imgllll11 = Utils.castView(view, R.id.fl_left_action, "field 'imgllll11'", ImageView.class);
        flLeftActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.imgllll2 = Utils.findRequiredViewAsType(source, R.id.fl_right_action, "field 'imgllll2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flag_1, "field 'imgllll22' and method 'onClickView'");
        target.imgllll22 = Utils.castView(view, R.id.flag_1, "field 'imgllll22'", ImageView.class);
        flagOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'img3' and method 'onClickView'");
        target.img3 = Utils.castView(view, R.id.et_search, "field 'img3'", ImageView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_send_message, "field 'img33' and method 'onClickView'");
        target.img33 = Utils.castView(view, R.id.et_send_message, "field 'img33'", ImageView.class);
        etSendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.flag1 = Utils.findRequiredViewAsType(source, R.id.day_pv, "field 'flag1'", ImageView.class);
        // These two ids come from org.litepal.R instead of the app's own R. They must still
        // resolve to ImageViews in this layout.
        target.flag2 = Utils.findRequiredViewAsType(source, org.litepal.R.id.decor_content_parent, "field 'flag2'", ImageView.class);
        target.flag3 = Utils.findRequiredViewAsType(source, org.litepal.R.id.default_activity_button, "field 'flag3'", ImageView.class);
        target.flag4 = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'flag4'", ImageView.class);
        target.flag5 = Utils.findRequiredViewAsType(source, R.id.design_menu_item_action_area, "field 'flag5'", ImageView.class);
        target.imgDown = Utils.findRequiredViewAsType(source, R.id.face_first_set, "field 'imgDown'", ImageView.class);
        // The edt fields are required to be EditText. Changing those layout entries to another
        // view class breaks binding at startup.
        target.edt1 = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'edt1'", EditText.class);
        target.edt2 = Utils.findRequiredViewAsType(source, R.id.chat_notice_layout, "field 'edt2'", EditText.class);
        target.edt3 = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'edt3'", EditText.class);
        target.edt4 = Utils.findRequiredViewAsType(source, R.id.chat_tips_tv, "field 'edt4'", EditText.class);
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
        view = Utils.findRequiredView(source, R.id.mSubtitleLayout, "field 'rlClose' and method 'onClickView'");
        target.rlClose = Utils.castView(view, R.id.mSubtitleLayout, "field 'rlClose'", RelativeLayout.class);
        subtitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select6, "field 'llGaoji' and method 'onClickView'");
        target.llGaoji = Utils.castView(view, R.id.img_select6, "field 'llGaoji'", LinearLayout.class);
        imgSelect6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // From here on, views are bound only for clicks and no field is set. They are still
        // required, so removing one from the layout throws during binding.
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
        // The target is read into a local before the field is cleared. This lets the rest of
        // unbind still reach the activity after this.target is set to null.
        PadActivityArrangeMeet target = this.target;
        // A second unbind throws instead of failing silently. Callers must pair each binding with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of a layout that is going
        // away. Any use of these fields after unbind must expect null.
        target.llParent = null;
        target.tv1 = null;
        target.llZhou = null;
        target.tv2 = null;
        target.tv3 = null;
        target.img1 = null;
        target.img11 = null;
        target.img2 = null;
        target.img22 = null;
        target.imgl1 = null;
        target.imgl11 = null;
        target.imgl2 = null;
        target.imgl22 = null;
        target.imgll1 = null;
        target.imgll11 = null;
        target.imgll2 = null;
        target.imgll22 = null;
        target.imglll1 = null;
        target.imglll11 = null;
        target.imglll2 = null;
        target.imglll22 = null;
        target.imgllll1 = null;
        target.imgllll11 = null;
        target.imgllll2 = null;
        target.imgllll22 = null;
        target.img3 = null;
        target.img33 = null;
        target.flag1 = null;
        target.flag2 = null;
        target.flag3 = null;
        target.flag4 = null;
        target.flag5 = null;
        target.imgDown = null;
        target.edt1 = null;
        target.edt2 = null;
        target.edt3 = null;
        target.edt4 = null;
        target.tvConfirm = null;
        target.tvCancel = null;
        target.rlClose = null;
        target.llGaoji = null;

        // The listeners are removed because each anonymous listener holds the target. A view that
        // outlives the activity would otherwise keep it reachable. Every view saved during binding
        // must be cleared here. Each is non-null, since unbind runs only after a successful
        // constructor.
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
