/*
 * Picks an over-scroll effect for a list view. For RecyclerView, orientation 0 gives a vertical
 * effect and 1 a horizontal one, and any other value throws IllegalArgumentException. A ListView
 * always gets the vertical effect. Each effect wraps the view in the library's matching decor
 * adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class OverScrollEffectFactory {
  public static OverScrollEffectBase create(RecyclerView recyclerView, int orientation) {
    final OverScrollEffect effect;
    switch (orientation) {
      case 0:
        effect = new VerticalTranslationEffect(new RecyclerViewOverScrollDecorAdapter(recyclerView));
        break;
      case 1:
        effect = new HorizontalTranslationEffect(new RecyclerViewOverScrollDecorAdapter(recyclerView));
        break;
      default:
        throw new IllegalArgumentException("orientation");
    }
    return effect;
  }

  public static OverScrollEffectBase create(ListView listView) {
    return new VerticalTranslationEffect(new AbsListViewOverScrollDecorAdapter(listView));
  }
}
