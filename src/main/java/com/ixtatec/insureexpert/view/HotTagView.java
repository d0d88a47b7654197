/*
 * Lays out string tags left to right and wraps them onto new lines, with TagView children drawn as
 * rounded pills. setTags rebuilds the children, and onMeasure and onLayout apply the same wrap
 * rule in the same order so the measured size matches the placement. Selection is a flag on each
 * TagView: setTagViewSelected sets the flag and the colors together, setSelectTagAll sets only the
 * flag, and replaceItemBackgroundAllColor sets only the colors. Tapping a tag only reports it to
 * the listener.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow of text tags that wrap onto new lines. Each tag is a TagView drawn as a rounded box. A
 * selected tag shows white text on the main color, an unselected one the main color on white.
 */
public class HotTagView extends ViewGroup {

    private IOnItemClickListener listener;
    /**
     * Gaps between tags on one line and between lines, both 10dp, set in init.
     */
    private int horizontalSpace;
    private int verticalSpace;
    /**
     * Main color, used as the selected background and as the unselected text and border color.
     */
    private int selectedColor;

    public HotTagView(Context context) {
        super(context);
        init(context);
    }

    public HotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        horizontalSpace = dp(10);
        verticalSpace = dp(10);
        selectedColor = context.getResources().getColor(R.color.main_color);
    }

    private int dp(float value) {
        // Truncated to whole pixels, e.g. 10dp at density 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces all tags. A null or empty list leaves the view with no tags. Every new tag starts
     * unselected.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // Index and text are copied into finals so each click reports the values of its own
            // tag.
            final int position = i;
            final TagView tagView = new TagView(getContext());
            final String text = tags.get(i);
            tagView.setText(text);
            setTagViewSelected(tagView, false);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does not change selection; the listener has to call
                    // setTagViewSelected itself.
                    if (listener != null) {
                        listener.onItemClick(v, text, position);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null for an index outside the tags.
     */
    public TagView getTagView(int index) {
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        // The cast holds because setTags adds only TagView children.
        return (TagView) getChildAt(index);
    }

    /**
     * Marks the tag and gives it the colors of that state. A null tag is ignored.
     */
    public void setTagViewSelected(TagView tagView, boolean selected) {
        if (tagView == null) {
            return;
        }
        tagView.setSelected(selected);
        if (selected) {
            tagView.setTextColor(Color.WHITE);
            tagView.setmBackgroudPaintColor(selectedColor);
        } else {
            tagView.setTextColor(selectedColor);
            tagView.setmBackgroudPaintColor(Color.WHITE);
        }
    }

    /**
     * Sets the selected flag of every tag. Colors are left alone, see replaceItemBackgroundAllColor.
     */
    public void setSelectTagAll(boolean selected) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected);
        }
    }

    /**
     * Gives every tag the text color and background color passed in.
     */
    public void replaceItemBackgroundAllColor(int textColor, int backgroundColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            tagView.setTextColor(textColor);
            tagView.setmBackgroudPaintColor(backgroundColor);
        }
    }

    /**
     * Texts of the selected tags, in tag order. Empty when none is selected.
     */
    public List<String> getSelectTagAll() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.isSelected()) {
                // getText is read from the view, so it reflects any text set on the TagView after
                // setTags.
                list.add(tagView.getText().toString());
            }
        }
        return list;
    }

    /**
     * Text of the tag at index when that tag is selected, otherwise null.
     */
    public String getSelectedTag(int index) {
        TagView tagView = getTagView(index);
        if (tagView != null && tagView.isSelected()) {
            return tagView.getText().toString();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit every tag goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A tag that does not fit after others starts a new line.
            if (lineWidth > 0 && lineWidth + horizontalSpace + w > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // The finished line's height plus the line gap is added before the new line
                // begins.
                totalHeight += lineHeight + verticalSpace;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // The last line never passes through the wrap branch, so its width and height are added
        // here.
        totalHeight += lineHeight;

        // EXACTLY takes the given width; otherwise the widest line plus padding is used, capped by
        // AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous tag, so this is the same test as in
            // onMeasure and the lines break at the same tags.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The gap is added after every tag; it matters only if another tag follows on the same
            // line.
            x += w + horizontalSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * One tag: its text on a rounded box filled with the background paint color and outlined in
     * the text color.
     */
    public static class TagView extends TextView {

        private final Paint mBackgroudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * Fill color read at draw time; the border takes the current text color instead, so a
         * color change needs only setTextColor and this setter.
         */
        private int mBackgroudPaintColor = Color.WHITE;

        public TagView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            setGravity(Gravity.CENTER);
            setMaxLines(1);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // 12dp side and 5dp vertical padding keep the text clear of the pill outline.
            setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            mBackgroudPaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            // A 1dp outline, also used in onDraw to inset the shape.
            mBorderPaint.setStrokeWidth(density);
        }

        public void setmBackgroudPaintColor(int color) {
            mBackgroudPaintColor = color;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = mBorderPaint.getStrokeWidth() / 2;
            // The shape is inset by half the stroke so the outline is not clipped at the view
            // edges.
            rect.set(half, half, getWidth() - half, getHeight() - half);
            // A radius of half the height turns the ends into semicircles.
            float radius = getHeight() / 2f;
            mBackgroudPaint.setColor(mBackgroudPaintColor);
            canvas.drawRoundRect(rect, radius, radius, mBackgroudPaint);
            mBorderPaint.setColor(getCurrentTextColor());
            canvas.drawRoundRect(rect, radius, radius, mBorderPaint);
            // The background and outline are drawn before super.onDraw so the text is drawn over
            // them.
            super.onDraw(canvas);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, String text, int position);
    }
}
