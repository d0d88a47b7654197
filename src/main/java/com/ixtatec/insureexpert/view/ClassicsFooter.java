/*
 * Shows load-more state at the bottom of a SmartRefreshLayout list as a progress bar beside a text
 * line. init builds both children in code, onFinish swaps the text to a success or failure
 * message, and setNoMoreData switches between the no-more-data text without a spinner and the
 * normal state with the spinner shown.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more footer placed inside a SmartRefreshLayout: a small progress bar and a title line.
 * Callers change the title through getTitleText(); the layout reports the end of each load and
 * whether all data is loaded.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_PULL = "上拉加载更多";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";
    private static final String TEXT_NO_MORE = "没有更多数据了";
    /** How long the result text stays visible after a load, in milliseconds. */
    private static final int FINISH_DURATION = 300;

    private TextView titleText;
    private ProgressBar progressBar;

    public ClassicsFooter(Context context) {
        super(context);
        init(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of vertical padding; half of it also separates the progress bar from the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        // The progress bar is forced into an 18dp square rather than its default size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.rightMargin = padding / 2;
        addView(progressBar, barParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setText(TEXT_PULL);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the live TextView, so text set on it may later be replaced by onFinish or
     * setNoMoreData.
     */
    public TextView getTitleText() {
        return titleText;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Only the text changes here; the progress bar keeps its visibility.
        titleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        return FINISH_DURATION;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            titleText.setText(TEXT_NO_MORE);
            progressBar.setVisibility(GONE);
        } else {
            // The pull text is restored only over the no-more-data text, so any other title
            // already shown is left in place.
            if (TEXT_NO_MORE.contentEquals(titleText.getText())) {
                titleText.setText(TEXT_PULL);
            }
            progressBar.setVisibility(VISIBLE);
        }
        // Returning true tells the refresh layout the footer has taken over showing the
        // no-more-data state.
        return true;
    }
}
