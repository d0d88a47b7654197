/*
 * Shows a header with points, rating and comment count, followed by user comments, in one
 * RecyclerView. Row 0 is the header, fed by updateTopInfo; every later row is a comment from the
 * comments list. Slot 0 of that list holds a null placeholder, so list index and adapter position
 * match. appendComments adds pages to the end and redraws everything. getItemViewType picks the
 * holder type by position alone, and onBindViewHolder casts to match.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CoachComment;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 类说明:教练 adapter
 */
public class CoachAdapter extends BaseRecycleViewAdapter {

    /**
     * View type codes returned by getItemViewType: 0 for the header at position 0, 1 for every
     * comment row.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_COMMENT = 1;

    /**
     * Handed to each comment holder's constructor.
     */
    private BaseActivity activity;

    /**
     * Header values are kept here so the header can be redrawn whenever RecyclerView rebinds
     * position 0; they stay 0 until updateTopInfo is called.
     */
    private int points;
    private double rating;
    private int commentCount;

    /**
     * Indexed by adapter position: index 0 is the null header placeholder and indexes 1..n are the
     * comments, so getItemCount is the comment count plus one.
     */
    private List<CoachComment> comments;

    public CoachAdapter(BaseActivity activity) {
        this.activity = activity;
        initComments();
    }

    /**
     * Only position 0 uses these values, but notifyDataSetChanged rebinds every row.
     */
    public void updateTopInfo(int points, double rating, int commentCount) {
        this.points = points;
        this.rating = rating;
        this.commentCount = commentCount;
        notifyDataSetChanged();
    }

    /**
     * Creates the list once; the null check keeps a second call from adding another placeholder,
     * so the list holds at least one entry from construction onward.
     */
    private void initComments() {
        if (comments == null) {
            comments = new ArrayList<>();
            // placeholder for the top item at position 0
            comments.add(null);
        }
    }

    /**
     * initComments runs again so the placeholder is present before adding. A null argument only
     * triggers a redraw. Example: appending two comments to a fresh adapter gives size 3, the
     * header plus positions 1 and 2.
     */
    public void appendComments(List<CoachComment> coachComments) {
        initComments();
        if (coachComments != null) this.comments.addAll(coachComments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_TOP falls to the comment layout. Inflating with
        // attachToRoot false leaves attaching the view to RecyclerView.
        switch (viewType) {
            case TYPE_TOP:
                View topView = LayoutInflater.from(App.appContext).inflate(R.layout.item_coach_top, parent, false);
                holder = new CoachTopViewHolder(topView);
                break;
            default:
                View commentView = LayoutInflater.from(App.appContext).inflate(R.layout.item_coach_comment, parent, false);
                holder = new CoachCommentViewHolder(commentView, activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder made in onCreateViewHolder because both use the same view
        // type. Position n maps straight to comments.get(n), which is never the null placeholder
        // here because position 0 takes the header branch.
        if (getItemViewType(position) == TYPE_TOP) {
            ((CoachTopViewHolder) holder).bindTop(points, rating, commentCount);
        } else {
            ((CoachCommentViewHolder) holder).bindComment(comments.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the header is always the first row whatever the
        // list holds.
        return position == 0 ? TYPE_TOP : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // Includes the placeholder, so an adapter with no comments still shows one row, the
        // header.
        return comments.size();
    }

    public class CoachTopViewHolder extends RecyclerView.ViewHolder {

        private TextView pointsTv;
        private TextView ratingTv;
        private TextView commentNumTv;
        private RatingBar ratingBar;

        public CoachTopViewHolder(View itemView) {
            super(itemView);
            pointsTv = (TextView) itemView.findViewById(R.id.need_jf);
            ratingTv = (TextView) itemView.findViewById(R.id.pf_tv);
            commentNumTv = (TextView) itemView.findViewById(R.id.comment_num_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        }

        /**
         * Points get the suffix "积分". A rating outside 0..5 skips both the bar and the number,
         * leaving what the view showed before: 4.5 sets 4.5 stars and the text "4.5", while 6 or
         * -1 changes neither. The count is wrapped in parentheses, so 12 becomes "(12)".
         */
        private void bindTop(int points, double rating, int commentCount) {
            pointsTv.setText(points + "积分");
            if (rating <= 5 && rating >= 0) {
                ratingBar.setStar((float) rating);
                ratingTv.setText(String.valueOf(rating));
            }
            commentNumTv.setText("(" + commentCount + ")");
        }
    }

    public class CoachCommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarIv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;
        private HotTagView tagView;

        public CoachCommentViewHolder(View itemView, BaseActivity activity) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.img_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            contentTv = (TextView) itemView.findViewById(R.id.dec_tv);
            tagView = (HotTagView) itemView.findViewById(R.id.tags);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * Fills every field from one comment. The creation time shows only month and day, and the
         * tag string is decoded by parseTags.
         */
        public void bindComment(CoachComment coachComment) {
            ImageLoader.loadImage(avatarIv, coachComment.getHeadicon());
            nameTv.setText(coachComment.getNickname());
            timeTv.setText(DateUtils.formatTime(coachComment.getCreatetime(), "MM-dd"));
            contentTv.setText(coachComment.getContent());
            tagView.setTags(parseTags(coachComment.getList_tag_content()));
        }

        /**
         * Turns a JSON array string into a list of strings. Malformed input is printed and gives
         * an empty list. Each element goes through optString, so numbers become text: [1,"x"]
         * gives ["1","x"].
         */
        private List<String> parseTags(String tagsStr) {
            List<String> list = new ArrayList<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(tagsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray != null)
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.optString(i));
                }

            return list;
        }
    }
}
