/*
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout), which can't be had here:
 * one RecyclerView adapter that shows its sub-adapters one after another, maps positions and view
 * types to them, and passes their changes on. Written from the app's callers.
 */
package com.alibaba.android.vlayout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section of the list: it gives its layout helper and is bound with its global position. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder; offsetTotal is the item's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final Map<Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    /** For each view type handed to the RecyclerView: the sub-adapter and its own view type. */
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();
    private final SparseIntArray typeLocals = new SparseIntArray();
    private int nextType = 0;

    /**
     * With hasConsistItemType, the sub-adapters' view types are used as they are; otherwise each
     * sub-adapter's view types get types of their own.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        // Only a grid section's column count shapes the layout here: items of every other section
        // take the whole row, and the margins, gaps, weights and background colors set on the
        // helpers go unused, unlike vlayout, whose layout helpers place and decorate their own
        // sections.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = adapterIndex(position);
                LayoutHelper helper = index < 0 ? null : helpers.get(index);
                int spanCount = DelegateAdapter.this.layoutManager.getSpanCount();
                if (helper instanceof GridLayoutHelper && ((GridLayoutHelper) helper).getSpanCount() > 0) {
                    return spanCount / ((GridLayoutHelper) helper).getSpanCount();
                }
                return spanCount;
            }
        });
    }

    public void setAdapters(List<Adapter> adapters) {
        removeAll();
        for (Adapter adapter : adapters) {
            add(adapter);
        }
        changed();
    }

    public void addAdapter(Adapter adapter) {
        add(adapter);
        changed();
    }

    public void clear() {
        removeAll();
        changed();
    }

    private void add(final Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeChanged(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeInserted(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeRemoved(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observers.put(adapter, observer);
        adapters.add(adapter);
        helpers.add(adapter.onCreateLayoutHelper());
    }

    private void removeAll() {
        for (Adapter adapter : adapters) {
            RecyclerView.AdapterDataObserver observer = observers.remove(adapter);
            if (observer != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
        }
        adapters.clear();
        helpers.clear();
    }

    /** Gives the grid a span count every grid section's column count divides. */
    private void changed() {
        int spanCount = 1;
        for (LayoutHelper helper : helpers) {
            if (helper instanceof GridLayoutHelper && ((GridLayoutHelper) helper).getSpanCount() > 0) {
                int columns = ((GridLayoutHelper) helper).getSpanCount();
                // The span count is kept at the least common multiple of the grid column counts,
                // so grids of 2 and 3 columns take it from 1 to 2 to 6, and getSpanSize then gives
                // their items 3 and 2 spans; in vlayout each grid helper keeps its own span count
                // instead.
                spanCount = spanCount / gcd(spanCount, columns) * columns;
            }
        }
        layoutManager.setSpanCount(spanCount);
        notifyDataSetChanged();
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private int startOf(Adapter adapter) {
        int start = 0;
        for (Adapter each : adapters) {
            if (each == adapter) {
                return start;
            }
            start += each.getItemCount();
        }
        return -1;
    }

    /** The index of the sub-adapter that shows the given position, or -1. */
    private int adapterIndex(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return position >= start ? i : -1;
            }
            start += count;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Adapter adapter = adapters.get(adapterIndex(position));
        int localType = adapter.getItemViewType(position - startOf(adapter));
        if (hasConsistItemType) {
            typeOwners.put(localType, adapter);
            typeLocals.put(localType, localType);
            return localType;
        }
        for (int i = 0; i < typeOwners.size(); i++) {
            if (typeOwners.valueAt(i) == adapter && typeLocals.get(typeOwners.keyAt(i)) == localType) {
                return typeOwners.keyAt(i);
            }
        }
        int type = nextType++;
        typeOwners.put(type, adapter);
        typeLocals.put(type, localType);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, typeLocals.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Adapter adapter = adapters.get(adapterIndex(position));
        int local = position - startOf(adapter);
        adapter.onBindViewHolder(holder, local);
        adapter.onBindViewHolderWithOffset(holder, local, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Adapter adapter = typeOwners.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }
}
