/*
 * Shows case entries as rows with a cover image and a title, and forwards row taps to a
 * RecycleViewItemListener by position. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and bindViewHolder. These read each row as a CaseBean from the base class's
 * items list, which setItems and addItems change before refreshing every row.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

public class CaseAdapter extends BaseRecycleViewAdapter{

    private Context context;
    private RecycleViewItemListener itemListener = null;

    public CaseAdapter(Context ctx, RecycleViewItemListener listener){
        context = ctx;
        itemListener = listener;
    }

    @Override
    public List getItems(){
        return super.getItems();
    }

    @Override
    public void setItems(List items){
        super.setItems(items);
        notifyDataSetChanged();
    }

    public void addItems(List items){
        if (this.items == null){
            this.setItems(items);
        }else{
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * viewType is unused; every row inflates item_case.
     */
    public CaseAdapter.CaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case, parent, false);
        return new CaseAdapter.CaseViewHolder(v);
    }

    public void bindViewHolder(CaseAdapter.CaseViewHolder holder, final int position) {
        // getBean casts without checking, so every item must be a CaseBean.
        CaseBean bean = getBean(position);
        int caseId = bean.getId();
        String tagName = bean.getTag_name();
        String title = bean.getTitle();
        // With a tag, the title is prefixed by the tag in grey brackets, so tag A and title B
        // render as a grey 【A】 followed by B. The title itself is parsed as HTML either way.
        if (TextUtils.isEmpty(tagName)){
            holder.titleTv.setText(Html.fromHtml(title));
        }else{
            holder.titleTv.setText(Html.fromHtml("<font color='#999999'>【"+tagName+"】</font>"+title));
        }
        String coverPath = bean.getCover_pic();
        ImageLoader.display(holder.coverImg, coverPath,200);
        // The listener captures the bind-time position. It stays correct because every list change
        // here goes through notifyDataSetChanged, which rebinds each row. With a null listener,
        // taps do nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null){
                    itemListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CaseAdapter.CaseViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public CaseBean getBean(int position){
        return (CaseBean) items.get(position);
    }

    /**
     * Reads the last item's update time, so the list must hold at least one item; with none,
     * getItemCount()-1 is -1 and the get fails.
     */
    public String getLastUpdateTime(){
        return ((CaseBean) items.get(getItemCount()-1)).getLastupdatetime();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CaseViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;

        public CaseViewHolder(View itemView){
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = (ImageView) itemView.findViewById(R.id.imgView);
            titleTv = (TextView) itemView.findViewById(R.id.textView);

        }
    }
}
