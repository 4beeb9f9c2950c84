/*
 * A title-less dialog that shows the amount in its confirmation message. Cancel only closes it,
 * while submit closes it and then calls the listener given to setmDialogItemClick, if one was set.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * Asks to confirm a balance payment of the given amount; confirm closes it and calls the
 * listener.
 */
public class ConfrimDialog extends Dialog {
    private dialogItemClick mDialogItemClick;

    public interface dialogItemClick {
        void onSubmitClick();
    }

    public ConfrimDialog(Context context, String money) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confrim_dialog);
        ((TextView) findViewById(R.id.confrim_dialog_money)).setText("确定使用余额支付 ￥" + money + " 吗？");
        findViewById(R.id.confrim_dialog_cancel).setOnClickListener(v -> dismiss());
        // Dismiss runs first, so the dialog is already closed when the listener runs; with no
        // listener set, submit only closes it.
        findViewById(R.id.confrim_dialog_submit).setOnClickListener(v -> {
            dismiss();
            if (mDialogItemClick != null) {
                mDialogItemClick.onSubmitClick();
            }
        });
    }

    /**
     * The submit click reads this field at tap time, so a listener set after show still takes
     * effect.
     */
    public void setmDialogItemClick(dialogItemClick dialogItemClick) {
        mDialogItemClick = dialogItemClick;
    }
}
