package unnamed;

import android.util.Property;
import android.view.View;

/**
 * Where a view stands along the axis of an over-scroll effect, read when the view slides back.
 */
public abstract class ViewState {
  /** The view property the effect moves, e.g. View.TRANSLATION_Y. */
  protected Property<View, Float> property;
  /** The view's current translation along the axis. */
  protected float translation;
  /** The view's extent along the axis. */
  protected float size;

  /**
   * Reads translation and size from the view.
   */
  protected abstract void updateState(View view);
}
