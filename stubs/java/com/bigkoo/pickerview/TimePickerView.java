/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo:pickerview), which can't be had
 * here: a dialog with year, month, day (and hour, minute) wheels starting at setDate; submit hands
 * the picked date to the caller's listener. Written from the app's callers.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Imitates the library's time picker. The builder keeps only the options the caller set and copies
 * them onto the view in build(), and setDate fixes where the wheels start. show() lays out year,
 * month and day wheels, plus hour and minute for the full type. Submit rebuilds a Calendar from
 * the wheel positions, keeps it as the next start date and passes it to the listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Integer subCalSize, submitColor, cancelColor, titleBgColor, contentSize, textColorCenter, textColorOut;
        private Float lineSpacingMultiplier;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Text size of the cancel and submit buttons, in sp. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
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

        /** Text size of the wheels, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * build() copies this onto the view, but no wheel in this stub reads it, unlike the
         * library, which paints the items off the centre line with it.
         */
        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        /**
         * build() copies this onto the view, but no wheel in this stub reads it, unlike the
         * library, which spaces the wheel rows by it.
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Labels shown after the year, month, day, hour, minute and second wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            TimePickerView view = new TimePickerView(context, listener, type, labels);
            if (subCalSize != null) view.subCalSize = subCalSize;
            if (submitColor != null) view.submitColor = submitColor;
            if (cancelColor != null) view.cancelColor = cancelColor;
            if (titleBgColor != null) view.titleBgColor = titleBgColor;
            if (contentSize != null) view.contentSize = contentSize;
            if (textColorCenter != null) view.textColorCenter = textColorCenter;
            if (textColorOut != null) view.textColorOut = textColorOut;
            if (lineSpacingMultiplier != null) view.lineSpacingMultiplier = lineSpacingMultiplier;
            return view;
        }
    }

    private final OnTimeSelectListener listener;
    private final Type type;
    private final String[] labels;
    private final Calendar date = Calendar.getInstance();
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    private TimePickerView(Context context, OnTimeSelectListener listener, Type type, String[] labels) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
    }

    /** The date the wheels start at. */
    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
    }

    @Override
    void addWheels(LinearLayout wheelRow) {
        yearWheel = wheel(numbers(START_YEAR, END_YEAR), date.get(Calendar.YEAR) - START_YEAR);
        monthWheel = wheel(numbers(1, 12), date.get(Calendar.MONTH));
        dayWheel = wheel(numbers(1, daysOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH))), date.get(Calendar.DAY_OF_MONTH) - 1);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day wheel follows the length of the picked month.
                int day = dayWheel.getValue();
                int days = daysOf(START_YEAR + yearWheel.getValue(), monthWheel.getValue());
                setValues(dayWheel, numbers(1, days));
                dayWheel.setValue(Math.min(day, days - 1));
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        wheelRow.addView(yearWheel);
        addLabel(wheelRow, labels[0]);
        wheelRow.addView(monthWheel);
        addLabel(wheelRow, labels[1]);
        wheelRow.addView(dayWheel);
        addLabel(wheelRow, labels[2]);
        if (type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            hourWheel = wheel(numbers(0, 23), date.get(Calendar.HOUR_OF_DAY));
            minuteWheel = wheel(numbers(0, 59), date.get(Calendar.MINUTE));
            wheelRow.addView(hourWheel);
            addLabel(wheelRow, labels[3]);
            wheelRow.addView(minuteWheel);
            addLabel(wheelRow, labels[4]);
        }
    }

    @Override
    void onSubmit(View v) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(START_YEAR + yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue() + 1);
        if (type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            picked.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
            picked.set(Calendar.MINUTE, minuteWheel.getValue());
        }
        date.setTimeInMillis(picked.getTimeInMillis());
        listener.onTimeSelect(picked.getTime(), v);
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String[] numbers(int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format("%02d", from + i);
        }
        return values;
    }
}
