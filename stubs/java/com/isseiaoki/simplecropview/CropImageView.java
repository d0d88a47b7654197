/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), which can't be had
 * here: an ImageView that shows a square crop frame over its bitmap, lets the user move the frame
 * and drag its corners, and gives the part of the bitmap inside the frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Imitates the library's crop view, with the frame held in bitmap pixels. setImageBitmap centres
 * the largest square, and onTouchEvent maps each touch back through the inverted image matrix to
 * move the frame or drag a corner, keeping it square and inside the bitmap. onDraw maps the frame
 * to view space to darken around it and draw its border and corner handles, and getCroppedBitmap
 * cuts the frame out of the bitmap.
 */
public class CropImageView extends ImageView {

    private static final int MOVE = -1;
    private static final int NONE = -2;

    private Bitmap bitmap;
    /** The crop frame, in the bitmap's pixels. */
    private final RectF frame = new RectF();
    private float handleSize;
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** NONE, MOVE, or the index of the dragged corner (0 top-left, then clockwise). */
    private int dragging = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        handleSize = 14 * getResources().getDisplayMetrics().density;
    }

    /** Size of the corner handles, in dp. */
    public void setHandleSizeInDp(int handleSizeInDp) {
        handleSize = handleSizeInDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Shows the bitmap with the largest square frame in its middle. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            float side = Math.min(bm.getWidth(), bm.getHeight());
            float left = (bm.getWidth() - side) / 2f;
            float top = (bm.getHeight() - side) / 2f;
            frame.set(left, top, left + side, top + side);
        }
    }

    /** The part of the bitmap inside the frame, or null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF();
        bitmapToView().mapRect(shown, frame);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, shown.top, overlayPaint);
        canvas.drawRect(0, shown.bottom, width, height, overlayPaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, overlayPaint);
        canvas.drawRect(shown.right, shown.top, width, shown.bottom, overlayPaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(shown, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        float[] corners = corners(shown);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(corners[2 * i], corners[2 * i + 1], handleSize / 2, framePaint);
        }
    }

    private static float[] corners(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        Matrix toBitmap = new Matrix();
        bitmapToView().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = hit(event.getX(), event.getY(), point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    moveFrame(point[0] - lastX, point[1] - lastY);
                } else if (dragging >= 0) {
                    resizeFrame(point[0], point[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /** A corner within a handle's size of the touch, else MOVE inside the frame, else NONE. */
    private int hit(float viewX, float viewY, float bitmapX, float bitmapY) {
        RectF shown = new RectF();
        bitmapToView().mapRect(shown, frame);
        float[] corners = corners(shown);
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(corners[2 * i] - viewX, corners[2 * i + 1] - viewY) <= handleSize * 1.5f) {
                return i;
            }
        }
        return frame.contains(bitmapX, bitmapY) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the dragged corner toward the point; the opposite corner stays and the frame stays square. */
    private void resizeFrame(float x, float y) {
        float fixedX = dragging == 0 || dragging == 3 ? frame.right : frame.left;
        float fixedY = dragging == 0 || dragging == 1 ? frame.bottom : frame.top;
        float dirX = dragging == 0 || dragging == 3 ? -1 : 1;
        float dirY = dragging == 0 || dragging == 1 ? -1 : 1;
        float maxX = dirX < 0 ? fixedX : bitmap.getWidth() - fixedX;
        float maxY = dirY < 0 ? fixedY : bitmap.getHeight() - fixedY;
        float minSide = Math.min(Math.min(bitmap.getWidth(), bitmap.getHeight()), 2 * handleSize);
        float side = Math.max((x - fixedX) * dirX, (y - fixedY) * dirY);
        side = Math.max(minSide, Math.min(side, Math.min(maxX, maxY)));
        float otherX = fixedX + dirX * side;
        float otherY = fixedY + dirY * side;
        frame.set(Math.min(fixedX, otherX), Math.min(fixedY, otherY), Math.max(fixedX, otherX), Math.max(fixedY, otherY));
    }
}
