/*
 * Binds five views of a PadActivityHome screen to the activity's fields by resource id, with no
 * click handling. The constructor looks up each view under the given root and casts it, and the
 * ButterKnife helper throws IllegalStateException if a view is missing or of the wrong type.
 * unbind clears the same five fields. Because it nulls target first, a second call throws.
 */
package com.evtatro.activiy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class PadActivityHome_ViewBinding implements Unbinder {
    private PadActivityHome target;

    /**
     * The decor view is the root, so the activity's content view must already be set before this
     * runs.
     */
    public PadActivityHome_ViewBinding(PadActivityHome target) {
        this(target, target.getWindow().getDecorView());
    }

    public PadActivityHome_ViewBinding(PadActivityHome target, View source) {
        this.target = target;

        target.imgSet = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'imgSet'", ImageView.class);
        target.tvPeiDui = Utils.findRequiredViewAsType(source, R.id.rl_stock_in, "field 'tvPeiDui'", TextView.class);
        target.tvIP = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'tvIP'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.detect_top_tips, "field 'frameLayout'", FrameLayout.class);
        target.rlset = Utils.findRequiredViewAsType(source, R.id.mask_txt, "field 'rlset'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PadActivityHome target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSet = null;
        target.tvPeiDui = null;
        target.tvIP = null;
        target.frameLayout = null;
        target.rlset = null;
    }
}
