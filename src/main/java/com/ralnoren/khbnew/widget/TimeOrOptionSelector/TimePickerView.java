/*
 * The Builder gathers colours, texts, sizes, the range, the start time, labels, which wheels show
 * and a required listener. The constructor then adds six wheels in FIELDS order and hides the ones
 * that setType turns off. Only the year wheel's bounds come from the range (1900 to 2100 when a
 * bound is absent), and updateDays keeps the day wheel's maximum in step with the year and month.
 * Submit builds a Calendar from the wheels in selected, clamps it to the range, closes the dialog
 * and passes its Date to the listener.
 */
package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time wheels (year, month, day, hour, minute, second; setType picks which show) within a
 * range; submit reports the chosen time, kept inside the range.
 */
public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * The index order shared by wheels, labels and type is 0 year, 1 month, 2 day, 3 hour, 4
     * minute, 5 second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final PickerDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
        dialog = new PickerDialog(builder.context, R.layout.time_picker_view, builder.isDialog, builder.outSideCancelable);
        dialog.setBarText(R.id.picker_title, builder.titleText, builder.titleSize);
        // Null text keeps the layout's wording, and a size of 0 keeps its size.
        dialog.setBarText(R.id.picker_cancel, builder.cancelText, builder.subCalSize);
        dialog.setBarText(R.id.picker_submit, builder.submitText, builder.subCalSize);
        // The colours are Integer, so null means unset and the layout's colour stays; once set,
        // any int, even 0, is applied.
        if (builder.titleColor != null) {
            ((TextView) dialog.findViewById(R.id.picker_title)).setTextColor(builder.titleColor);
        }
        if (builder.cancelColor != null) {
            ((TextView) dialog.findViewById(R.id.picker_cancel)).setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            ((TextView) dialog.findViewById(R.id.picker_submit)).setTextColor(builder.submitColor);
        }
        if (builder.titleBgColor != null) {
            dialog.findViewById(R.id.picker_top_bar).setBackgroundColor(builder.titleBgColor);
        }
        LinearLayout columns = dialog.findViewById(R.id.picker_columns);
        if (builder.bgColor != null) {
            columns.setBackgroundColor(builder.bgColor);
        }

        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Month, day and time wheels always span their full calendar ranges, so a range narrower
        // than a year is enforced only when selected clamps the result.
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = dialog.addColumn(columns, builder.contentSize);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            // Calendar months run 0 to 11 while the wheel shows 1 to 12. For example, a start date
            // in March reads MONTH 2 and sets the wheel to 3.
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            // The value is clamped into the wheel's bounds. For example, a start year of 2150 with
            // no end date shows 2100.
            wheel.setValue(Math.max(min[i], Math.min(max[i], value)));
            wheel.setWrapSelectorWheel(builder.cyclic);
            // A null label becomes empty text rather than the word null.
            String label = builder.labels[i] == null ? "" : builder.labels[i];
            // Centre mode adds a separate TextView after each wheel in the same row and hides it
            // along with its wheel; otherwise the formatter appends the label to every number.
            if (builder.centerLabel) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label);
                columns.addView(labelView);
                labelView.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            } else {
                // The formatter changes only the displayed text; getValue still returns the plain
                // number.
                wheel.setFormatter(v -> v + label);
            }
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        // The last day follows the chosen year and month.
        NumberPicker.OnValueChangeListener monthDays = (picker, oldVal, newVal) -> updateDays();
        // The year decides February's length and the month decides 30 or 31 days. NumberPicker
        // lowers the day value when the new maximum falls below it.
        wheels[0].setOnValueChangedListener(monthDays);
        wheels[1].setOnValueChangedListener(monthDays);
        // Running once here applies the starting month's length before any scroll; for example,
        // February 2023 caps the day at 28.
        updateDays();

        dialog.findViewById(R.id.picker_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.picker_submit).setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onTimeSelect(selected().getTime(), v);
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * clear drops the current time, so only the year, the 0-based month and day 1 are set.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        // getActualMaximum returns 28 to 31; for example, year 2024 with month wheel 2 gives 29.
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The wheels' time (hidden hour, minute and second wheels count as 0), kept inside the range.
     */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < 6; i++) {
            // Year, month and day always come from their wheels, even when hidden, while hidden
            // hour, minute or second count as 0. For example, type {t,t,t,f,f,f} at 2024/5/10
            // gives midnight of 10 May.
            int value = builder.type[i] || i < 3 ? wheels[i].getValue() : 0;
            // The month wheel holds 1 to 12, and Calendar wants 0 to 11.
            calendar.set(FIELDS[i], value - (i == 1 ? 1 : 0));
        }
        // The bound's instant is copied, so a time before the start becomes exactly the start
        // time, including hours and seconds even if those wheels are hidden.
        if (builder.startDate != null && calendar.before(builder.startDate)) {
            calendar.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && calendar.after(builder.endDate)) {
            calendar.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        return calendar;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * All six wheels show by default. A replacement array needs at least six entries, because
         * the constructor reads indices 0 to 5.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText;
        private String submitText;
        private String titleText;
        private int contentSize;
        private int titleSize;
        private int subCalSize;
        /**
         * Touches outside the dialog close it unless this is set to false.
         */
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Integer titleColor;
        private Integer submitColor;
        private Integer cancelColor;
        private Integer titleBgColor;
        private Integer bgColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        /**
         * All six labels start as null, so no wheel shows a label unless setLabel gives one.
         */
        private String[] labels = new String[6];
        private boolean centerLabel = true;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hour, minute, second show.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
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

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * The time the wheels start on.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Either bound may be null; a null bound falls back to 1900 or 2100 for the year wheel and
         * skips that side of the clamp.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Labels are given in FIELDS order; null means that wheel gets no label.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * True: one label beside each wheel; false: every row carries its label.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
