package com.ixtatec.insureexpert.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder of a row view.
 */
public class TeacherExpertAViewHolder extends  RecyclerView.ViewHolder{

    protected TeacherExpertAViewHolder(View itemView) {
        super(itemView);
    }

}
