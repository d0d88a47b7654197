/*
 * Draws a tab icon with a caption centered below it, and blends a tint of the main color over both
 * by the fraction set through setIconAlpha. onMeasure asks for a 24dp icon plus the text and three
 * 4dp gaps. onSizeChanged fits the actual icon square into the size it is given and stores it in
 * iconRect. onDraw reads iconRect and the text bounds measured in those two callbacks, so drawing
 * depends on measure and size having run first.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixtatec.insureexpert.R;

/**
 * Bottom tab: an icon above a line of text. The icon alpha, from 0 to 1, fades in the main color
 * over the icon and the text, so two tabs can cross-fade while the pager scrolls. Text, text size
 * and the first icon come from android:text, android:textSize and android:src.
 */
public class ChangeColorIconWithTextView extends View {

    /**
     * Caption color at alpha 0; as alpha rises it fades out while the main color fades in.
     */
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect iconRect = new Rect();
    private final Rect textBound = new Rect();
    private Bitmap iconBitmap;
    private String text = "";
    /**
     * Main color, read once in init and used both for the icon tint filter and for the faded-in
     * caption.
     */
    private int color;
    /**
     * Blend fraction, kept within 0 to 1 by setIconAlpha; 0 shows the plain icon and grey text.
     */
    private float alpha = 0f;

    public ChangeColorIconWithTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        color = context.getResources().getColor(R.color.main_color);
        // 11sp default, kept when no attributes are given or android:textSize is absent.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        if (attrs != null) {
            // Read one at a time, since obtainStyledAttributes wants the ids in ascending order.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            textSize = a.getDimension(0, textSize);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence attrText = a.getText(0);
            if (attrText != null) {
                text = attrText.toString();
            }
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            // 0 means android:src is missing, so no bitmap is decoded and onDraw skips the icon.
            int iconRes = a.getResourceId(0, 0);
            if (iconRes != 0) {
                iconBitmap = BitmapFactory.decodeResource(getResources(), iconRes);
            }
            a.recycle();
        }
        textPaint.setTextSize(textSize);
        // SRC_IN keeps the bitmap's own alpha and replaces its colors with the main color, so the
        // tint covers only the icon shape.
        tintPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Values outside 0 to 1 are clamped.
     */
    public void setIconAlpha(float alpha) {
        // Clamped so the 0 to 255 alpha computed in onDraw stays in range, e.g. 1.4 becomes 1 and
        // -0.2 becomes 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void setIcon(int resId) {
        // Only the bitmap changes; iconRect depends on the view size alone, so a redraw is enough
        // and no new layout is requested.
        iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int wantWidth = Math.max(iconSize, textBound.width()) + getPaddingLeft() + getPaddingRight();
        // For example at density 2 (icon 48px, gap 8px) and text bounds of 60 by 20, the view
        // wants 60 wide and 48 + 20 + 24 = 92 high, plus padding, before resolveSize fits it to
        // the spec.
        int wantHeight = iconSize + textBound.height() + padding * 3 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        // The icon is the largest square that leaves room for the text line below it.
        int iconSize = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom() - textBound.height() - padding * 3);
        // The remaining height goes negative when the text and gaps are taller than the view,
        // which would otherwise give an inverted rectangle.
        iconSize = Math.max(0, iconSize);
        // The square is centered across the whole width w; e.g. w = 100, h = 92, text height 20,
        // gap 8 and no padding give a 48px icon at left 26, top 8.
        int left = (w - iconSize) / 2;
        int top = getPaddingTop() + padding;
        iconRect.set(left, top, left + iconSize, top + iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rounded up so any nonzero fraction shows some tint, e.g. 0.5 gives 128 and 0.001 gives
        // 1.
        int a = (int) Math.ceil(255 * alpha);
        if (iconBitmap != null) {
            canvas.drawBitmap(iconBitmap, null, iconRect, iconPaint);
            if (a > 0) {
                tintPaint.setAlpha(a);
                // The tint is drawn over the untinted icon, so the icon cross-fades to the main
                // color instead of losing opacity.
                canvas.drawBitmap(iconBitmap, null, iconRect, tintPaint);
            }
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        float x = (getWidth() - textPaint.measureText(text)) / 2;
        // y is the baseline, placed the text height below the gap under the icon.
        float y = iconRect.bottom + padding + textBound.height();
        // The text in its normal color, then the same text in the main color faded in on top.
        textPaint.setColor(NORMAL_TEXT_COLOR);
        // setAlpha comes after setColor because setColor also sets the paint alpha from the color.
        textPaint.setAlpha(255 - a);
        canvas.drawText(text, x, y, textPaint);
        textPaint.setColor(color);
        textPaint.setAlpha(a);
        canvas.drawText(text, x, y, textPaint);
    }
}
