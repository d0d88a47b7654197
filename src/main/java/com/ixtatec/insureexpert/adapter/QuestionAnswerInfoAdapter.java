/*
 * Shows one question followed by its comments in a single RecyclerView. Position 0 is always the
 * header built from the QuestionAnswer passed to the constructor, and positions 1 to n map to
 * items 0 to n-1 through getComment, so getItemCount is the comment count plus one.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all split on that first position to
 * create and fill a HeadHolder or a CommentHolder. Follow, like and report taps all go to one
 * RecycleViewItemListener with the adapter position, so the listener tells them apart by the
 * clicked View.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ImagePagerActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.model.been.CommentBean;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerInfoAdapter extends BaseRecycleViewAdapter<CommentBean, RecyclerView.ViewHolder> {

    private QuestionAnswer question;
    private RecycleViewItemListener listener22 = null;
    private Context context = null;

    /**
     * The header always reads this stored question, so on each bind it shows whatever state that
     * object holds at that time.
     */
    public QuestionAnswerInfoAdapter(Context context, QuestionAnswer question, RecycleViewItemListener listener) {
        super();
        this.context = context;
        this.question = question;
        this.listener22 = listener;
    }

    @Override
    public void setItems(List<CommentBean> data) {
        super.setItems(data);
        notifyDataSetChanged();
    }

    /**
     * Creates the list if it is missing and skips a null batch, but always refreshes. The header
     * row is counted separately by getItemCount.
     */
    public void appendData(List<CommentBean> data) {
        if (items == null)
            items = new ArrayList<>();
        if (data != null)
            items.addAll(data);
        notifyDataSetChanged();
    }

    // position 0 is the question header, comments start at position 1
    public CommentBean getComment(int position) {
        // Valid positions run from 1 to items.size(): e.g. with 3 comments, position 3 returns
        // items.get(2), while positions 0 and 4 return null.
        return position > 0 && items.size() >= position ? items.get(position - 1) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: question header, 1: comment
        int type = 1;
        if (position == 0) {
            type = 0;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, so 0 occurs only for the first row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_question_answer_info_head_item, parent, false);
            holder = new HeadHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_item, parent, false);
            holder = new CommentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Branches on position rather than on holder type, which matches because getItemViewType
        // also keys on position 0.
        if (position == 0) {
            final HeadHolder holder = (HeadHolder) holder1;
            String content = question.getContent();
            String headIconUrl = question.getHeadicon();
            String title = question.getTitle();
            String name = question.getNickname();
            String targetName = question.getTarget();

            holder.titleView.setText(title);
            holder.nameView.setText(name);
            holder.targetView.setText(targetName);
            // Concatenating with an empty string turns a null content into the text "null" rather
            // than passing null to setText.
            holder.contentView.setText("" + content);
            ImageLoader.loadHeadImage(holder.headImageView, headIconUrl);

            String updateTime = question.getLastupdatetime();
            // The time string is parsed as a long only when DateUtils.isNotEmpty accepts it, so an
            // accepted value must be all digits.
            if (DateUtils.isNotEmpty(updateTime))
                updateTime = DateUtils.getRelativeTime(Long.parseLong(updateTime), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
            int answerCount = question.getReplys();
            // Built from followers, the followers text, a dot, replies, the replys text, a dot and
            // the time: e.g. 5 followers and 2 replies give 5, text, dot, 2, text, dot, then the
            // time.
            String strStatistics = question.getFollowers() + context.getResources().getString(R.string.followers)
                    + "." + answerCount + context.getResources().getString(R.string.replys)
                    + "." + updateTime;
            // A count above 1 means at least one comment exists. With no comments the answer
            // section is INVISIBLE, which hides it but keeps its space.
            if (getItemCount() > 1) {
                holder.answerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.answerLayout.setVisibility(View.INVISIBLE);
            }
            // Shows the replys text with the count in parentheses, e.g. (2) for 2. The count comes
            // from the question, not from the comments loaded here.
            holder.answerView.setText(context.getResources().getString(R.string.replys) + "(" + answerCount + ")");
            holder.timeView.setText(strStatistics);

            List<PhotoInfo> photos = question.getPhotos();
            if (photos != null && photos.size() > 0) {
                holder.imagesView.setVisibility(View.VISIBLE);
                holder.imagesView.setList(photos);
                holder.imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Here position is the tapped image's index, which shadows the row
                        // position and picks the pager's starting page.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> imageList = question.getImgurlList();
                        ImagePagerActivity.startImagePagerActivity(context, imageList, position, imageSize);
                    }
                });
            } else {
                holder.imagesView.setVisibility(View.GONE);
            }

            int follow = question.getFollow();
            // A follow value of 1 selects the first label; any other value selects the second.
            if (follow == 1) {
                holder.followButton.setText("取消关注");
            } else {
                holder.followButton.setText("关注问题");
            }
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is always 0 here, since this is the header branch.
                    if (listener22 != null)
                        listener22.onItemClick(v, position);
                }
            });

        } else {
            final CommentHolder holder = (CommentHolder) holder1;
            // getComment shifts the position down by one to skip the header row, e.g. position 1
            // reads items.get(0).
            final CommentBean comment = getComment(position);
            String content = comment.getContent();
            String headIconUrl = comment.getHeadicon();
            String name = comment.getNickname();
            int likeCount = comment.getPraise_count();

            String updateTime = comment.getLastupdatetime();

            holder.nameView.setText(name);
            holder.contentView.setText(content);
            holder.likeView.setText("" + likeCount);
            // Any nonzero ispraise marks the like view as selected and 0 clears it. Both branches
            // matter because holders are reused.
            if (comment.getIspraise() == 0) {
                holder.likeView.setSelected(false);
            } else {
                holder.likeView.setSelected(true);
            }
            ImageLoader.loadHeadImage(holder.headImageView, headIconUrl);

            if (DateUtils.isNotEmpty(updateTime))
                updateTime = DateUtils.getRelativeTime(Long.parseLong(updateTime), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
            holder.timeView.setText(updateTime);

            // The divider is hidden only on the last row, at getItemCount()-1: e.g. with 3
            // comments the count is 4, so position 3 shows no line.
            if(position!=getItemCount()-1){
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
            List<PhotoInfo> photos = comment.getPhotos();
            if (photos != null && photos.size() > 0) {
                holder.imagesView.setVisibility(View.VISIBLE);
                holder.imagesView.setList(photos);
                holder.imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> imageList = comment.getImgurlList();

                        // Unlike the header, the comment branch opens the pager only when the URL
                        // list has entries.
                        if (imageList != null && imageList.size() > 0) {
                            ImagePagerActivity.startImagePagerActivity(context, imageList, position, imageSize);
                        }
                    }
                });
            } else {
                holder.imagesView.setVisibility(View.GONE);
            }

            // Like and report taps both pass the same adapter position, so the listener
            // distinguishes them by the View it receives.
            holder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener22 != null)
                        listener22.onItemClick(v, position);
                }
            });
            holder.reportImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener22 != null)
                        listener22.onItemClick(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so an empty comment list still yields one row.
        return items.size()+1;
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        RelativeLayout itemLayout;
        public MultiImageView imagesView;
        public TextView contentView;
        public ImageView headImageView;
        public TextView nameView, timeView,targetView;
        public Button followButton;
        public LinearLayout answerLayout;
        public TextView answerView;

        public HeadHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            // Each holder inflates its own stub once, since a ViewStub can be inflated only once.
            ViewStub stub = (ViewStub) itemView.findViewById(R.id.viewStub);
            stub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = stub.inflate();
            MultiImageView images = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            if (images != null)
                imagesView = images;
            contentView = (TextView) itemView.findViewById(R.id.contentTv);
            headImageView = (ImageView) itemView.findViewById(R.id.headImg);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            targetView = (TextView) itemView.findViewById(R.id.targetTv);
            timeView = (TextView) itemView.findViewById(R.id.concerns_answer_time_Tv);
            followButton = (Button) itemView.findViewById(R.id.concernsQuestionBtn);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.answerLayout);
            answerView = (TextView) itemView.findViewById(R.id.answerTv);
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView reportImageView;
        public RelativeLayout itemLayout;
        public MultiImageView imagesView;
        public TextView contentView;
        public ImageView headImageView;
        public TextView nameView, timeView;
        public TextView likeView;
        public View lineView;

        public CommentHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            headImageView = (ImageView) itemView.findViewById(R.id.headImg);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            reportImageView = (ImageView) itemView.findViewById(R.id.reportImg);
            contentView = (TextView) itemView.findViewById(R.id.contentTv);

            // Uses the same one-time stub inflation as the header, giving each comment row its own
            // image grid.
            ViewStub stub = (ViewStub) itemView.findViewById(R.id.viewStub);
            stub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = stub.inflate();
            MultiImageView images = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            if (images != null)
                imagesView = images;

            likeView = (TextView) itemView.findViewById(R.id.likeTv);
            timeView = (TextView) itemView.findViewById(R.id.timeTv);
            lineView = itemView.findViewById(R.id.lineView);

        }
    }

}
