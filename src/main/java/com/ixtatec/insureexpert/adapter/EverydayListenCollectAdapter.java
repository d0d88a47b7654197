/*
 * Backs a RecyclerView of collected daily-listen entries. Each row shows an EverydayListen's
 * title, a date label and a time derived from its createtime, its tag name, and a favorites icon
 * that is selected or not. The list lives in the inherited items field: setItems replaces it,
 * addList appends to it, and removeItem drops an entry by targetid, and each of these ends with
 * notifyDataSetChanged so the rows redraw. Clicks on the row, the favorites icon and the share
 * icon all go to the one RecycleViewItemListener passed to the constructor, along with the row
 * position.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.EverydayListen;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**每日一听收藏列表
 *
 */
public class EverydayListenCollectAdapter extends BaseRecycleViewAdapter {
    private Context context;
    /**
     * Receives every click from bound rows; when it is null, clicks are simply ignored.
     */
    private RecycleViewItemListener listener5;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((EverydayListenHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EverydayListenCollectAdapter(Context context,RecycleViewItemListener listener5) {
        this.context = context;
        this.listener5 = listener5;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Creates the backing list on first use, so appending works even before any setItems call.
     */
    public void addList(List<EverydayListen> items){
        if(this.items==null){
            this.items=new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public List getItems(){
        return super.getItems();
    }

    /**
     * Returns null instead of throwing when the position is at or past the end; for example,
     * position 5 on a 5-item list gives null.
     */
    public EverydayListen getItem(int position){
        if (items.size()> position){
            return (EverydayListen)items.get(position);
        }else {
            return null;
        }
    }

    /**
     * Acts only when b is false and the list is non-empty. It removes just the first entry whose
     * targetid matches, and it refreshes the whole list even when nothing matched.
     */
    public void removeItem(int targetid,boolean b){
        if (!b&& items.size()>0){
            for (int i = 0; i < items.size() ; i++) {
                int id = ((EverydayListen)items.get(i)).getTargetid();
                if (targetid == id){
                    items.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Yields the id of the last entry, or 0 when the list is empty.
     */
    public int getLastId() {
        int id = 0;
        if (items.size() > 0) {
            id = ((EverydayListen) items.get(items.size() - 1)).getId();
        }
        return id;
    }

    public EverydayListenCollectAdapter.EverydayListenHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_everyday_listen_collect, parent, false);
        return new EverydayListenCollectAdapter.EverydayListenHolder(view);
    }

    public void bindHolder(EverydayListenCollectAdapter.EverydayListenHolder holder, final int position) {
        EverydayListen everydayListen=(EverydayListen)items.get(position);
        holder.contentView.setText(everydayListen.getTitle());
        String createtime=everydayListen.getCreatetime();
        String time=createtime;
            // createtime is parsed with Long.parseLong, so a non-empty value must be a decimal
            // number string, or a NumberFormatException is thrown. The time line gets the HH:mm
            // form, and the date line becomes 今天 when DateUtils.isSameDay reports the same day,
            // otherwise yyyy-MM-dd. When createtime is empty, both lines keep the raw value and
            // are then blanked to empty text below.
            if (DateUtils.isNotEmpty(createtime)){
            time= DateUtils.formatTime(Long.valueOf(Long.parseLong(createtime)), "HH:mm");
            if (DateUtils.isSameDay(Long.parseLong(createtime))){
                createtime="今天";
            }else {
                createtime=DateUtils.formatTime(Long.valueOf(Long.parseLong(createtime)), "yyyy-MM-dd");
            }
        }
        //时间
        time = TextUtils.isEmpty(time)?"":time;
        //日期
        createtime = TextUtils.isEmpty(createtime)?"":createtime;
        holder.dayView.setText(createtime);
        holder.timeView.setText(time);

        holder.targetView.setText(everydayListen.getTagName());
        // Sets the selected state on every bind, so a recycled row never keeps the previous
        // entry's favorite state.
        if (everydayListen.getCollect_status()){
            holder.favoritesView.setSelected(true);
        }else {
            holder.favoritesView.setSelected(false);
        }
        // All three handlers pass the clicked view and the position captured at bind time, so the
        // listener must tell row, favorites and share clicks apart by the view it receives.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener5 != null){
                    listener5.onItemClick(v,position);
                }
            }
        });

        holder.favoritesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener5 != null){
                    listener5.onItemClick(v,position);
                }
            }
        });
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener5 != null){
                    listener5.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so setItems or addList must have supplied a list before the
        // RecyclerView asks for the count.
        return items.size();
    }

    /**
     * Looks up each row's child views once, when the holder is created, so bindHolder only sets
     * their content.
     */
    public class EverydayListenHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView dayView;
        TextView contentView;
        TextView timeView;
        TextView targetView;
        ImageView favoritesView;
        ImageView shareView;

        public EverydayListenHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            dayView = (TextView) itemView.findViewById(R.id.dayView);
            contentView = (TextView) itemView.findViewById(R.id.contentView);
            timeView = (TextView) itemView.findViewById(R.id.timeView);
            targetView = (TextView) itemView.findViewById(R.id.targetView);

            favoritesView = (ImageView) itemView.findViewById(R.id.favoritesView);
            shareView = (ImageView) itemView.findViewById(R.id.shareView);
        }
    }
}
