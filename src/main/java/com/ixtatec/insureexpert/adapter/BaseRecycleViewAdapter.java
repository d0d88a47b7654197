/*
 * Holds the adapter's item list and keeps it non-null: getItems rebuilds an empty list if needed,
 * and setItems replaces its contents with a copy of the given list.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;

import com.ixtatec.insureexpert.listener.RecycleViewItemListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();
    protected RecycleViewItemListener listener = null;

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<T> newItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The copy is taken before clear(), so passing this adapter's own list, as returned by
        // getItems, does not end up empty. A null argument leaves the list empty.
        List<T> copy = newItems != null ? new ArrayList<>(newItems) : null;
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
    }
}
