/*
 * Binds question-and-answer records into a RecyclerView, one inflated row per record, showing the
 * title, the answer text or else the question content, and a line joining follower count, reply
 * count and a time. Rows read the items list held by the base adapter. appendData grows that list
 * and redraws every row. A tap on a row passes the position it was bound at to the listener given
 * in the constructor.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【我的问答】Adapter
 */
public class MyQuestionAnswerAdapter extends BaseRecycleViewAdapter<QuestionAnswer, MyQuestionAnswerAdapter.MyQuestionAnswerHolder> {
    private Context mContext;
    private RecycleViewItemListener listener =null;
    private int type =1;

    public MyQuestionAnswerAdapter(Context context, int type, RecycleViewItemListener listener) {
        mContext = context;
        this.type =type;
        this.listener =listener;
    }

    /**
     * Creates the list when none exists yet, so this can be called before setItems. A null
     * argument adds nothing but still redraws the rows.
     */
    public void appendData(List<QuestionAnswer> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<QuestionAnswer> items) {
        super.setItems(items);
    }

    @Override
    public List<QuestionAnswer> getItems() {
        return super.getItems();
    }

    /**
     * Returns null instead of throwing when position is at or past the end of the list.
     */
    public QuestionAnswer getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public MyQuestionAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_question_answer_item, parent, false);
        return new MyQuestionAnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(MyQuestionAnswerHolder holder, final int position) {
        QuestionAnswer item = items.get(position);
        item.getFollow();
        String content = item.getContent();
        String answer = item.getAnswer();
        String title = item.getTitle();
        item.getNickname();
        holder.titleTv.setText(title);
        // The answer has priority; the question content is shown only when the answer is null or
        // empty.
        if(!TextUtils.isEmpty(answer)){
            holder.contentTv.setText(answer);
        }else {
            holder.contentTv.setText(content);
        }
        String lastupdatetime = item.getLastupdatetime();
        String string;
        // The last update time is preferred, and the creation time is used only when it is missing
        // or empty.
        if(!TextUtils.isEmpty(lastupdatetime)){
            string = lastupdatetime;
        }else {
            string = item.getCreatetime();
        }
        // The chosen string is parsed as a numeric timestamp and turned into relative-time text
        // using the two given patterns; when DateUtils reports it empty, the raw string is shown
        // unchanged.
        if(DateUtils.isNotEmpty(string)){
            long timeStamp = Long.parseLong(string);
            string = DateUtils.getRelativeTime(timeStamp, "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
        }
        // For 3 followers and 5 replies this gives "3" + followers label + "." + "5" + replys
        // label + "." + time.
        String dateLast = item.getFollowers() +mContext.getResources().getString(R.string.followers)+"."+item.getReplys()+mContext.getResources().getString(R.string.replys)+"."+string;
        holder.timeTv.setText(dateLast);
        // The listener captures the position from this bind, so a click reports the index the row
        // had when it was last bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four row views once, when the holder is created, so binding only sets their
     * text and listener.
     */
    public class MyQuestionAnswerHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public LinearLayout itemLayout;
        public TextView contentTv;
        public TextView timeTv;

        public MyQuestionAnswerHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.itemLayout);
            contentTv = (TextView) itemView.findViewById(R.id.contentTv);
            timeTv = (TextView) itemView.findViewById(R.id.concerns_answer_time_Tv);
        }
    }

}
