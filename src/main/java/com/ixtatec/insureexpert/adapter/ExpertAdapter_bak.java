/*
 * Inflates item_expert for every row and reports a fixed count of 22 rows. onBindViewHolder leaves
 * each row unchanged, and the holder's click listener has an empty body, so rows show only the
 * layout's own content.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class ExpertAdapter_bak extends BaseRecycleViewAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes null as the activity; the holder's constructor accepts it but never uses it.
        return new ExpertDetailViewHolder(View.inflate(App.appContext, R.layout.item_expert, null), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 22;
    }

    public class ExpertDetailViewHolder extends RecyclerView.ViewHolder {
        public ExpertDetailViewHolder(View itemView, final BaseActivity activity) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }
}
