/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo:pickerview), which can't be had
 * here: a dialog with one wheel over the options set by setPicker; submit hands the picked index
 * to the caller's listener. Written from the app's callers.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final OnOptionsSelectListener listener;
    private List<?> options1Items = new ArrayList<>();
    private int selected1;
    private NumberPicker wheel1;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<>();
        selected1 = 0;
    }

    @Override
    void addWheels(LinearLayout wheelRow) {
        String[] values = new String[options1Items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(options1Items.get(i));
        }
        wheel1 = wheel(values, selected1);
        wheelRow.addView(wheel1);
    }

    @Override
    void onSubmit(View v) {
        // Nothing can be picked from an empty list.
        if (options1Items.isEmpty()) {
            return;
        }
        selected1 = wheel1.getValue();
        listener.onOptionsSelect(selected1, 0, 0, v);
    }
}
