/*
 * Feeds a RecyclerView with one of three row kinds (live videos, discover articles or offline
 * learning events), fixed once by the viewType given to the constructor rather than chosen per
 * item. getItemViewType reports that fixed value, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder casts the holder and fills it from the item at the position
 * when that item has the expected class. displayMode further changes how live-video rows look.
 * Items arrive through setItems or appendData, and getLastId reads the id of the last loaded item.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.List;

/**
 * Items are held as Object, so binding and getLastId test the runtime class; an item of an
 * unexpected class leaves the row's views as they were.
 */
public class AcademyCenterMoreAdapter extends BaseRecycleViewAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Values for the constructor's viewType; each one picks both the inflated layout and the
     * binding branch, so a new kind needs a branch in onCreateViewHolder, onBindViewHolder and
     * getLastId.
     */
    public static final int LIVE_TYPE = 1;
    public static final int DISCOVER_TYPE = 2;
    public static final int OFFLINE_TYPE = 3;
    /**
     * Reported for every position; the constructor always overwrites this initial value.
     */
    private int viewType = 1;
    /**
     * May be null; every click handler checks it before calling onItemClick.
     */
    private RecycleViewItemListener itemClickListener = null;
    private Context context;
    /**
     * Read only for LIVE_TYPE rows: 1 shows a viewer count and status label, 2 shows a booking
     * count and start time, and any other value shows neither.
     */
    private int displayMode;

    public AcademyCenterMoreAdapter(Context context, int viewType, int displayMode,
                                    RecycleViewItemListener recycleViewItemListener) {
        this.context = context;
        this.viewType = viewType;
        this.displayMode = displayMode;
        itemClickListener = recycleViewItemListener;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * With no list yet this delegates to setItems; otherwise it appends in place and refreshes
     * every row rather than just the new range. Items are added as given, so appending the same
     * page twice shows it twice.
     */
    public void appendData(List items) {
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * The same value for every position means one holder pool, and onCreateViewHolder always
     * receives the constructor's viewType.
     */
    @Override
    public int getItemViewType(int position) {//根据需求判断返回类型
        return viewType;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == AcademyCenterMoreAdapter.LIVE_TYPE) {
            // Inflating with attachToRoot false lets parent supply layout params while
            // RecyclerView adds the view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video, parent, false);
            holder = new LiveVideoViewHolder(view);
        } else if (viewType == AcademyCenterMoreAdapter.DISCOVER_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover, parent, false);
            holder = new DiscoverViewHolder(view);
        } else if (viewType == AcademyCenterMoreAdapter.OFFLINE_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_learning, parent, false);
            holder = new OfflineLearningViewHolder(view);
        }

        return holder;
    }

    /**
     * Each bind sets a fresh click listener that captures this bind's position and reports the
     * clicked view and that position to itemClickListener.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (viewType == AcademyCenterMoreAdapter.LIVE_TYPE) {
            LiveVideoViewHolder liveViewHolder = (LiveVideoViewHolder) holder;
            liveViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            // subTitleTv is hidden on every live bind and never filled.
            liveViewHolder.subTitleTv.setVisibility(View.GONE);
            Object item = getItem(position);
            if (item instanceof LiveVideo) {
                LiveVideo video = (LiveVideo) item;
                if (displayMode == 1) {//直播中
                    ImageLoader.loadImage(liveViewHolder.headImg, video.getCover_pic(), 200);
                    liveViewHolder.titleTv.setText(video.getTitle());
                    String name1 = "导师：" + video.getExpert_name();
                    liveViewHolder.nameTv.setText(name1);
                    // Html.fromHtml turns the font tag into a colored span, so only the count and
                    // its unit are colored; e.g. view_count 35 gives a colored "35人" followed by
                    // plain "观看".
                    String countPeople = "<font color='#ff8d30'>" + video.getView_count() + "人</font>观看";
                    liveViewHolder.willNumTv.setText(Html.fromHtml(countPeople));
                    // Each branch sets the visibility of all status views explicitly because
                    // holders are recycled; a row last bound in another mode would otherwise keep
                    // its old visibility.
                    liveViewHolder.willNumTv.setVisibility(View.VISIBLE);
                    liveViewHolder.statusTv.setVisibility(View.VISIBLE);
                    liveViewHolder.statusTv.setText("直播中");
                    liveViewHolder.zbTimeTv.setVisibility(View.GONE);
                } else if (displayMode == 2) {//预约中
                    ImageLoader.loadImage(liveViewHolder.headImg, video.getCover_pic(), 200);
                    liveViewHolder.titleTv.setText(video.getTitle());
                    String name2 = "导师：" + video.getExpert_name();
                    liveViewHolder.nameTv.setText(name2);
                    String countPeople = "<font color='#ff8d30'>" + video.getPartake_total() + "人</font>预约";
                    liveViewHolder.willNumTv.setText(Html.fromHtml(countPeople));
                    liveViewHolder.willNumTv.setVisibility(View.VISIBLE);
                    liveViewHolder.statusTv.setVisibility(View.GONE);
                    liveViewHolder.zbTimeTv.setVisibility(View.VISIBLE);
                    // When DateUtils.isNotEmpty accepts the value it is parsed with
                    // Long.parseLong, which throws NumberFormatException for non-numeric text;
                    // otherwise the raw value is shown unchanged.
                    String timeStamp = video.getLive_start_time();
                    if (DateUtils.isNotEmpty(timeStamp)) {
                        timeStamp = DateUtils.getRelativeTime(Long.parseLong(timeStamp),
                                "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                    }
                    liveViewHolder.zbTimeTv.setText(timeStamp);
                } else {
                    ImageLoader.loadImage(liveViewHolder.headImg, video.getCover_pic(), 200);
                    liveViewHolder.titleTv.setText(video.getTitle());
                    String name3 = "导师：" + video.getExpert_name();
                    liveViewHolder.nameTv.setText(name3);
                    liveViewHolder.statusTv.setVisibility(View.GONE);
                    liveViewHolder.willNumTv.setVisibility(View.GONE);
                    liveViewHolder.zbTimeTv.setVisibility(View.GONE);
                }
            }
        } else if (viewType == AcademyCenterMoreAdapter.DISCOVER_TYPE) {
            DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
            discoverViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            Object item = getItem(position);
            if (item instanceof ArticleBeen) {
                ArticleBeen msg = (ArticleBeen) item;
                ImageLoader.loadImage(discoverViewHolder.coverImg, msg.getCover_pic(), 200);
                discoverViewHolder.titleTv.setText(msg.getTitle());
                // Same parse-and-format step as the live start time, with the same
                // NumberFormatException for non-numeric text.
                String createtime = msg.getCreatetime();
                if (DateUtils.isNotEmpty(createtime)) {
                    createtime = DateUtils.getRelativeTime(Long.parseLong(createtime),
                            "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                }
                discoverViewHolder.timeTv.setText(createtime);
                discoverViewHolder.previewCommentsTv.setText(msg.getPreviewComments());
            }
        } else if (viewType == AcademyCenterMoreAdapter.OFFLINE_TYPE) {
            OfflineLearningViewHolder offlineViewHolder = (OfflineLearningViewHolder) holder;
            offlineViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            Object item = getItem(position);
            if (item instanceof OfflineLearning) {
                OfflineLearning learning = (OfflineLearning) item;
                ImageLoader.loadImage(offlineViewHolder.coverImg, learning.getCover_pic(), 200);
                offlineViewHolder.titleTv.setText(learning.getTitle());
                String timeStamp = learning.getLearn_time();
                if (DateUtils.isNotEmpty(timeStamp)) {
                    timeStamp = DateUtils.getRelativeTime(Long.parseLong(timeStamp),
                            "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                }
                // Time and address each get a plain label followed by the value in a colored font
                // span.
                String timeStr = "时间：<font color='#ff8d30'>" + timeStamp + "</font>";
                offlineViewHolder.timeTv.setText(Html.fromHtml(timeStr));
                String addr = "地点：<font color='#ff8d30'>" + learning.getActivity_address() + "</font>";
                offlineViewHolder.addrTv.setText(Html.fromHtml(addr));
                offlineViewHolder.priceTv.setText("￥" + learning.getOriginal_price());
                // The strike-through flag is ORed into the paint's existing flags so others are
                // kept; it is set on every bind, which keeps it on for recycled rows.
                TextPaint tp = offlineViewHolder.priceTv.getPaint();
                tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                offlineViewHolder.curPriceTv.setText("￥" + learning.getPrice());
            }
        }

    }

    /**
     * Reads items directly, so a list must have been supplied through setItems or appendData
     * before RecyclerView asks for the count.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for a negative or too-large position instead of throwing; the instanceof checks
     * then treat the row as having no item.
     */
    public Object getItem(int position) {
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }

    /**
     * Takes the id from the last item according to its class; returns 0 when the list is empty or
     * the last item is none of the three known classes.
     */
    public int getLastId() {
        if (items.size() > 0) {
            Object item = items.get(getItemCount() - 1);
            if (item instanceof LiveVideo) {
                LiveVideo video = (LiveVideo) item;
                return video.getId();
            } else if (item instanceof ArticleBeen) {
                ArticleBeen msg = (ArticleBeen) item;
                return msg.getId();
            } else if (item instanceof OfflineLearning) {
                OfflineLearning learning = (OfflineLearning) item;
                return learning.getId();
            }
        }

        return 0;
    }

    /**
     * Holder for DISCOVER_TYPE rows; each view is looked up once by id here so binds reuse the
     * references.
     */
    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;
        TextView timeTv;
        TextView previewCommentsTv;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = (ImageView) itemView.findViewById(R.id.coverImg);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            previewCommentsTv = (TextView) itemView.findViewById(R.id.previewCommentsTv);
        }
    }

    /**
     * Holder for OFFLINE_TYPE rows, with separate views for the struck-through original price and
     * the current price.
     */
    public class OfflineLearningViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;
        TextView timeTv;
        TextView addrTv;
        TextView priceTv;
        TextView curPriceTv;

        public OfflineLearningViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = (ImageView) itemView.findViewById(R.id.coverImg);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            addrTv = (TextView) itemView.findViewById(R.id.addrTv);
            priceTv = (TextView) itemView.findViewById(R.id.priceTv);
            curPriceTv = (TextView) itemView.findViewById(R.id.curPriceTv);
        }
    }

    /**
     * Holder for LIVE_TYPE rows; statusTv, zbTimeTv and willNumTv are the views whose visibility
     * depends on displayMode.
     */
    public class LiveVideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView headImg;
        TextView statusTv;
        TextView titleTv;
        TextView subTitleTv;
        TextView zbTimeTv;
        TextView willNumTv;
        TextView nameTv;

        public LiveVideoViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            headImg = (ImageView) itemView.findViewById(R.id.headImg);
            statusTv = (TextView) itemView.findViewById(R.id.statusTv);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            subTitleTv = (TextView) itemView.findViewById(R.id.subTitleTv);
            zbTimeTv = (TextView) itemView.findViewById(R.id.zbTimeTv);
            willNumTv = (TextView) itemView.findViewById(R.id.willNumTv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
