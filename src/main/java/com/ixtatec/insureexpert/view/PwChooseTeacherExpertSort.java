/*
 * Shows a full-width popup whose content is a scrolling vertical list of rows built in code from
 * SortData names. setData rebuilds the rows and resets the mark to the first one. A tap on a row
 * stores its position, recolours the rows through markSelected, dismisses the popup, then calls
 * the listener with this popup's id. markSelected casts every child of listLayout to TextView,
 * which holds because setData adds nothing else.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.SortData;

import java.util.List;
import java.util.UUID;

/**
 * Drop-down list of sort names for one expert filter. A tap marks the row, closes the popup and
 * reports the popup's id with the row position, so one listener can serve several popups.
 */
public class PwChooseTeacherExpertSort extends PopupWindow {

    /**
     * Unique per popup, for telling popups apart in onItemClick.
     */
    public final String id = UUID.randomUUID().toString();

    /**
     * Kept for building rows and reading resources after the constructor, in setData and
     * markSelected.
     */
    private final Context context;
    private final LinearLayout listLayout;
    private IOnItemClickListener listener;
    /**
     * Index into listLayout's children of the row shown in the main colour; setData sets it back
     * to 0.
     */
    private int selectedPosition = 0;

    public PwChooseTeacherExpertSort(Context context) {
        super(context);
        this.context = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With outside touch enabled, a tap outside the popup dismisses it; on older Android
        // versions that also needs a background drawable, which the white ColorDrawable below
        // provides.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * One row per entry, showing its sort name. The first row starts marked.
     */
    public void setData(List<SortData> data) {
        listLayout.removeAllViews();
        // Reset before the null check, so null data leaves an empty list with position 0.
        selectedPosition = 0;
        if (data == null) {
            return;
        }
        // Row height from 44dp; at density 2 each row is 88 px tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data.get(i).getSortName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mark is set and the popup dismissed before the listener runs, so the
                    // listener finds the popup already closed.
                    selectedPosition = position;
                    markSelected();
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(id, position);
                    }
                }
            });
            listLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Colours row 0 after the rows are built; with an empty list the loop does nothing.
        markSelected();
    }

    private void markSelected() {
        int mainColor = context.getResources().getColor(R.color.main_color);
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            TextView row = (TextView) listLayout.getChildAt(i);
            row.setTextColor(i == selectedPosition ? mainColor : Color.parseColor("#333333"));
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface IOnItemClickListener {
        void onItemClick(String pwId, int position);
    }
}
