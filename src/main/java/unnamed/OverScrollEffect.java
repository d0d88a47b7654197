package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Over-scroll effect: where the content can't scroll any further, a drag moves the view itself,
 * and when the finger lifts the view slides back into place. Subclasses say which axis it works
 * on. The effect takes over the view's touch listener as soon as it is made.
 */
public abstract class OverScrollEffect implements OverScrollEffectBase, View.OnTouchListener {
  /** Longest slide back, for a view moved by its whole size. */
  private static final int MAX_BOUNCE_BACK_MS = 800;
  private static final int MIN_BOUNCE_BACK_MS = 200;

  protected final IOverScrollDecoratorAdapter adapter;
  /**
   * How fast a view that still moves outwards when the finger lifts slows down, in px/ms lost
   * every 100 ms (a negative value).
   */
  protected final float inertia;
  /** Pixels the finger moves for one pixel of the view, while dragging further out. */
  protected final float dragFriction;
  /** The same while dragging back towards the resting place. */
  protected final float scrollThreshold;

  protected final TouchState touchState;
  protected final ViewState viewState;

  private boolean dragging;
  /** The side the view was pulled to: true for larger coordinates (the start end). */
  private boolean dragPositive;
  /** The view's speed along the axis in the latest move, in px/ms. */
  private float velocity;
  private Animator bounceBack;

  protected OverScrollEffect(IOverScrollDecoratorAdapter adapter, float inertia, float dragFriction, float scrollThreshold) {
    this.adapter = adapter;
    this.inertia = inertia;
    this.dragFriction = dragFriction;
    this.scrollThreshold = scrollThreshold;
    touchState = createState();
    viewState = createViewState();

    View view = adapter.getView();
    view.setOnTouchListener(this);
    // The view's own edge glow would show on top of the effect.
    view.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  protected abstract TouchState createState();

  protected abstract ViewState createViewState();

  /** Moves the view to offset along the axis. */
  protected abstract void applyOffset(View view, float offset);

  /** Moves the view and shifts the event along with it, so the view reads it where it touched. */
  protected abstract void applyOffset(View view, float offset, MotionEvent event);

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        return dragging ? drag(view, event) : startDrag(view, event);
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          slideBack(view);
          return true;
        }
        return false;
      default:
        return dragging;
    }
  }

  /**
   * A move towards the end the content is scrolled to starts a drag: away from the top at the
   * top, away from the bottom at the bottom.
   */
  private boolean startDrag(View view, MotionEvent event) {
    if (!touchState.handleTouch(view, event)) {
      return false;
    }
    boolean atEnd = touchState.positive ? adapter.isInAbsoluteStart() : adapter.isInAbsoluteEnd();
    if (!atEnd || touchState.delta == 0) {
      return false;
    }
    if (bounceBack != null) {
      bounceBack.cancel();
      bounceBack = null;
    }
    dragging = true;
    dragPositive = touchState.positive;
    velocity = 0;
    return drag(view, event);
  }

  private boolean drag(View view, MotionEvent event) {
    if (!touchState.handleTouch(view, event)) {
      // A move across the axis leaves the view where it is.
      return true;
    }
    float ratio = touchState.positive == dragPositive ? dragFriction : scrollThreshold;
    float offset = touchState.startTranslation + touchState.delta / ratio;
    if (dragPositive ? offset <= 0 : offset >= 0) {
      // Back at the resting place: the drag ends and the content takes the event and scrolls.
      dragging = false;
      applyOffset(view, 0, event);
      return false;
    }
    long time = event.getEventTime() - event.getHistoricalEventTime(0);
    if (time > 0) {
      velocity = (offset - touchState.startTranslation) / time;
    }
    applyOffset(view, offset, event);
    return true;
  }

  /**
   * A view still moving outwards first runs on and slows down at the inertia rate; then it slides
   * back to 0, taking longer the further out it is.
   */
  private void slideBack(View view) {
    viewState.updateState(view);
    float from = viewState.translation;
    AnimatorSet set = new AnimatorSet();

    float deceleration = -inertia / 100f;
    if (velocity != 0 && (velocity > 0) == (from > 0) && deceleration > 0) {
      float speed = Math.abs(velocity);
      long runOnTime = (long) (speed / deceleration);
      float runOn = speed * speed / (2 * deceleration);
      float to = from + (from > 0 ? runOn : -runOn);
      ObjectAnimator runOnAnimator = ObjectAnimator.ofFloat(view, viewState.property, from, to);
      runOnAnimator.setDuration(runOnTime);
      runOnAnimator.setInterpolator(new DecelerateInterpolator());
      ObjectAnimator back = createSlideBack(view, to);
      set.playSequentially(runOnAnimator, back);
    } else {
      set.play(createSlideBack(view, from));
    }
    velocity = 0;
    bounceBack = set;
    set.start();
  }

  private ObjectAnimator createSlideBack(View view, float from) {
    float share = viewState.size > 0 ? Math.min(1f, Math.abs(from) / viewState.size) : 1f;
    long duration = Math.max(MIN_BOUNCE_BACK_MS, (long) (share * MAX_BOUNCE_BACK_MS));
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, viewState.property, from, 0f);
    animator.setDuration(duration);
    animator.setInterpolator(new DecelerateInterpolator());
    return animator;
  }
}
