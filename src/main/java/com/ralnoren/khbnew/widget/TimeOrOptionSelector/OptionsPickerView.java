/*
 * The Builder collects the title, text sizes, dialog mode and a required listener, and build
 * creates the PickerDialog with its top bar wired. setNPicker then fills up to three wheel
 * columns, with each item shown as its String.valueOf text. It should run before show, because a
 * column that has no picker reports 0. Submit closes the dialog and passes the three selected
 * indices to the listener; cancel only closes it.
 */
package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ralnoren.khbnew.R;

import java.util.List;

/**
 * Up to three independent wheel columns of options; submit reports the index chosen in each.
 */
public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final PickerDialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        // Touches outside the dialog always cancel this picker, because the last argument is fixed
        // to true.
        dialog = new PickerDialog(builder.context, R.layout.options_picker_view, builder.isDialog, true);
        dialog.setBarText(R.id.picker_title, builder.titleText, builder.titleSize);
        // Null text keeps the layout's own cancel and submit wording; only their size is applied.
        dialog.setBarText(R.id.picker_cancel, null, builder.subCalSize);
        dialog.setBarText(R.id.picker_submit, null, builder.subCalSize);
        dialog.findViewById(R.id.picker_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.picker_submit).setOnClickListener(v -> {
            dialog.dismiss();
            // The listener receives indices, not values, so a missing column's 0 looks the same as
            // choosing the first item of a real column.
            builder.listener.onOptionsSelect(value(0), value(1), value(2), v);
        });
    }

    /**
     * The columns' options (a null list leaves its column out).
     */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        LinearLayout container = dialog.findViewById(R.id.picker_columns);
        // Clearing first lets setNPicker be called again without leaving old columns in the
        // container.
        container.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            // This is reset on every pass, so a column dropped in this call stops reporting a
            // stale picker's value.
            columns[i] = null;
            // Empty lists are skipped like null ones, because they would give a max of -1. For
            // example, lists (a, b), null, (x) give two visible wheels, and submit reports the
            // middle index as 0.
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] texts = new String[lists[i].size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(lists[i].get(j));
            }
            NumberPicker picker = dialog.addColumn(container, builder.contentTextSize);
            picker.setMinValue(0);
            // With min 0 and max at the last index, the picker's value is the list index itself,
            // and texts covers exactly that range.
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            // Without wrapping, scrolling stops at the first and last items.
            picker.setWrapSelectorWheel(false);
            columns[i] = picker;
        }
    }

    public void show() {
        dialog.show();
    }

    private int value(int column) {
        // A column that setNPicker left out, or that was never filled, reads as 0.
        return columns[column] == null ? 0 : columns[column].getValue();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int contentTextSize;
        private int titleSize;
        private int subCalSize;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
