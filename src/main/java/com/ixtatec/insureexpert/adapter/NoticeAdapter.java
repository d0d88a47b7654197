package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.NoticeListActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.NoticeBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own notices list instead of the base adapter's data.
 */
public class NoticeAdapter extends BaseRecycleViewAdapter {

    private List<NoticeBeen> notices;
    private BaseActivity activity;

    public NoticeAdapter(BaseActivity activity) {
        this.activity = activity;
        ensureList();
    }

    /**
     * Lazy creation keeps addData and getItemCount from ever seeing a null list.
     */
    private void ensureList() {
        if(notices==null) {
            notices = new ArrayList<>();
        }
    }

    /**
     * Always appends, never replaces. A null page still redraws.
     */
    public void addData(List<NoticeBeen> data){
        ensureList();
        if(data!=null){
            notices.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(App.appContext).inflate(R.layout.item_notice, parent, false),activity);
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

        private TextView unreadTv,nameTv,descTv;
        private ImageView icon;

        public ItemViewHolder(final View itemView, final BaseActivity activity) {
            super(itemView);
            icon= (ImageView) itemView.findViewById(R.id.img_iv);
            unreadTv= (TextView) itemView.findViewById(R.id.num_tv);
            nameTv= (TextView) itemView.findViewById(R.id.name_tv);
            descTv= (TextView) itemView.findViewById(R.id.dec_tv);

            // Set once per holder. The position is read at click time, so it follows the row after
            // rebinding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeBeen item = notices.get(getAdapterPosition());
                    // Marked read locally before opening, so the redraw below hides this row's
                    // badge.
                    item.setRead(true);
                    Intent intent=new Intent();
                    // Extras are keyed "key_a" (name) and "key_b" (message type); the opened
                    // screen has to use the same keys.
                    intent.putExtra("key_a",item.getName());
                    intent.putExtra("key_b",item.getMessage_type());
                    activity.openActivityWithIntent(NoticeListActivity.class, intent);
                    notifyDataSetChanged();
                }
            });
        }

        public void bind(int pos){
            NoticeBeen item = notices.get(pos);
            ImageLoader.loadImage(icon,item.getIcon());
            nameTv.setText(item.getName());
            // The badge shows only for a count of at least 1 on an item not marked read. Otherwise
            // it is GONE, so a recycled row never shows a stale count.
            if(item.getUnread_message_count()>=1&&!item.isRead()){
                unreadTv.setText(String.valueOf(item.getUnread_message_count()));
                unreadTv.setVisibility(View.VISIBLE);
            }else {
                unreadTv.setVisibility(View.GONE);
            }
            descTv.setText(item.getLastMessageContent());
        }

    }

}
