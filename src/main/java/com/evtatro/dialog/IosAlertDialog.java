package com.evtatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbkly.R;

/**
 * The Pad's confirm dialog: a title, an optional text field and two buttons. A button runs its
 * listener and closes the dialog. Call builder() first, then the setters, then show().
 */
public class IosAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private EditText editText;
    private TextView btnNeg;
    private TextView btnPos;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter. The setters use the views found here and throw a
     * NullPointerException before it.
     */
    public IosAlertDialog builder() {
        // There is no parent, since the view goes into the dialog through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        txtTitle = view.findViewById(R.id.ios_dialog_title);
        editText = view.findViewById(R.id.ios_dialog_edit);
        btnNeg = view.findViewById(R.id.ios_dialog_negative);
        btnPos = view.findViewById(R.id.ios_dialog_positive);
        // Everything optional starts hidden. A field or button shows only when its setter asks for
        // it.
        editText.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public IosAlertDialog setEdit(boolean show) {
        editText.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public IosAlertDialog setEditHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /**
     * Read the typed text here inside the positive listener, which runs before the dialog closes.
     */
    public EditText getEditText() {
        return editText;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    private IosAlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // A null listener is allowed. The button then only closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
            // Closing comes after the listener, so the listener still sees the field's contents.
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
