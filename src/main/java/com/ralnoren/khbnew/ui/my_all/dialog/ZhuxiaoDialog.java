/*
 * Builds the layout and wires both buttons in the constructor. Listeners are read only at the
 * moment of a press, so they can be set or swapped at any time before that. Nothing here dismisses
 * the dialog.
 */
package com.ralnoren.khbnew.ui.my_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * Yes/no question with a title; each button calls its listener (which closes the dialog).
 */
public class ZhuxiaoDialog extends Dialog {
    /**
     * Null until set; a press with no listener does nothing.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public ZhuxiaoDialog(Context context) {
        super(context);
        // Must precede setContentView, since window features can't be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zhuxiao_dialog);
        findViewById(R.id.zhuxiao_dialog_yes).setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        findViewById(R.id.zhuxiao_dialog_no).setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        noOnclickListener = listener;
    }

    /**
     * Works any time after construction, as the views exist from the constructor on.
     */
    public void setContent(String title, String message) {
        ((TextView) findViewById(R.id.zhuxiao_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.zhuxiao_dialog_message)).setText(message);
    }
}
