package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtatec.insureexpert.R;

/**
 * A row of five star children. Tapping a star sets the rating to that star's number; callers that
 * only show a score make the children unclickable. Fractions fill part of a star.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private float starStep = 0f;

    public RatingBar(Context context) {
        super(context);
        init(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int space = size / 4;
        int color = context.getResources().getColor(R.color.main_color);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int number = i + 1;
            StarView star = new StarView(context, color);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = space;
            }
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(number);
                }
            });
            addView(star, params);
        }
    }

    /**
     * Values are kept within 0 and the star count, so 7 shows five full stars and -1 none.
     */
    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        starStep = star;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StarView) {
                // Star i is full at i + 1, empty at i or less and partly filled between.
                ((StarView) child).setFill(Math.max(0f, Math.min(1f, star - i)));
            }
        }
    }

    public float getStarStep() {
        return starStep;
    }

    /**
     * One five-pointed star: its outline in the color, and the left part up to the fill filled.
     */
    static class StarView extends View {
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill = 0f;

        StarView(Context context, int color) {
            super(context);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(color);
            emptyPaint.setStyle(Paint.Style.FILL);
            emptyPaint.setColor(Color.parseColor("#DDDDDD"));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        void setFill(float fill) {
            this.fill = fill;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            path.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            // Ten corners, alternating outer and inner radius, starting at the top point.
            for (int i = 0; i < 10; i++) {
                float r = (i % 2 == 0) ? outer : inner;
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, emptyPaint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(path, strokePaint);
        }
    }
}
