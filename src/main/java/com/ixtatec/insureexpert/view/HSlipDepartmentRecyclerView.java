/*
 * A horizontally scrolling strip of article cards: setArticleList stores the list and refreshes
 * the inner ArticleAdapter, which reads that same field for its count and items. Layout uses this
 * package's LinearLayoutManager in horizontal mode, and an item decoration spaces the cards. Each
 * card is sized from the screen width and shows a cover image and a title. Tapping a card sends a
 * browse record through AppApi, then starts ArticleInfoActivity or LessonDetailActivity, chosen by
 * the article type.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class HSlipDepartmentRecyclerView extends RecyclerView{
    private LinearLayoutManager manager;
    /**
     * Shared with ArticleAdapter, which treats null as an empty list. It stays null until
     * setArticleList is called.
     */
    private List<ArticleBeen> articleList;
    private ArticleAdapter articleAdapter = null;

    public HSlipDepartmentRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public HSlipDepartmentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HSlipDepartmentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Adds a left gap before every card except the first, so the strip starts flush with the
        // view's edge and cards are spaced only between each other.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Computed on each call from ScreenUtils.dp2px with 4.0f, so the gap follows the
                // display density.
                int space = ScreenUtils.dp2px(getContext(), 4.0f);
                // Position 0 gets no offset. Every later position gets the gap on its left and
                // nothing on its right.
                if(parent.getChildAdapterPosition(view)==0)  {
                    outRect.left = 0;
                    outRect.right = 0;
                }else {
                    outRect.left = space;
                    outRect.right = 0;
                }
            }
        });
        setLayoutManager(manager);
        articleAdapter = new ArticleAdapter();
        setAdapter(articleAdapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        super.onMeasure(widthSpec, heightSpec);
    }

    public List<ArticleBeen> getArticleList() {
        return articleList;
    }

    /**
     * Keeps the caller's list reference and redraws every item. If the caller changes that list
     * later, the view does not update until this method or another notify call runs again.
     */
    public void setArticleList(List<ArticleBeen> articleList) {
        this.articleList = articleList;
        articleAdapter.notifyDataSetChanged();
    }

    class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ItemHolder>{

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yxy_article_hslip, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // getItem returns null for an index past the end. Here the position comes from
            // getItemCount, so it is in range while the list is unchanged.
            final ArticleBeen articleBeen = getItem(position);
            String coverPic = articleBeen.getCover_pic();
            // An empty or null cover URL is swapped for an empty string, so the loader shows the
            // content_zwt3 placeholder instead.
            if(!TextUtils.isEmpty(coverPic))   com.ixtatec.insureexpert.tools.ImageLoader.loadImage(holder.coverImg, R.mipmap.content_zwt3, coverPic);
            else com.ixtatec.insureexpert.tools.ImageLoader.loadImage(holder.coverImg, R.mipmap.content_zwt3,"");
            holder.titleTv.setText(articleBeen.getTitle());
            holder.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The browse record is sent without waiting: its callback is empty, and the
                    // activity starts at once whatever the response.
                    AppApi.recordBrowse(articleBeen.getId(), new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                        }
                    });

                    Intent intent = new Intent();
                    // Every article type gets the same four extras. Only the branches for types
                    // other than 0 and 1 add key_e.
                    intent.putExtra("key_a", articleBeen.getId());
                    intent.putExtra("key_b", articleBeen.getCollect_status());
                    intent.putExtra("key_c",articleBeen.getTitle());
                    intent.putExtra("key_d",articleBeen.getCover_pic());
                    // Type 0 and type 1 open different screens. Type 2 and every other type open
                    // ArticleInfoActivity with the type added under key_e.
                    if (articleBeen.getType() == 0){
                        intent.setClass(getContext(), ArticleInfoActivity.class);
                    }else if (articleBeen.getType() == 1){
                        intent.setClass(getContext(), LessonDetailActivity.class);
                    }else if (articleBeen.getType() == 2){
                        intent.putExtra("key_e",articleBeen.getType());
                        intent.setClass(getContext(), ArticleInfoActivity.class);
                    }else{
                        intent.putExtra("key_e",articleBeen.getType());
                        intent.setClass(getContext(), ArticleInfoActivity.class);
                    }
                    getContext().startActivity(intent);
                }
            });
        }

        /**
         * Bounds check covers only the upper end and a null list. A negative index would still
         * reach List.get.
         */
        public ArticleBeen getItem(int index){
            return articleList!=null && index < articleList.size()? articleList.get(index) : null;
        }
        @Override
        public int getItemCount() {
            return articleList!=null? articleList.size() : 0;
        }
        public class ItemHolder extends RecyclerView.ViewHolder{
            RelativeLayout itemLayout;
            ImageView coverImg;
            TextView titleTv;
            public ItemHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout)itemView.findViewById(R.id.itemLayout);
                coverImg = (ImageView)itemView.findViewById(R.id.coverImg);
                titleTv = (TextView)itemView.findViewById(R.id.titleTv);

                //card size relative to the screen width
                int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
                // Scales a 750-wide design to the real screen. For example, a 1080px screen gives
                // a width of 1080*300/750 = 432 and a height of 1080*234/750 = 336, with integer
                // division dropping the fraction.
                int cardWidth = screenWidth*300/750;
                int cardHeight = screenWidth*234/750;
                // The inflated item's existing params object is changed in place. The new size
                // applies when the item is laid out in the RecyclerView.
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                layoutParams.width = cardWidth;
                layoutParams.height = cardHeight;
            }
        }
    }
}
