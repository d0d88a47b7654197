package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * What the latest move of a touch means along the axis of an over-scroll effect. Each effect
 * fills it in from the event, for its own axis.
 */
public abstract class TouchState {
  /** The view's translation when the move began. */
  protected float startTranslation;
  /** How far the finger moved along the axis in this move. */
  protected float delta;
  /** Whether it moved towards larger coordinates (down or right). */
  protected boolean positive;

  /**
   * Fills the fields from the event. Returns false when the move does not go along the axis, or
   * when the event has no earlier point to measure it from.
   */
  public abstract boolean handleTouch(View view, MotionEvent event);
}
