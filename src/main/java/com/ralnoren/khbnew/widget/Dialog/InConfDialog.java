package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralnoren.khbnew.R;

/**
 * Tells the user a meeting cannot be entered without a network.
 */
public class InConfDialog extends Dialog {
    public InConfDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.in_conf_dialog);
        // Back also closes it, since a Dialog stays cancelable by default.
        findViewById(R.id.in_conf_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
