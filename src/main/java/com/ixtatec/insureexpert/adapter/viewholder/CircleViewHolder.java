package com.ixtatec.insureexpert.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.view.videolist.model.VideoLoadMvpView;

/**
 * Abstract base for circle rows that also take video load callbacks.
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder implements VideoLoadMvpView {

    protected CircleViewHolder(View itemView) {
        super(itemView);
    }


}
