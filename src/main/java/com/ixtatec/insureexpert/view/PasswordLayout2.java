/*
 * Draws a row of six joined boxes for a password entry and fills the first boxes with dots to show
 * how many characters were typed. setPasswordCount stores the count and redraws; onMeasure picks
 * the size and onDraw derives the box width, dividers and dot size from the view's current width
 * and height.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Six password boxes side by side. The first setPasswordCount boxes show a dot; the digits
 * themselves are never shown.
 */
public class PasswordLayout2 extends View {

    private static final int BOX_COUNT = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int passwordCount = 0;

    public PasswordLayout2(Context context) {
        super(context);
        init();
    }

    public PasswordLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * Counts are kept within 0 and 6, so -1 shows no dot and 7 shows six.
     */
    public void setPasswordCount(int count) {
        passwordCount = Math.max(0, Math.min(BOX_COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit each box gets 48dp.
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 * BOX_COUNT,
                    getResources().getDisplayMetrics());
        }
        // Square boxes unless the height is fixed.
        int height = resolveSize(width / BOX_COUNT, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = borderPaint.getStrokeWidth() / 2;
        // The stroke width is removed before dividing so the outer border fits; e.g. width 300 and
        // a 2px stroke give boxes about 49.67 wide.
        float boxWidth = (getWidth() - borderPaint.getStrokeWidth()) / BOX_COUNT;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        // Only the five inner dividers are drawn here; the outer rectangle already forms both
        // ends.
        for (int i = 1; i < BOX_COUNT; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, height - half, borderPaint);
        }
        // The dot scales with the smaller side of a box, about 6.2 for a 49.67 by 50 box.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < passwordCount; i++) {
            // Each dot is centered in its box, counting from the left.
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
