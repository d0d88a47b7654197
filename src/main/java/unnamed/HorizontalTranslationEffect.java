package unnamed;

import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Over-scroll effect for horizontally scrolling Views that supports translation, such as a
 * RecyclerView with a horizontal layout manager
 */
public class HorizontalTranslationEffect extends OverScrollEffect {

  public HorizontalTranslationEffect(IOverScrollDecoratorAdapter adapter) {
    // The same defaults as the vertical effect: drag friction 3, scroll threshold 1, inertia -2.
    super(adapter, -2f, 3f, 1f);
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
    view.setTranslationX(offset);
  }

  @Override
  protected void applyOffset(View view, float offset, MotionEvent event)
  {
    view.setTranslationX(offset);

    // Adjust the motion relative to our translation
    event.offsetLocation(offset - event.getX(0), 0);
  }

  protected static class TranslationTouchState extends TouchState
  {
    @Override
    public boolean handleTouch(View view, MotionEvent event)
    {
      boolean result = false;
      if (event.getHistorySize() != 0)
      {
        float dx = event.getX(0) - event.getHistoricalX(0, 0);
        // Only movement at least as horizontal as it is vertical is taken.
        if (!(Math.abs(event.getY(0) - event.getHistoricalY(0, 0)) > Math.abs(dx)))
        {
          startTranslation = view.getTranslationX();
          delta = dx;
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
      property = View.TRANSLATION_X;
    }

    @Override
    protected void updateState(View view)
    {
      translation = view.getTranslationX();
      size = view.getWidth();
    }
  }
}
