/*
 * Lists expert honor texts one per row, using the grid manager supplied by its AutofitRecyclerView
 * base with the span count forced to 1. The list is held by reference and read directly by the
 * inner adapter; setting it triggers a full refresh, and a null list shows no rows.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;

import java.util.List;

public class ExpertHonorRecyclerView extends AutofitRecyclerView
{
    private GridLayoutManager manager;
    private List<ExpertHonorBean> expertHonorList;

    public ExpertHonorRecyclerView(final Context context) {
        super(context);
        init(context, null);
    }

    public ExpertHonorRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpertHonorRecyclerView(final Context context, final AttributeSet attrs, final int def) {
        super(context, attrs, def);
        init(context, attrs);
    }


    private ExpertHonorAdapter adapter = null;

    private void init(Context context, final AttributeSet attrs) {
        // The cast requires the base class to have set a layout manager of this package's
        // GridLayoutManager type; otherwise it fails with ClassCastException, and a null manager
        // fails on the next line.
        manager = (GridLayoutManager) getLayoutManager();
        manager.setSpanCount(1);
        setLayoutManager(manager);
        adapter = new ExpertHonorAdapter();
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public List<ExpertHonorBean> getExpertHonorList() {
        return expertHonorList;
    }

    /**
     * Replaces by reference; later changes made to the same list are shown only after another
     * refresh.
     */
    public void setExpertHonorList(List<ExpertHonorBean> expertHonorList) {
        this.expertHonorList = expertHonorList;
        adapter.notifyDataSetChanged();
    }

    class ExpertHonorAdapter extends RecyclerView.Adapter<ExpertHonorAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_honor, parent, false);
            ItemHolder holder = new ItemHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            // Not null here, since getItemCount keeps the position below the list size.
            ExpertHonorBean expertHonor = getItem(position);
            String honor = expertHonor.getContent();
            // A null content leaves the row blank rather than showing the text null.
            if(honor != null){
                holder.tvHonor.setText("" + honor);
            } else {
                holder.tvHonor.setText("");
            }
        }

        public ExpertHonorBean getItem(int position) {
            // Null when no list is set or the position is past its end.
            return expertHonorList != null && position < expertHonorList.size() ? expertHonorList.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return expertHonorList != null ? expertHonorList.size() : 0;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {

            LinearLayout itemLayout;
            TextView tvHonor;

            public ItemHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
                tvHonor = (TextView) itemView.findViewById(R.id.tvHonor);
            }
        }
    }

}
