/*
 * Lists a lesson's detail header followed by its comments. The comments list keeps a null
 * placeholder at index 0 for the header. As a result, the item count is the number of comments
 * plus one, and the comment at adapter position p is simply comments.get(p). setPartakes stores
 * the lesson shown in the header and loads its comments, while setComments rebuilds the list. A
 * non-null lesson or any call to setComments refreshes the whole view.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.PartakesBeen;
import com.ixtatec.insureexpert.model.been.CommentBean;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播课程详情的列表
 */

public class LessonDetailAdapter extends BaseRecycleViewAdapter {
    private BaseActivity activity;
    private View.OnClickListener clickListener;
    private PartakesBeen partakes;

    public LessonDetailAdapter(BaseActivity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        initComments();
    }

    /**
     * A null lesson is ignored. When the lesson has no comment list, the current comments are kept
     * and the view is refreshed for the new header.
     */
    public void setPartakes(PartakesBeen partakes) {
        if (partakes != null) {
            this.partakes = partakes;
            List<CommentBean> comments = this.partakes.getComments();
            if (comments == null) {
                notifyDataSetChanged();
            } else {
                setComments(comments);
            }
        }
    }

    private void initComments() {
        // Resets the list to a single null entry that stands for the header at position 0. bind
        // never reads that entry, because position 0 is always TYPE_TOP.
        comments = new ArrayList<>();
        comments.add(null);
    }

    private List<CommentBean> comments;
    private final int TYPE_TOP = 0;
    private final int TYPE_COMMENT = 1;

    /**
     * Replaces all comments, and a null list leaves only the header, giving a count of 1. Three
     * comments give a count of 4, with the comments at positions 1 to 3.
     */
    public void setComments(List<CommentBean> treeSet) {
        initComments();
        if (treeSet != null) {

            comments.addAll(treeSet);
        }
        notifyDataSetChanged();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_TOP:
                // Inflated with the application context and no parent, so the XML root's layout
                // parameters are not kept.
                view = View.inflate(App.appContext, R.layout.item_lesson_detail_top, null);
                holder = new LessonDetailTopViewHolder(view);
                break;
            default:
                view = View.inflate(App.appContext, R.layout.item_lesson_comment, null);
                holder = new LessonDetailViewHolder(view, activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes only from the position: 0 is the header, and every other position is a
        // comment.
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            ((LessonDetailTopViewHolder) holder).bindPartakes(partakes);
        } else {
            ((LessonDetailViewHolder) holder).bind(comments.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_COMMENT;
        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class LessonDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView, timeView, descView;

        public LessonDetailViewHolder(View itemView, final BaseActivity activity) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
            descView = (TextView) itemView.findViewById(R.id.dec_tv);
            // The listener does nothing but makes the row clickable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        public void bind(CommentBean commentBean) {

            // commentBean must not be null; only the header position holds the null entry.
            ImageLoader.loadAvatar(imageView, commentBean.getHeadicon());
            nameView.setText(commentBean.getNickname());
            descView.setText(commentBean.getContent());
            // A null or non-numeric createtime throws and is caught, and the time view is then
            // cleared.
            try {
                String t = DateUtils.formatTime(Long.valueOf(Long.parseLong(commentBean.getCreatetime())), "yyyy-MM-dd HH:mm");
                timeView.setText(t);
            } catch (Exception e) {
                e.printStackTrace();
                timeView.setText("");
            }
        }
    }

    public class LessonDetailTopViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView, labelView, priceView, playNumView, descView, commentNumView;


        public LessonDetailTopViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.bf_iv);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            labelView = (TextView) itemView.findViewById(R.id.label_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_vip_tv);
            playNumView = (TextView) itemView.findViewById(R.id.paly_num_tv);
            descView = (TextView) itemView.findViewById(R.id.dec_tv);
            commentNumView = (TextView) itemView.findViewById(R.id.comment_num_tv);
            // The caller's listener receives taps on the header image.
            imageView.setOnClickListener(clickListener);
        }

        private void bindPartakes(PartakesBeen partakesBeen) {
            // A null lesson leaves the header views as they were, including any text from an
            // earlier bind.
            if (partakesBeen != null) {

                titleView.setText(partakesBeen.getTitle());
                labelView.setText(partakesBeen.getTag_name());
                playNumView.setText(partakesBeen.getView_count() + "");
                descView.setText(partakesBeen.getIntroduction());
                commentNumView.setText("评论：（" + partakesBeen.getCommentsCount() + "）");
                // Play purview 4 shows VIP whatever the price. Otherwise a price of zero or less
                // shows 免费, and a price of 9.9 shows ￥9.9元, because the float is concatenated as
                // is.
                if (partakesBeen.getPlay_purview() == 4) {
                    priceView.setText("VIP");
                } else {
                    float price = partakesBeen.getPrice();
                    if (price <= 0) {
                        priceView.setText("免费");
                    } else {
                        priceView.setText("￥" + price + "元");
                    }

                }
            }
        }
    }

}
