package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * What the two pickers share: the dialog holding a picker layout (at the bottom of the screen,
 * or centred when shown as a dialog), the top bar's texts and sizes, and the wheel columns.
 */
class PickerDialog extends Dialog {
    PickerDialog(Context context, int layoutId, boolean isDialog, boolean outSideCancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCanceledOnTouchOutside(outSideCancelable);
        Window window = getWindow();
        // Without isDialog the window sits full width at the bottom; with it, the window keeps its
        // default centred place.
        if (window != null && !isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets a top-bar text and its size in sp (0 keeps the layout's size).
     */
    void setBarText(int viewId, String text, int sizeSp) {
        TextView view = findViewById(viewId);
        if (text != null) {
            view.setText(text);
        }
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    /**
     * Adds a wheel column to the container.
     */
    NumberPicker addColumn(LinearLayout columns, int contentSizeSp) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps focus off the wheel's inner text field, so a tap does not open the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so earlier devices keep the default
        // size. It takes pixels, hence the sp conversion.
        if (contentSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSizeSp,
                    getContext().getResources().getDisplayMetrics()));
        }
        // Zero width with weight 1 makes the visible columns share the row equally; gone columns
        // take no share.
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
