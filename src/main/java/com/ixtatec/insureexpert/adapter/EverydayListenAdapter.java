/*
 * Shows lessons grouped by day in one RecyclerView. setGroups and appendGroups flatten each
 * EverydayListens day into a header element followed by its EverydayListen entries in items, and
 * keep the days in dayList. getItemViewType derives the row type from each element's class. A
 * header shows "今天" for a timestamp on the current day, otherwise yyyy-MM-dd. An entry shows
 * title, HH:mm time, tag and favourite state. Clicks on the row, the favourite icon and the share
 * icon all reach one listener with the flat position; the clicked view tells the actions apart.
 * setCollectStatus changes one entry's flag, and getLearnCount totals entries from dayList.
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
import com.ixtatec.insureexpert.model.been.EverydayListens;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class EverydayListenAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; all three click targets then do nothing.
     */
    private RecycleViewItemListener listener4 = null;
    /**
     * The days behind the flattened rows, used by getLearnCount. items holds the headers and
     * entries.
     */
    private List<EverydayListens> dayList;

    public EverydayListenAdapter(Context context, RecycleViewItemListener listener4) {
        this.context = context;
        this.listener4 = listener4;
    }

    // Flattens each day into a header row followed by its entries.
    public void setGroups(List<EverydayListens> days) {
        // Null input yields an empty list rather than an error. A non-null list is kept as dayList
        // itself, so a later appendGroups adds to that same list object.
        if(days == null){
            dayList = new ArrayList<>();
        }else{
            dayList = days;
        }
        // Two days with 3 and 2 lessons give 7 rows: a header at 0, entries at 1–3, a header at 4,
        // entries at 5–6.
        items.clear();
        if(days != null){
            for (int i = 0; i < days.size(); i++) {
                EverydayListens day = days.get(i);
                items.add(day);
                List<EverydayListen> lessons = day.getLearns();
                // A day with null or empty learns still adds its header row.
                if (lessons != null && lessons.size() > 0) {
                    items.addAll(lessons);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void appendGroups(List<EverydayListens> days) {
        // Appending before any setGroups still gets a dayList to add to.
        if(dayList == null){
            dayList = new ArrayList<>();
        }
        // Days are added after the existing rows without checking for duplicates, so a day sent
        // twice appears twice. Null input only redraws.
        if(days != null){
            for (int i = 0; i < days.size(); i++) {
                EverydayListens day = days.get(i);
                items.add(day);
                List<EverydayListen> lessons = day.getLearns();
                if (lessons != null && lessons.size() > 0) {
                    items.addAll(lessons);
                }
            }
            dayList.addAll(days);
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Positions past the end give null, while a negative position reaches items.get and
        // throws.
        return items.size() > position ? items.get(position) : null;
    }

    public void setCollectStatus(int id, boolean collectStatus){
        // An empty list returns without redrawing.
        if(items.size() <= 0){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if(obj instanceof EverydayListen){
                EverydayListen model = (EverydayListen) obj;
                // Stops at the first entry with this id, so if two days hold the same id only the
                // earlier entry changes.
                if(id == model.getId()){
                    model.setCollect_status(collectStatus);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts entries from dayList, so header rows are not counted. Days with 3 and 2 lessons give
     * 5.
     */
    public int getLearnCount(){
        int count = 0;
        if(dayList != null){
            for (int i = 0; i < dayList.size(); i++) {
                List<EverydayListen> lessons = dayList.get(i).getLearns();
                if (lessons != null) {
                    count += lessons.size();
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Day headers are type 0. Entries, and null from an out-of-range position, are type 1.
        Object obj = getItem(position);
        if (obj instanceof EverydayListens) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_everyday_listen_head,
                    parent, false);
            holder = new HeadHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_everyday_listen,
                    parent, false);
            holder = new EverydayListenHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The element's class decides the cast, matching the type chosen in getItemViewType.
        Object obj = items.get(position);
        if(obj instanceof EverydayListens){
            HeadHolder headHolder = (HeadHolder) holder;
            EverydayListens day = (EverydayListens) obj;
            String dateTime = day.getDateTime();
            // A non-empty dateTime is parsed as a long timestamp, so non-numeric text throws
            // NumberFormatException.
            if(DateUtils.isNotEmpty(dateTime)){
                boolean isToDay = DateUtils.isSameDay(Long.parseLong(dateTime));
                if(isToDay){
                    dateTime = "今天";
                }else{
                    dateTime = DateUtils.formatTime(Long.parseLong(dateTime), "yyyy-MM-dd");
                }
            }
            // Null or empty text becomes "", so a recycled header loses its old date.
            dateTime = TextUtils.isEmpty(dateTime) ? "" : dateTime;
            headHolder.dayView.setText(dateTime);
        }else{
            EverydayListenHolder itemHolder = (EverydayListenHolder) holder;
            EverydayListen everydayListen = (EverydayListen) obj;
            itemHolder.contentView.setText(everydayListen.getTitle());
            String time = everydayListen.getCreatetime();
            if(DateUtils.isNotEmpty(time)){
                // Only hour and minute are shown; the day comes from the header row above.
                time = DateUtils.formatTime(Long.parseLong(time), "HH:mm");
            }
            time = TextUtils.isEmpty(time) ? "" : time;
            itemHolder.timeView.setText(time);
            itemHolder.targetView.setText(everydayListen.getTagName());
            // Both states are set explicitly because a recycled row may carry the other state.
            if(everydayListen.getCollect_status()){
                itemHolder.favoritesView.setSelected(true);
            }else{
                itemHolder.favoritesView.setSelected(false);
            }
            // All three listeners pass the same position captured at bind time. The listener
            // distinguishes row, favourite and share by the view it receives.
            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener4 != null) {
                        listener4.onItemClick(view,position);
                    }
                }
            });
            itemHolder.favoritesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener4 != null) {
                        listener4.onItemClick(v,position);
                    }
                }
            });
            itemHolder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener4 != null) {
                        listener4.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Header row: one text view for the day label.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        TextView dayView;

        public HeadHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.dayView);
        }
    }

    public class EverydayListenHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView contentView;
        TextView timeView;
        TextView targetView;
        ImageView favoritesView;
        ImageView shareView;

        /**
         * Each id must exist in item_everyday_listen, or findViewById leaves its field null.
         */
        public EverydayListenHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            contentView = itemView.findViewById(R.id.contentView);
            timeView = itemView.findViewById(R.id.timeView);
            targetView = itemView.findViewById(R.id.targetView);
            favoritesView = itemView.findViewById(R.id.favoritesView);
            shareView = itemView.findViewById(R.id.shareView);
        }
    }
}
