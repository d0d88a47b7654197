package com.ixtatec.insureexpert.adapter.viewholder;

import android.support.v7.widget.RecyclerView;

/**
 * Plain holder with no views; this constructor passes null to RecyclerView.ViewHolder.
 */
public class TeacherExpertAViewHolder extends  RecyclerView.ViewHolder{

    protected TeacherExpertAViewHolder() {
        super(null);
    }

}
