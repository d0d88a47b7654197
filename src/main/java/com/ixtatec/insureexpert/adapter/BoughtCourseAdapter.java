/*
 * Lists bought courses or articles in a RecyclerView, using one row layout for the whole list,
 * chosen when the adapter is built. The constructor's viewType feeds getItemViewType, which
 * onCreateViewHolder turns into a MultiHolder or a SingleHolder; onBindViewHolder then asks that
 * holder to fill itself from getItem. A row tap looks the item up again and reports the browse
 * through AppApi.recordBrowse. It then opens an article or lesson screen through the hosting
 * BaseActivity, putting the item's id, collect status, title and cover in the intent. Items live
 * in the base class's items list, which setItems and addItems change before a full refresh.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

import java.util.List;

public class BoughtCourseAdapter extends BaseRecycleViewAdapter<Object,RecyclerView.ViewHolder> {

    /**
     * Host used to start the detail screens from row taps.
     */
    private BaseActivity activity;
    /**
     * 1 selects the multi layout for every row; any other value selects the single layout.
     */
    private int viewType = 0;

    public BoughtCourseAdapter(BaseActivity activity,int viewType){
        this.activity = activity;
        this.viewType = viewType;
    }

    @Override
    public List getItems(){
        return super.getItems();
    }

    @Override
    public void setItems(List items){
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list, or installs it as the list when none is set yet. Either
     * way every row is rebound through notifyDataSetChanged.
     */
    public void addItems(List items){
        if (this.items == null){
            this.setItems(items);
        }else{
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row shares the type fixed at construction. For example,
        // new BoughtCourseAdapter(a, 1) makes each row type 1 and each holder a MultiHolder.
        if (viewType == 1){
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_multi, parent, false);
            holder = new MultiHolder(v);
        }else{
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_single, parent, false);
            holder = new SingleHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so each one is a MultiHolder or a
        // SingleHolder.
        if (holder instanceof MultiHolder){
            ((MultiHolder)holder).bindData(position);
        }else if (holder instanceof SingleHolder){
            ((SingleHolder) holder).bindData(position);
        }else{
            ((SingleHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions, such as -1, give null instead of throwing. The binders and click
        // handlers then skip the row, because null fails their instanceof check.
        return position < 0 || items.size() <= position ? null :items.get(position);
    }


    public class MultiHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        /**
         * Position from the last bindData call, read by the row's click listener.
         */
        private int boundPosition;

        MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // Cover size scales with screen width at 334 and 260 parts of 750; multiplying before
            // dividing keeps integer precision. For example, a 1080 px screen gives 1080*334/750 =
            // 480 wide and 1080*260/750 = 374 high after truncation.
            int curWidth = screenWidth*(334)/750;
            int curHeight = screenWidth*(260)/750;
            ViewGroup.LayoutParams lp = coverImg.getLayoutParams();
            lp.width = curWidth;
            lp.height = curHeight;
            coverImg.setLayoutParams(lp);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one of the holder's last bind, which a reused holder gets
                    // anew and a host's header rows (XRecyclerView's) don't shift.
                    Object obj = getItem(boundPosition);
                    if (obj instanceof ArticleBeen){
                        ArticleBeen bean = (ArticleBeen) obj;
                        // The callback does nothing with the response, and the navigation below
                        // does not depend on it.
                        AppApi.recordBrowse(bean.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a",bean.getId());
                        intent.putExtra("key_b",bean.getCollect_status());
                        intent.putExtra("key_c",bean.getTitle());
                        intent.putExtra("key_d",bean.getCover_pic());

                        // Type 0 opens ArticleInfoActivity and type 1 opens LessonDetailActivity.
                        // Type 2 and every other value also open ArticleInfoActivity but add the
                        // type under key_e, so only types 0 and 1 reach their screen without it.
                        if(bean.getType() == 0)
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        else if(bean.getType() == 1)
                            activity.openActivityWithIntent(LessonDetailActivity.class,intent);
                        else if(bean.getType() == 2) {
                            intent.putExtra("key_e",bean.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        }else{
                            intent.putExtra("key_e",bean.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        }
                    }
                }
            });
        }

        protected void bindData(int position){
            // Stored first, so a tap uses this bind's position even when the item is not an
            // ArticleBeen.
            boundPosition = position;
            Object obj = getItem(position);
            // Items that are null or not an ArticleBeen leave the recycled views showing whatever
            // they held before.
            if (obj instanceof ArticleBeen){
                ArticleBeen bean = (ArticleBeen) obj;
                ImageLoader.display(coverImg, R.mipmap.content_zwt3,bean.getCover_pic());
                String typeTag = bean.getTypeName();
                tvTypeTag.setText(typeTag);
                // An empty or null type name hides the tag so it takes no space. Visibility must
                // be set both ways because holders are reused across items.
                if (TextUtils.isEmpty(typeTag)){
                    tvTypeTag.setVisibility(View.GONE);
                }else{
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(bean.getTitle());
                previewTv.setText((bean.getPreviewCountStr()));
                commentsTv.setText(bean.getCommentCountStr());
            }
        }
    }

    public class SingleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.coverImg)
        ImageView coverImg;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.previewTv)
        TextView previewTv;
        @BindView(R.id.commentsTv)
        TextView commentsTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        SingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // Smaller cover than the multi row: 235 and 182 parts of 750 of the screen width, so a
            // 1080 px screen gives 338 by 262.
            int curWidth = screenWidth*(235)/750;
            int curHeight = screenWidth*(182)/750;
            ViewGroup.LayoutParams lp = coverImg.getLayoutParams();
            lp.width = curWidth;
            lp.height = curHeight;
            coverImg.setLayoutParams(lp);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike MultiHolder, this reads the current adapter position at tap time.
                    // That position is NO_POSITION (-1) while the holder is detached or a change
                    // is pending layout; getItem then returns null and the tap does nothing.
                    int position = SingleHolder.this.getAdapterPosition();
                    Object obj = getItem(position);
                    if (obj instanceof ArticleBeen){
                        ArticleBeen bean = (ArticleBeen) obj;
                        // The response is ignored here as in MultiHolder, and the destination
                        // choice below matches MultiHolder case by case.
                        AppApi.recordBrowse(bean.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {

                            }
                        });
                        Intent intent = new Intent();
                        intent.putExtra("key_a",bean.getId());
                        intent.putExtra("key_b",bean.getCollect_status());
                        intent.putExtra("key_c",bean.getTitle());
                        intent.putExtra("key_d",bean.getCover_pic());

                        if(bean.getType() == 0)
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        else if(bean.getType() == 1)
                            activity.openActivityWithIntent(LessonDetailActivity.class,intent);
                        else if(bean.getType() == 2) {
                            intent.putExtra("key_e",bean.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        }else{
                            intent.putExtra("key_e",bean.getType());
                            activity.openActivityWithIntent(ArticleInfoActivity.class,intent);
                        }
                    }
                }
            });
        }

        protected void bindData(int position){
            // Fills the row the same way as MultiHolder.bindData, except that no position is
            // stored, because the click listener asks the adapter instead.
            Object obj = getItem(position);
            if (obj instanceof ArticleBeen){
                ArticleBeen bean = (ArticleBeen) obj;
                ImageLoader.display(coverImg, R.mipmap.content_zwt3,bean.getCover_pic());
                String typeTag = bean.getTypeName();
                tvTypeTag.setText(typeTag);
                if (TextUtils.isEmpty(typeTag)){
                    tvTypeTag.setVisibility(View.GONE);
                }else{
                    tvTypeTag.setVisibility(View.VISIBLE);
                }
                titleTv.setText(bean.getTitle());
                previewTv.setText((bean.getPreviewCountStr()));
                commentsTv.setText(bean.getCommentCountStr());
            }
        }
    }
}
