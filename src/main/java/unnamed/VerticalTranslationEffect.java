/*
 * Gives a view a vertical over-scroll by moving its translationY. The OverScrollEffect base class
 * drives the gesture. This class supplies the touch state that claims vertical drags, the view
 * state that records translation and height, and how an offset is applied to the view and to the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Over-scroll effect for Views that supports translation, such as ListView and RecyclerView
 */
public class VerticalTranslationEffect extends OverScrollEffect  {

  public VerticalTranslationEffect(IOverScrollDecoratorAdapter adapter) {
    // The defaults are drag friction 3, scroll threshold 1 and inertia -2. Note that super
    // receives them in the order inertia, dragFriction, scrollThreshold.
    this(adapter, 3f, 1f, -2f);
  }

  public VerticalTranslationEffect(IOverScrollDecoratorAdapter adapter, float dragFriction, float scrollThreshold, float inertia) {
    super(adapter, inertia, dragFriction, scrollThreshold);
  }

  @Override
  protected TouchState createState()
  {
    return new TranslationTouchState();
  }

  @Override
  protected ViewState createViewState()
  {
    return new TranslationViewState();
  }

  @Override
  protected void applyOffset(View view, float offset)
  {
    view.setTranslationY(offset);
  }

  @Override
  protected void applyOffset(View view, float offset, MotionEvent event)
  {
    view.setTranslationY(offset);

    // Adjust the motion relative to our translation
    event.offsetLocation(0, offset - event.getY(0));
  }

  protected static class TranslationTouchState extends TouchState
  {
    @Override
    public boolean handleTouch(View view, MotionEvent event)
    {
      boolean result = false;
      // Motion needs at least one historical sample. A move without history returns false and is
      // not claimed.
      if (event.getHistorySize() != 0)
      {
        float dy = event.getY(0) - event.getHistoricalY(0, 0);
        // A drag is claimed only when vertical motion is at least as large as horizontal. For
        // example, dx 5 and dy 3 is rejected, and a tie is accepted.
        if (!(Math.abs(event.getX(0) - event.getHistoricalX(0, 0)) > Math.abs(dy)))
        {
          startTranslation = view.getTranslationY();
          delta = dy;
          positive = delta > 0;
          result = true;
        }
      }
      return result;
    }
  }

  protected static class TranslationViewState extends ViewState
  {
    public TranslationViewState()
    {
      // The property the base class animates when it moves the view back.
      property = View.TRANSLATION_Y;
    }

    @Override
    protected void updateState(View view)
    {
      // Refreshes the current translation and the height before the base class uses them.
      translation = view.getTranslationY();
      size = view.getHeight();
    }
  }
}
