/*
 * Lists case records in one of two modes fixed at construction. Mode 1 shows each case's failure
 * reason with edit and delete buttons; any other mode shows a review-status label instead. Binding
 * reads each row as a CaseBean and shows its title and cover as CaseAdapter does. Row, edit and
 * delete taps all go to one listener method, which receives the tapped view and the row position.
 * removeItem, addItems and setItems change the base class's items list and refresh every row, and
 * getLastId reads the last row's id.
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

public class CaseRecordsAdapter extends BaseRecycleViewAdapter{

    private Context context;
    private RecycleViewItemListener itemListener = null;
    private int mode = 0;//1:删除编辑模式,其他:审核状态

    public CaseRecordsAdapter(Context ctx, int mode, RecycleViewItemListener listener){
        context = ctx;
        this.mode = mode;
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

    /**
     * Only an index below the current size is removed; a larger one leaves the list as is, yet the
     * refresh still runs.
     */
    public void removeItem(int index){
        if (items != null && items.size() > index){
            items.remove(index);
        }
        this.notifyDataSetChanged();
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
     * Id of the last item, or 0 when the list is null or empty.
     */
    public int getLastId(){
        if (items != null && items.size() > 0)
            return ((CaseBean) items.get(getItemCount()-1)).getId();
        return 0;
    }

    public CaseRecordsAdapter.CaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_records, parent, false);
        return new CaseRecordsAdapter.CaseViewHolder(v);
    }

    public void bindViewHolder(CaseRecordsAdapter.CaseViewHolder holder, final int position) {
        CaseBean bean = getBean(position);
        int caseId = bean.getId();
        String tagName = bean.getTag_name();
        String title = bean.getTitle();
        if (TextUtils.isEmpty(tagName)){
            holder.titleTv.setText(Html.fromHtml(title));
        }else{
            holder.titleTv.setText(Html.fromHtml("<font color='#999999'>【"+tagName+"】</font>"+title));
        }
        String coverPath = bean.getCover_pic();
        ImageLoader.display(holder.coverImg, coverPath,200);
        // All three click handlers call the same onItemClick(view, position), so the listener
        // tells row, edit and delete taps apart by the view it is given. The position is the one
        // captured at this bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null){
                    itemListener.onItemClick(view,position);
                }
            }
        });
        holder.auditFailCauseTv.setText(bean.getFailure_reason());//无论删除编辑模式还是审核状态，都显示原因，有可能是空的。

        // Visibility is set here as well as in the holder constructor, so a reused holder shows
        // the right parts. A change to the mode layout must be made in both places.
        if (mode == 1){//删除编辑模式
            holder.auditStatusTv.setVisibility(View.GONE);
            holder.auditFailLayout.setVisibility(View.VISIBLE);
            // Edit and delete listeners are attached only in mode 1; in the other mode those
            // buttons get none from this adapter.
            holder.editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null){
                        itemListener.onItemClick(view,position);
                    }
                }
            });
            holder.delTv.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View view) {
                    if (itemListener != null){
                        itemListener.onItemClick(view, position);
                    }
                }
            });
        }else{//审核状态
            holder.auditStatusTv.setVisibility(View.VISIBLE);
            holder.auditFailLayout.setVisibility(View.GONE);
            // Review status 0 and any value other than 1 or 2 share the same label; 1 and 2 each
            // get their own.
            int status = bean.getReview_status();
            if (status == 0){
                holder.auditStatusTv.setText("未审核");
            }else if(status == 1){
                holder.auditStatusTv.setText("审核成功");
            }else if(status == 2){
                holder.auditStatusTv.setText("审核失败");
            }else{
                holder.auditStatusTv.setText("未审核");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts without checking, since every holder comes from inflateViewHolder.
        bindViewHolder((CaseRecordsAdapter.CaseViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public CaseBean getBean(int position){
        // Unchecked cast; each item must be a CaseBean.
        return (CaseBean) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CaseViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        RelativeLayout auditFailLayout;
        ImageView coverImg;
        TextView titleTv;
        TextView delTv;
        TextView editTv;
        TextView auditStatusTv;
        TextView auditFailCauseTv;

        public CaseViewHolder(View itemView){
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = (ImageView) itemView.findViewById(R.id.imgView);
            titleTv = (TextView) itemView.findViewById(R.id.textView);
            auditStatusTv = (TextView) itemView.findViewById(R.id.auditStatusTv);
            auditFailLayout = (RelativeLayout) itemView.findViewById(R.id.auditfailLayout);
            auditFailCauseTv = (TextView) itemView.findViewById(R.id.auditfailCauseTv);
            editTv = (TextView) itemView.findViewById(R.id.editTv);
            delTv = (TextView) itemView.findViewById(R.id.delTv);

            // The inner holder reads the adapter's mode directly, so mode must be set before any
            // holder is created, which the constructor does.
            if (mode == 1){//删除编辑模式
                auditStatusTv.setVisibility(View.GONE);
                auditFailLayout.setVisibility(View.VISIBLE);
            }else{//审核状态
                auditStatusTv.setVisibility(View.VISIBLE);
                auditFailLayout.setVisibility(View.GONE);
            }
        }
    }
}
