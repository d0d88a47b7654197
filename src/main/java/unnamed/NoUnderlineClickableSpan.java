/*
 * A clickable span that draws its text in a fixed color, with no underline and no shadow.
 * Subclasses supply onClick. The default color is parsed from a hex string.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class NoUnderlineClickableSpan extends ClickableSpan implements View.OnClickListener
{
    private int DEFAULT_COLOR_ID;
    private int textColor;
    public NoUnderlineClickableSpan()
    {
        DEFAULT_COLOR_ID = 0;
        textColor = Color.parseColor("#8290AF");
    }
    public NoUnderlineClickableSpan(int textColor)
    {
        DEFAULT_COLOR_ID = 0;
        this.textColor = textColor;
    }
    @Override
    public void updateDrawState(TextPaint ds)
    {
        // The super call applies the default link style first, and the lines after it override the
        // color and the underline.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
