/*
 * Lists notices with title, message and formatted creation time, and keeps its own notices list
 * instead of the base adapter's items. setData replaces the list contents and addData appends to
 * them; both redraw the rows. getLastId gives the id of the last notice, or -1 when there is none.
 * Tapping a row opens the notice's URL through the activity with an ACTION_VIEW intent.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.NoticeSecondBeen;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseRecycleViewAdapter {

    private List<NoticeSecondBeen> notices;
    private BaseActivity activity;

    public NoticeListAdapter(BaseActivity activity) {
        this.activity = activity;
        resetList();
    }

    /**
     * Allocates a new list instead of clearing the old one. Elements are copied in with addAll, so
     * the caller's list is never held.
     */
    private void resetList() {
        notices= new ArrayList<>();
    }

    /**
     * Returns the id of the last entry, or -1 for an empty list.
     */
    public int getLastId() {
        if(notices!=null&&notices.size()>=1){
            return notices.get(notices.size()-1).getId();
        }
        return -1;
    }

    public void setData(List<NoticeSecondBeen> data){
        resetList();
        if(data!=null){
            notices.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves the list unchanged and skips the redraw.
     */
    public void addData(List<NoticeSecondBeen> data){
        if(data!=null){
            notices.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(App.appContext).inflate(R.layout.item_notice_list, parent, false),activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv,descTv,timeTv;

        public ItemViewHolder(View itemView, final BaseActivity activity) {
            super(itemView);

            titleTv= (TextView) itemView.findViewById(R.id.title_tv);
            descTv= (TextView) itemView.findViewById(R.id.dec_tv);
            timeTv= (TextView) itemView.findViewById(R.id.time_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from the lookup, URI parsing or starting the activity is
                    // caught and printed, so a tap does not crash the list.
                    try {
                        NoticeSecondBeen item = notices.get(getAdapterPosition()-1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void bind(int pos){
            NoticeSecondBeen item = notices.get(pos);
            titleTv.setText(item.getTitle());
            descTv.setText(item.getMessage_content());
            // The creation time goes through String.valueOf, so a null value becomes the text
            // "null" before DateUtils formats it with the pattern.
            String createtime = String.valueOf(item.getCreatetime());
            createtime = DateUtils.formatTimeString(createtime, "yyyy-MM-dd HH:mm");
            timeTv.setText(createtime);
        }

    }

}
