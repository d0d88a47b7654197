/*
 * Shows a list of comments in a RecyclerView, where an entry may instead be a compose row for
 * writing a new message. The data lives in the base adapter's items list. setItems, appendComments
 * and prependComment change that list and refresh every row. onCreateViewHolder inflates a row and
 * binds its views, and onBindViewHolder hands the item at a position to the holder, which shows
 * either the input area or the comment fields. Tapping send copies the typed text into that row's
 * bean and reports the position to the base class's listener.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertCommentBean;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.List;

public class ExpertLeaveMessageAdapter extends BaseRecycleViewAdapter {

    private BaseActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns LeaveMessageHolder instances.
        bindHolder((LeaveMessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ExpertLeaveMessageAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * A null list changes nothing. Refreshing every row also reapplies the last-row divider rule
     * in bind to the row that used to be last.
     */
    public void appendComments(List<ExpertCommentBean> comments) {
        if (comments != null) {
            items.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserting at index 0 shifts every existing position up by one. A null bean is ignored.
     */
    public void prependComment(ExpertCommentBean bean) {
        if (bean != null) {
            items.add(0, bean);
            notifyDataSetChanged();
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout. Inflating with attachToRoot false
     * leaves attaching the view to RecyclerView.
     */
    public LeaveMessageHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_leave_message, parent, false);
        return new LeaveMessageHolder(view);
    }

    public void bindHolder(LeaveMessageHolder holder, int position) {
        // Every item must be an ExpertCommentBean, or the cast throws ClassCastException here.
        holder.bind((ExpertCommentBean) items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LeaveMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSend)
        TextView tvSend;
        @BindView(R.id.editText)
        EditText editText;
        @BindView(R.id.contentLayout)
        LinearLayout contentLayout;
        @BindView(R.id.sendLayout)
        RelativeLayout sendLayout;
        @BindView(R.id.layout1)
        FrameLayout layout1;
        @BindView(R.id.plineView)
        View plineView;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        LeaveMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and reads the adapter position only when tapped,
            // so it stays correct after rows move or the holder is reused.
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the holder has no current adapter
                        // position. The size check covers a list that has since shrunk.
                        if (position != RecyclerView.NO_POSITION && position < items.size()) {
                            Object obj = items.get(position);
                            // Only a comment bean gets the typed text. It is stored before the
                            // callback, so the listener can read it from the item at that
                            // position.
                            if (obj instanceof ExpertCommentBean) {
                                ((ExpertCommentBean) obj).setContent(editText.getText().toString());
                                listener.onItemClick(tvSend, position);
                            }
                        }
                    }
                }
            });
        }

        public void bind(ExpertCommentBean bean, int position) {
            // A null bean leaves the holder showing whatever the previous bind put there.
            if (bean != null) {
                // An id of -1 marks the row used to write a new message
                if (bean.getId() == -1) {
                    // The compose row shows only the input area and the full divider. The text box
                    // is emptied because a reused holder may still show earlier text.
                    sendLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    plineView.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                    editText.setText("");
                } else {
                    sendLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                    // The last row hides its divider. With 3 items, position 2 gets no plineView
                    // while positions 0 and 1 show it.
                    if (position == items.size() - 1) {
                        plineView.setVisibility(View.GONE);
                    } else {
                        plineView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.loadAvatar(imageView, R.mipmap.default_yk_icon, bean.getHeadicon());
                    tvUserName.setText(bean.getNickname());
                    // The creation time is shown from year down to minute using the pattern
                    // yyyy-MM-dd HH:mm.
                    String formatTime = DateUtils.formatTime(bean.getCreatetime(), "yyyy-MM-dd HH:mm");
                    tvDateTime.setText(formatTime);
                    tvContent.setText(bean.getContent());
                }
            }
        }
    }
}
