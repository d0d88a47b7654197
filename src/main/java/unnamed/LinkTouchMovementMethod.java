/*
 * Handles touches on a TextView that holds clickable spans. On press, it finds the span under the
 * finger, selects its range and highlights it with a BackgroundColorSpan. On release, it calls
 * that span's onClick and removes the highlight. Any other non-move action just drops the
 * highlight. The clickableSpans and highlightSpan fields carry state from the press to the
 * release. Every event is then passed to Touch.onTouchEvent for scrolling and selection.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;

/**
 * Manages events used by {@link ClickableSpan}.
 */
public class LinkTouchMovementMethod extends BaseMovementMethod {
    public final String TAG = LinkTouchMovementMethod.class.getSimpleName();
    private boolean enabled = true;
    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private ClickableSpan[] clickableSpans;
    private BackgroundColorSpan highlightSpan;
    private int backgroundColor;
    private int textColor;
    public LinkTouchMovementMethod() {
        // The default colors come from app resources: a transparent background and the default
        // clickable color.
        backgroundColor = App.appContext.getResources().getColor(R.color.transparent);
        textColor = App.appContext.getResources().getColor(R.color.default_clickable_color);
    }
    public LinkTouchMovementMethod(int textColor) {
        this.textColor = textColor;
        backgroundColor = App.appContext.getResources().getColor(R.color.transparent);
    }
    public LinkTouchMovementMethod(int textColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
    public boolean isEnabled() {
        return enabled;
    }
    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing the padding and adding
            // the scroll. The layout then maps it to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Returns the spans covering that offset. Only the first one is used.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                    buffer.getSpanEnd(clickableSpans[0]));
                // The highlight uses textColor as the background color of the span's range.
                highlightSpan = new BackgroundColorSpan(textColor);
                buffer.setSpan(highlightSpan,
                    buffer.getSpanStart(clickableSpans[0]),
                    buffer.getSpanEnd(clickableSpans[0]),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // A press outside any span sets the widget background to backgroundColor.
                setEnabled(true);
                widget.setBackgroundColor(backgroundColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (clickableSpans.length > 0) {
                // The click fires on release even if the finger has moved off the span.
                clickableSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        // The return value comes from Touch, so scrolling still works while links are handled.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
