/*
 * Attaches FragmentnotLogint's view fields to the views of a given layout, and routes clicks on
 * the sign-in view and the three tiles into the fragment's onClickView. The constructor looks up
 * every field at once. unbind reverses that work, clearing the fields and detaching the listeners,
 * and may run only once per binding.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

/**
 * Binds FragmentnotLogint's fields to views in the layout passed as source; the sign-in button and
 * the three tiles forward clicks to onClickView.
 */
public class FragmentnotLogint_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private FragmentnotLogint target;

    /**
     * The clicked views are kept here as well as in the fragment, so unbind can still detach their
     * listeners after the fragment's fields are nulled.
     */
    private View tv3Click;
    private View llleft1Click;
    private View llleft2Click;
    private View llleft3Click;


    public FragmentnotLogint_ViewBinding(FragmentnotLogint target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the expected
        // type, so a layout missing any of these ids cannot be bound.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2content = Utils.findRequiredViewAsType(source, R.id.ll_2_content, "field 'll2content'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", RelativeLayout.class);
        target.llleft1 = Utils.findRequiredViewAsType(source, R.id.ll_left_1, "field 'llleft1'", LinearLayout.class);
        target.llleft2 = Utils.findRequiredViewAsType(source, R.id.ll_left_2, "field 'llleft2'", LinearLayout.class);
        target.llleft3 = Utils.findRequiredViewAsType(source, R.id.ll_left_3, "field 'llleft3'", LinearLayout.class);
        target.imgnot1 = Utils.findRequiredViewAsType(source, R.id.img_not1, "field 'imgnot1'", ImageView.class);
        target.imgnot2 = Utils.findRequiredViewAsType(source, R.id.img_not2, "field 'imgnot2'", ImageView.class);
        target.imgnot3 = Utils.findRequiredViewAsType(source, R.id.img_not3, "field 'imgnot3'", ImageView.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.et_not_login_account, "field 'edtAccount'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_not_login_password, "field 'edtPassword'", EditText.class);

        // Listeners are set only after every field is assigned; each one calls back into target,
        // the same fragment whose fields were just filled.
        tv3Click = target.tv3;
        tv3Click.setOnClickListener(new ViewBindingClickListener1(this, target));
        llleft1Click = target.llleft1;
        llleft1Click.setOnClickListener(new ViewBindingClickListener2(this, target));
        llleft2Click = target.llleft2;
        llleft2Click.setOnClickListener(new ViewBindingClickListener3(this, target));
        llleft3Click = target.llleft3;
        llleft3Click.setOnClickListener(new ViewBindingClickListener4(this, target));

    }

    @Override
    public void unbind() {
        FragmentnotLogint target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.llParent = null;
        target.ll1 = null;
        target.ll2content = null;
        target.ll2 = null;
        target.llleft1 = null;
        target.llleft2 = null;
        target.llleft3 = null;
        target.imgnot1 = null;
        target.imgnot2 = null;
        target.imgnot3 = null;
        target.edtAccount = null;
        target.edtPassword = null;

        // Listeners are removed from the stored views, so those views no longer hold objects that
        // refer back to the fragment.
        tv3Click.setOnClickListener(null);
        tv3Click = null;
        llleft1Click.setOnClickListener(null);
        llleft1Click = null;
        llleft2Click.setOnClickListener(null);
        llleft2Click = null;
        llleft3Click.setOnClickListener(null);
        llleft3Click = null;

    }
}
