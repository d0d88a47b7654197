/*
 * Shows a block of text that collapses to three lines, with a toggle line under it. updateState is
 * the single place that applies isExpand to the line limit and the toggle label, and shows or
 * hides the toggle once the text has a layout. setText defers that check until after layout, and
 * the toggle's click flips the state and then notifies the listener.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most MAX_LINES lines while collapsed, with a "全文"/"收起" toggle below it
 * when the text is longer. Each toggle tap reports the new state to ExpandStatusListener.
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 3;

    private TextView contentText;
    private TextView toggleText;
    /**
     * Collapsed by default; each tap on the toggle flips it.
     */
    private boolean isExpand = false;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(Color.parseColor("#333333"));
        // Links made by TextLinkUtils stay clickable.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleText = new TextView(context);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toggleText.setTextColor(Color.parseColor("#3F88E6"));
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is changed before the listener runs, so the listener receives the
                // value now shown.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateState();
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // The line count is known only after the text is laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                updateState();
            }
        });
    }

    public void setExpand(boolean isExpand) {
        // Calling this directly does not notify expandStatusListener; only taps on the toggle do.
        this.isExpand = isExpand;
        updateState();
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    private void updateState() {
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        toggleText.setText(isExpand ? "收起" : "全文");
        // The toggle shows only for text longer than MAX_LINES lines.
        if (contentText.getLayout() != null) {
            toggleText.setVisibility(contentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
        }
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
