/*
 * Turns a single ExpertCoverDetailsBean into the rows of an expert's detail page in a
 * RecyclerView. setCoverDetails flattens the bean into the base class's items list: the bean
 * itself as the top row, then grouped rows for honors, team covers and public activities, a String
 * header before each of the other lists, and finally a comment header, an input placeholder and
 * the comments. getItemViewType maps each element's class to a row type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes the element to that holder's bind
 * method. The holders read the adapter's coverDetails, items, activity and actionListener, so
 * setCoverDetails has to run before any row is bound.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertArticlesListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertLeaveMessageListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertLessonListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertNewsListActivity;
import com.ixtatec.insureexpert.helper.LocalBroadcastHelper;
import com.ixtatec.insureexpert.model.been.ExpertArticleBeen;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.ExpertBookBean;
import com.ixtatec.insureexpert.model.been.ExpertCommentBean;
import com.ixtatec.insureexpert.model.been.ExpertCoverDetailsBean;
import com.ixtatec.insureexpert.model.been.ExpertHonor;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;
import com.ixtatec.insureexpert.model.been.ExpertPartakesBean;
import com.ixtatec.insureexpert.model.been.ExpertSelfCoverBean;
import com.ixtatec.insureexpert.model.been.ExpertTeamCover;
import com.ixtatec.insureexpert.model.been.ExpertTeamCoverBean;
import com.ixtatec.insureexpert.model.been.PublicActivities;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ExpertHonorRecyclerView;
import com.ixtatec.insureexpert.view.RatingBar;
import com.ixtatec.insureexpert.view.transformer.CarouselPagerAdapter;
import com.ixtatec.insureexpert.view.transformer.GalleryTransformer;

import java.util.ArrayList;
import java.util.List;

public class ExpertCoverDetailAdapter extends BaseRecycleViewAdapter {

    /**
     * Receives the taps the adapter does not handle itself: the like icon on the top row and the
     * send button on the comment input row. Each call carries the tapped view and the holder's
     * adapter position, and the view is what tells the two cases apart.
     */
    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }

    /**
     * Used to read the status bar height and to open list, article, lesson and web screens from
     * row clicks.
     */
    private BaseActivity activity = null;
    private LocalBroadcastHelper broadcastHelper = null;
    /**
     * View type ids returned by getItemViewType. They are final and have constant initializers,
     * which lets them serve as case labels in onCreateViewHolder. Each value must stay distinct.
     */
    private final int typeTop = 0;
    private final int typeCategory = 1;
    private final int typeHonor = 2;
    private final int typeTeamCover = 3;
    private final int typeLesson = 4;
    private final int typeArticle = 5;
    private final int typeBook = 6;
    private final int typeNews = 7;
    private final int typeActivities = 8;
    private final int typeComment = 9;

    private ItemActionListener actionListener = null;

    /**
     * Avatar of whichever user is current when the adapter is constructed, shown on the comment
     * input row. It stays empty when there is no current user and is not refreshed later.
     */
    private String headIcon = "";

    public ExpertCoverDetailAdapter(BaseActivity activity, ItemActionListener itemActionListener) {
        this.activity = activity;
        this.actionListener = itemActionListener;
        broadcastHelper = new LocalBroadcastHelper();
        UserBeen userBeen = UserManager.getCurrentUser();
        if (userBeen != null) {
            headIcon = userBeen.getHeadicon();
        }
    }

    /**
     * The last non-null bean given to setCoverDetails. The top row, the category headers and
     * addComment all read it, so binding those rows before setCoverDetails has run would
     * dereference null.
     */
    private ExpertCoverDetailsBean coverDetails = null;

    /**
     * Sends data as a local broadcast under the fixed action name action_expert_update, using the
     * helper created in the constructor.
     */
    public void onExpertUpdate(String action, Intent data) {
        broadcastHelper.send("action_expert_update", data);
    }

    /**
     * Returns null instead of throwing for an index outside items, for example -1 or items.size().
     */
    public Object getItem(int n) {
        return (n >= 0 && n < items.size()) ? items.get(n) : null;
    }

    /**
     * Position 0 is always the top row. Every other position maps by the class of its element, and
     * String elements become category headers. An element of any other class, or a position past
     * the end, falls back to the top type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeTop;
        }
        int ret = typeTop;
        if (position > 0 && position < items.size()) {
            Object obj = items.get(position);
            if (obj instanceof String) {
                return typeCategory;
            } else if (obj instanceof ExpertHonor) {
                return typeHonor;
            } else if (obj instanceof ExpertTeamCover) {
                return typeTeamCover;
            } else if (obj instanceof ExpertPartakesBean) {
                return typeLesson;
            } else if (obj instanceof ExpertArticleBeen) {
                return typeArticle;
            } else if (obj instanceof ExpertBookBean) {
                return typeBook;
            } else if (obj instanceof ExpertNewsBean) {
                return typeNews;
            } else if (obj instanceof PublicActivities) {
                return typeActivities;
            } else if (obj instanceof ExpertCommentBean) {
                return typeComment;
            }
        }
        return ret;
    }

    /**
     * Returns false only for article and news rows. The top row, headers, every other row type and
     * out-of-range positions all return true.
     */
    public boolean shouldShowDivider(int position) {
        boolean ret = true;
        if (position == 0) {
            return true;
        }
        if (position > 0 && position < items.size()) {
            Object obj = items.get(position);
            if (obj instanceof ExpertArticleBeen) {
                return false;
            } else if (obj instanceof ExpertNewsBean) {
                return false;
            }
        }
        return ret;
    }

    /**
     * Rebuilds items from scratch, and the order of the appends sets the row order. A null
     * argument clears coverDetails but leaves items and the screen as they were. Example: two
     * honors, no team cover, three lessons, no other lists and one comment give top, honor group,
     * lesson header, three lessons, comment header, placeholder and comment, which is 9 rows.
     */
    public void setCoverDetails(ExpertCoverDetailsBean details) {
        coverDetails = null;
        if (details != null) {
            coverDetails = details;
            items.clear();
            // The bean itself fills index 0, which getItemViewType treats as the top row whatever
            // its class.
            items.add(details);

            // 添加荣誉
            List<ExpertHonorBean> honorlist = details.getHonorList();
            if (honorlist != null && honorlist.size() > 0) {
                // All honors go into one ExpertHonor row rather than one row each, because
                // HonorHolder shows the whole list in a nested view.
                ExpertHonor expertHonor = new ExpertHonor();
                expertHonor.setHeadTitle("所获荣誉");
                expertHonor.setList(honorlist);
                items.add(expertHonor);
            }

            List<ExpertTeamCoverBean> teamCoverlist = details.getTeamCover();
            if (teamCoverlist != null && teamCoverlist.size() > 0) {
                ExpertTeamCover expertTeamCover = new ExpertTeamCover();
                expertTeamCover.setHeadTitle("团队风采");
                expertTeamCover.setList(teamCoverlist);
                items.add(expertTeamCover);
            }

            List<ExpertPartakesBean> lessonlist = details.getPartakes();
            if (lessonlist != null && lessonlist.size() > 0) {
                // Lessons, articles, books and news each get a String header followed by one row
                // per element. CategoryHolder compares this header text to decide which list
                // screen to open, so the literals must match in both places.
                items.add("精品课程");
                items.addAll(details.getPartakes());
            }

            List<ExpertArticleBeen> articlelist = details.getAboutTeacher();
            if (articlelist != null && articlelist.size() > 0) {
                items.add("导师专栏");
                items.addAll(details.getAboutTeacher());
            }

            List<ExpertBookBean> booklist = details.getPublishBooks();
            if (booklist != null && booklist.size() > 0) {
                items.add("出版书籍");
                items.addAll(details.getPublishBooks());
            }

            List<ExpertNewsBean> newslist = details.getCorrelationNews();
            if(newslist != null && newslist.size() > 0){
                items.add("相关报道");
                items.addAll(newslist);
            }

            List<ExpertNewsBean> actlist = details.getCommonNews();
            if (actlist != null && actlist.size() > 0) {
                // Like honors and team covers, public activities become one grouped row, shown in
                // a pager.
                PublicActivities publicActivities = new PublicActivities();
                publicActivities.setHeadTitle("公益活动");
                publicActivities.setList(actlist);
                items.add(publicActivities);
            }

            // The comment header and the input placeholder are added even when there are no
            // comments, so the input row is always present.
            items.add("互动留言");
            // placeholder row with id -1 holds the comment input
            ExpertCommentBean comment = new ExpertCommentBean();
            comment.setId(-1);
            items.add(comment);
            // Comments must stay at the very end of items, because addComment works out its
            // insertion index by counting back from the end.
            items.addAll(details.getComments());
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the new comment first in the bean's list and directly after the input placeholder in
     * items, and raises the count that the comment header shows. Trace: with 9 items and one
     * existing comment, the list holds n = 2 after the add, so n2 = 9 - 2 = 7, which is the
     * placeholder's index, and the comment goes in at 8. This works only while getComments returns
     * the list whose elements fill the tail of items. The method does nothing before
     * setCoverDetails.
     */
    public void addComment(ExpertCommentBean commentBean) {
        if (coverDetails != null) {
            List<ExpertCommentBean> list = coverDetails.getComments();
            list.add(0, commentBean);
            int cnt = coverDetails.getCommentCount();
            coverDetails.setCommentCount(cnt + 1);

            int n = list.size();
            int n2 = getItemCount() - n;
            items.add(n2 + 1, commentBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Each type inflates its own layout without attaching it to parent, and every branch replaces
     * the view inflated before the switch. Unknown types fall back to the top row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_cover_detail_top, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typeTop: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_cover_detail_top, parent, false);
                holder = new ExpertDetailTopViewHolder(itemView);
            }
            break;
            case typeCategory: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_category, parent, false);
                holder = new CategoryHolder(itemView);
            }
            break;
            case typeHonor: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_honor, parent, false);
                holder = new HonorHolder(itemView);
            }
            break;
            case typeTeamCover: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_team_cover, parent, false);
                holder = new TeamCoverHolder(itemView);
            }
            break;
            case typeLesson: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_quality_course, parent, false);
                holder = new ExpertLessonHolder(itemView);
            }
            break;
            case typeArticle: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_articles, parent, false);
                holder = new ArticlesHolder(itemView);
            }
            break;
            case typeBook: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_publish_book, parent, false);
                holder = new PublishBookHolder(itemView);
            }
            break;
            case typeNews: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_related_news, parent, false);
                holder = new RelatedNewsHolder(itemView);
            }
            break;
            case typeActivities: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_detail_public_activities, parent, false);
                holder = new PublicActivitiesHolder(itemView);
            }
            break;
            case typeComment: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_leave_message, parent, false);
                holder = new LeaveMessageHolder(itemView);
            }
            break;
            default: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_cover_detail_top, parent, false);
                holder = new ExpertDetailTopViewHolder(itemView);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, and checks the element's
        // class again before casting, so a mismatched element leaves the holder showing its
        // earlier content. The top row binds from coverDetails, not from items.
        if (holder instanceof ExpertDetailTopViewHolder) {
            ((ExpertDetailTopViewHolder) holder).bindUser(coverDetails.getUser());
        } else if (holder instanceof CategoryHolder) {
            Object obj = items.get(position);
            if (obj instanceof String) {
                ((CategoryHolder) holder).bindCategory((String) obj);
            }
        } else if (holder instanceof HonorHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertHonor) {
                ((HonorHolder) holder).bindHonor((ExpertHonor) obj);
            }
        } else if (holder instanceof TeamCoverHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertTeamCover) {
                ((TeamCoverHolder) holder).bindTeamCover((ExpertTeamCover) obj);
            }
        } else if (holder instanceof ExpertLessonHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertPartakesBean) {
                ((ExpertLessonHolder) holder).bindLesson((ExpertPartakesBean) obj);
            }
        } else if (holder instanceof ArticlesHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertArticleBeen) {
                ((ArticlesHolder) holder).bindArticle((ExpertArticleBeen) obj);
            }
        } else if (holder instanceof PublishBookHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertBookBean) {
                ((PublishBookHolder) holder).bindBook((ExpertBookBean) obj);
            }
        } else if (holder instanceof RelatedNewsHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertNewsBean) {
                ((RelatedNewsHolder) holder).bindNews((ExpertNewsBean) obj);
            }
        } else if (holder instanceof PublicActivitiesHolder) {
            Object obj = items.get(position);
            if (obj instanceof PublicActivities) {
                ((PublicActivitiesHolder) holder).bindActivities((PublicActivities) obj);
            }
        } else if (holder instanceof LeaveMessageHolder) {
            Object obj = items.get(position);
            if (obj instanceof ExpertCommentBean) {
                ((LeaveMessageHolder) holder).bindComment((ExpertCommentBean) obj, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Top row: a banner of the expert's own cover images, the name and profession lines, a
     * two-line company and specialty text, follower and student counts, and the like icon.
     */
    public class ExpertDetailTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dz_tv)
        TextView dzTv;
        @BindView(R.id.fs_tv)
        TextView fsTv;
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.top_layout)
        RelativeLayout topLayout;
        @BindView(R.id.nameLayout)
        LinearLayout nameLayout;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.name_sub_tv)
        TextView nameSubTv;
        @BindView(R.id.dec_tv)
        TextView decTv;
        @BindView(R.id.dianzan_iv)
        ImageView dianzanIv;

        public ExpertDetailTopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // topLayout's height is set to the status bar height. The cast requires topLayout's
            // parent to be a LinearLayout, or it throws ClassCastException.
            int statusBarHeight = StringUtils.getStatusBarHeight((Context) activity);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            params.height = statusBarHeight;
            topLayout.setLayoutParams(params);

            convenientBanner.setPointViewVisible(true);
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setManualPageable(true);
            // Fades pages by their distance from the centre. A page at 0 is opaque, a page at 0.3
            // or -0.3 gets alpha 0.7, and any page more than one page away gets 0.
            convenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    float ret = 0;
                    if (0.0F <= position && position <= 1.0F) {
                        ret = 1.0F - position;
                    } else if (-1.0F <= position && position < 0.0F) {
                        ret = position + 1.0F;
                    }
                    view.setAlpha(ret);
                }
            });

            // The like tap is only reported here. The listener receives the icon and
            // getAdapterPosition(), which can be NO_POSITION while an adapter update is pending.
            dianzanIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        int index = getAdapterPosition();
                        actionListener.onItemAction(dianzanIv, index);
                    }
                }
            });
        }

        /**
         * Does nothing for a null user. With fewer than 2 cover images, looping is switched off
         * and both indicator dots are transparent, so a single image shows no indicator. With 2 or
         * more, the visible dots are set again, because a rebound holder may still have them
         * hidden.
         */
        private void bindUser(ExpertBeen user) {
            if (user != null) {
                List<ExpertSelfCoverBean> list = coverDetails.getSelfCover();
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolder();
                    }
                }, list);
                if (list.size() < 2) {
                    convenientBanner.setCanLoop(false);
                    convenientBanner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
                } else {
                    convenientBanner.setCanLoop(true);
                    convenientBanner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
                }
                nameTv.setText(user.getName());
                nameSubTv.setText(user.getProfession_name());
                String company = user.getCompany_name();
                String specialty = user.getSpecialty_name();

                // Html.fromHtml turns the br tag into a line break, so company and specialty
                // appear on two lines.
                String descr = "公司：" + company + "<br>擅长：" + specialty;
                decTv.setText(Html.fromHtml(descr));
                fsTv.setText("粉丝：" + user.getFollowercount());
                dzTv.setText("弟子：" + user.getStudentcount());
                // Only getIsPraise() == 1 selects the highlighted icon; any other value shows the
                // default one.
                if (user.getIsPraise() == 1) {
                    dianzanIv.setImageResource(R.mipmap.zjdz_icon_lydz_highlight);
                } else {
                    dianzanIv.setImageResource(R.mipmap.zjdz_icon_lydz_default);
                }
            }
        }

        /**
         * One banner page. loadImage draws into the ImageView that createView stored, so
         * createView must have run on this holder before UpdateUI.
         */
        class BannerImageHolder implements Holder {
            private ImageView imageView;

            @Override
            public void UpdateUI(Context context, int position, Object data) {
                // The cast assumes the banner hands back elements of the self-cover list that
                // bindUser passed to setPages.
                loadImage(context, position, (ExpertSelfCoverBean) data);
            }

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return imageView;
            }

            public void loadImage(Context context, int position, ExpertSelfCoverBean info) {
                ImageLoader.loadImage(imageView, R.mipmap.content_zwt3, info.getImgs());
            }
        }
    }

    /**
     * Shows the honor group's title and hands its whole list to the nested
     * ExpertHonorRecyclerView.
     */
    class HonorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.honorView)
        ExpertHonorRecyclerView honorView;

        HonorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindHonor(ExpertHonor expertHonor) {
            tvCategoryName.setText(expertHonor.getHeadTitle());
            List<ExpertHonorBean> list = expertHonor.getList();
            honorView.setExpertHonorList(list);
        }
    }

    /**
     * Team-cover group row: a title plus a carousel ViewPager of image pages with a gallery
     * transformer.
     */
    class TeamCoverHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.categoryLayout)
        RelativeLayout categoryLayout;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.pagerLayout)
        RelativeLayout pagerLayout;

        TeamCoverPagerAdapter adapter = null;
        int pageWidth = 0;

        TeamCoverHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The pager is made square with a side of 540/750 of the screen width; for example,
            // 1080 px gives 540 * 1080 / 750 = 777 px after integer division.
            pageWidth = view.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            int w = 540 * pageWidth / 750;
            params.width = params.height = w;
            // Keeps three pages alive on each side of the current one, so the neighbouring pages
            // stay laid out while the transformer moves them.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(true, new GalleryTransformer());
            adapter = new TeamCoverPagerAdapter(view.getContext(), viewPager);
            viewPager.setAdapter(adapter);
        }

        public void bindTeamCover(ExpertTeamCover expertTeamCover) {
            tvCategoryName.setText(expertTeamCover.getHeadTitle());
            List<ExpertTeamCoverBean> list = expertTeamCover.getList();
            adapter.setItems(list);
            // Returns to the first page, because a recycled holder may still show a page from data
            // it was bound to earlier.
            viewPager.setCurrentItem(0);
        }

        /**
         * Pager adapter for the group's covers; it reads and may fill the holder's pageWidth.
         */
        class TeamCoverPagerAdapter extends CarouselPagerAdapter<ViewPager> {
            List<ExpertTeamCoverBean> items = new ArrayList<>();

            public TeamCoverPagerAdapter(Context context, ViewPager pager) {
                super(pager);
                if (items == null) {
                    items = new ArrayList<>();
                }
            }

            /**
             * Stores a reference to the given list rather than copying it. A null argument clears
             * the current list in place, and that list is whatever an earlier call passed in, if
             * there was one.
             */
            public void setItems(List<ExpertTeamCoverBean> data) {
                if (data != null) {
                    items = data;
                } else {
                    items.clear();
                }
                notifyDataSetChanged();
            }

            /**
             * Inflates one page, sizes its frame as a square with side pageWidth (the full screen
             * width), and adds it to the container itself. If pageWidth is still 0, it is refilled
             * from the container's resources first. A position past the data gives a page with no
             * title or image.
             */
            @Override
            public Object instantiateRealItem(ViewGroup container, int position) {
                if (pageWidth == 0) {
                    pageWidth = container.getResources().getDisplayMetrics().widthPixels;
                }
                View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_expert_team_self_cover, container, false);
                FrameLayout layout = (FrameLayout) itemView.findViewById(R.id.layout);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = pageWidth;
                params.width = pageWidth;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imgView);
                TextView titleTv = (TextView) itemView.findViewById(R.id.tvTitle);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                if (position < items.size()) {
                    ExpertTeamCoverBean info = items.get(position);
                    titleTv.setText(info.getTitle());
                    ImageLoader.loadImage(imageView, R.mipmap.content_zwt3, info.getImgs());
                }
                container.addView(itemView);
                return itemView;
            }

            /**
             * Returns 0 when items is null, otherwise the number of covers.
             */
            @Override
            public int getRealDataCount() {
                return items != null ? items.size() : 0;
            }
        }
    }

    /**
     * Header row for a list section; its "more" label opens the full list screen for that section.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.moreTv)
        TextView moreTv;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.lineView)
        View lineView;

        CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Chooses the screen by comparing the displayed title with the same literals
            // setCoverDetails uses, and the book header matches no branch. The expert's user id
            // goes under key_a. Nothing happens when the bean has no user.
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String categoryName = tvCategoryName.getText().toString();
                    ExpertBeen user = coverDetails.getUser();
                    if (user != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", user.getExpert_user_id());
                        if ("精品课程".equals(categoryName)) {
                            activity.openActivityWithIntent(ExpertLessonListActivity.class, intent);
                        } else if ("相关报道".equals(categoryName)) {
                            activity.openActivityWithIntent(ExpertNewsListActivity.class, intent);
                        } else if ("导师专栏".equals(categoryName)) {
                            activity.openActivityWithIntent(ExpertArticlesListActivity.class, intent);
                        } else if ("互动留言".equals(categoryName)) {
                            activity.openActivityWithIntent(ExpertLeaveMessageListActivity.class, intent);
                        }
                    }
                }
            });
        }

        /**
         * Visibility is set back to VISIBLE first, because the holder is reused across headers.
         * The comment header shows the total only when it is above 3, so 5 comments shows the
         * count 5 while 3 or fewer hides the label; INVISIBLE keeps its space. Other headers show
         * a fixed label, except the book header, which hides it.
         */
        public void bindCategory(String categoryName) {
            tvCategoryName.setText(categoryName);
            moreTv.setVisibility(View.VISIBLE);
            if ("互动留言".equals(categoryName)) {
                int cnt = coverDetails.getCommentCount();
                if (cnt > 3) {
                    moreTv.setText("共" + cnt + "条留言");
                } else {
                    moreTv.setVisibility(View.INVISIBLE);
                }
            } else {
                moreTv.setText("更多");
                if ("出版书籍".equals(categoryName)) {
                    moreTv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Same carousel layout and sizing as TeamCoverHolder, but fed with ExpertNewsBean items.
     * Because the class is static, it reads no adapter state.
     */
    static class PublicActivitiesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.categoryLayout)
        RelativeLayout categoryLayout;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.pagerLayout)
        RelativeLayout pagerLayout;

        ActivityPagerAdapter adapter = null;
        int pageWidth = 0;

        PublicActivitiesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            pageWidth = view.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            int w = 540 * pageWidth / 750;
            params.width = params.height = w;
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(true, new GalleryTransformer());
            adapter = new ActivityPagerAdapter(view.getContext(), viewPager);
            viewPager.setAdapter(adapter);
        }

        public void bindActivities(PublicActivities activities) {
            tvCategoryName.setText(activities.getHeadTitle());
            List<ExpertNewsBean> list = activities.getList();
            adapter.setItems(list);
            viewPager.setCurrentItem(0);
        }

        class ActivityPagerAdapter extends CarouselPagerAdapter<ViewPager> {
            List<ExpertNewsBean> items = new ArrayList<>();

            public ActivityPagerAdapter(Context context, ViewPager pager) {
                super(pager);
                if (items == null) {
                    items = new ArrayList<>();
                }
            }

            /**
             * Keeps a reference to the caller's list; a null argument clears the list set earlier,
             * in place.
             */
            public void setItems(List<ExpertNewsBean> data) {
                if (data != null) {
                    items = data;
                } else {
                    items.clear();
                }
                notifyDataSetChanged();
            }

            /**
             * Builds pages the same way as the team-cover pages, but with each news item's title
             * and cover image.
             */
            @Override
            public Object instantiateRealItem(ViewGroup container, int position) {
                if (pageWidth == 0) {
                    pageWidth = container.getResources().getDisplayMetrics().widthPixels;
                }
                View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_expert_team_self_cover, container, false);
                FrameLayout layout = (FrameLayout) itemView.findViewById(R.id.layout);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = pageWidth;
                params.width = pageWidth;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imgView);
                TextView titleTv = (TextView) itemView.findViewById(R.id.tvTitle);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                if (position < items.size()) {
                    ExpertNewsBean info = items.get(position);
                    titleTv.setText(info.getNewTitle());
                    ImageLoader.loadImage(imageView, R.mipmap.content_zwt3, info.getCoverImgs());
                }
                container.addView(itemView);
                return itemView;
            }

            @Override
            public int getRealDataCount() {
                return items != null ? items.size() : 0;
            }
        }
    }

    /**
     * Serves both the comment input row (id -1) and ordinary comment rows; bindComment switches
     * which part of the layout is visible.
     */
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

        LeaveMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The typed text is stored in the bound bean before reporting, so the listener
                    // can read it back from that row's element, for example with getItem(n).
                    // NO_POSITION and positions past the end are ignored.
                    if (actionListener != null) {
                        int n = getAdapterPosition();
                        if (n != RecyclerView.NO_POSITION && n < items.size()) {
                            Object obj = items.get(n);
                            if (obj instanceof ExpertCommentBean) {
                                ((ExpertCommentBean) obj).setContent(editText.getText().toString());
                                actionListener.onItemAction(tvSend, n);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Rows with id -1 show the input with an empty box and the current user's avatar. Because
         * the box is cleared on every bind, typed text is lost when the row is rebound. Other rows
         * show the avatar, name, time as yyyy-MM-dd HH:mm, and the content.
         */
        public void bindComment(ExpertCommentBean comment, int position) {
            if (comment != null) {
                if (comment.getId() == -1) {
                    sendLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    plineView.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                    editText.setText("");
                    ImageLoader.loadImageWithDefault(imageView, R.mipmap.default_yk_icon, headIcon);
                } else {
                    sendLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                    // Only the final element of items hides its separator, because the comments
                    // are always appended last.
                    if (position == items.size() - 1) {
                        plineView.setVisibility(View.GONE);
                    } else {
                        plineView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.loadImageWithDefault(imageView, R.mipmap.default_yk_icon, comment.getHeadicon());
                    tvUserName.setText(comment.getNickname());
                    String str = DateUtils.formatTime(comment.getCreatetime(), "yyyy-MM-dd HH:mm");
                    tvDateTime.setText(str);
                    tvContent.setText(comment.getContent());
                }
            }
        }
    }

    /**
     * Row for one related-news item; tapping it opens the item's web page.
     */
    class RelatedNewsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        RelatedNewsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The row is sized at 334 by 306 for every 750 px of screen width; at 1080 px that
            // gives 480 by 440.
            int pageWidth = view.getResources().getDisplayMetrics().widthPixels;
            int itemWidth = 334 * pageWidth / 750;
            int itemHeight = 306 * pageWidth / 750;
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index < items.size()) {
                        Object obj = items.get(index);
                        if (obj instanceof ExpertNewsBean) {
                            ExpertNewsBean bean = (ExpertNewsBean) obj;
                            String url = bean.getH5url();
                            // Items without a web URL ignore the tap. Otherwise the URL goes under
                            // key_a and the title under key_b.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent();
                                intent.putExtra("key_a", url);
                                intent.putExtra("key_b", bean.getNewTitle());
                                activity.openActivityWithIntent(WebActivity.class, intent);
                            }
                        }
                    }
                }
            });
        }

        public void bindNews(ExpertNewsBean bean) {
            if (bean != null) {
                ImageLoader.loadImage(imageView, R.mipmap.content_zwt1, bean.getCoverImgs());
                tvTypeTag.setText(bean.getTagName());
                tvTitle.setText(bean.getNewTitle());
            }
        }
    }

    /**
     * Row for one article, video or audio item from the teacher column list.
     */
    class ArticlesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        ArticlesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The image is sized at 334 by 260 for every 750 px of screen width, for example 480
            // by 374 at 1080 px.
            int pageWidth = view.getResources().getDisplayMetrics().widthPixels;
            int itemWidth = 334 * pageWidth / 750;
            int itemHeight = 260 * pageWidth / 750;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index < items.size()) {
                        Object obj = items.get(index);
                        if (obj instanceof ExpertArticleBeen) {
                            ExpertArticleBeen bean = (ExpertArticleBeen) obj;
                            Intent intent = new Intent();
                            intent.putExtra("key_a", bean.getId());
                            intent.putExtra("key_b", bean.getCollect_status());
                            intent.putExtra("key_c", bean.getTitle());
                            intent.putExtra("key_d", bean.getCover_pic());

                            // Type 0 opens the article screen, 1 opens the lesson screen, and 2
                            // opens the article screen with the type added under key_e. Any other
                            // type ignores the tap. Id, collect status, title and cover go under
                            // key_a to key_d.
                            if (bean.getType() == 0) {
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            } else if (bean.getType() == 1) {
                                activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                            } else if (bean.getType() == 2) {
                                intent.putExtra("key_e", bean.getType());
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            }
                        }
                    }
                }
            });
        }

        public void bindArticle(ExpertArticleBeen bean) {
            if (bean != null) {
                ImageLoader.loadImage(imageView, bean.getCover_pic(), 200);

                int t = bean.getType(); // 0 文章，1 视频，2 音频
                // Any value other than 1 or 2, not only 0, gets the same label as 0.
                if (t == 1) {
                    tvTypeTag.setText("视频");
                } else if (t == 2) {
                    tvTypeTag.setText("音频");
                } else {
                    tvTypeTag.setText("文章");
                }
                tvTitle.setText(bean.getTitle());
            }
        }
    }

    /**
     * Row for one lesson, showing its cover, type tag, title, star score, price and view count.
     */
    class ExpertLessonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_box)
        RelativeLayout imgBox;
        @BindView(R.id.img_iv)
        ImageView imgIv;
        @BindView(R.id.tvTypeTag)
        TextView tvTypeTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvBrowse)
        TextView tvBrowse;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ExpertLessonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Uses the same type-to-screen rules and extras as article rows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index < items.size()) {
                        Object obj = items.get(index);
                        if (obj instanceof ExpertPartakesBean) {
                            ExpertPartakesBean bean = (ExpertPartakesBean) obj;
                            Intent intent = new Intent();
                            intent.putExtra("key_a", bean.getId());
                            intent.putExtra("key_b", bean.getCollect_status());
                            intent.putExtra("key_c", bean.getTitle());
                            intent.putExtra("key_d", bean.getCover_pic());
                            if (bean.getType() == 0) {
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            } else if (bean.getType() == 1) {
                                activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                            } else if (bean.getType() == 2) {
                                intent.putExtra("key_e", bean.getType());
                                activity.openActivityWithIntent(ArticleInfoActivity.class, intent);
                            }
                        }
                    }
                }
            });


            // Makes the rating bar's children neither focusable nor clickable, so the stars only
            // display a score and take no taps or focus.
            int childcount = ratingBar.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View v = ratingBar.getChildAt(i);
                v.setFocusable(false);
                v.setClickable(false);
            }
        }

        public void bindLesson(ExpertPartakesBean bean) {
            if (bean != null) {
                ImageLoader.loadImage(imgIv, bean.getCover_pic(), 200);

                // 0的文章和1的视频和2音频
                int t = bean.getType();
                if (t == 1) {
                    tvTypeTag.setText("视频");
                } else if (t == 2) {
                    tvTypeTag.setText("音频");
                } else {
                    tvTypeTag.setText("文章");
                }
                tvTitle.setText(bean.getTitle());
                ratingBar.setStar(bean.getScore());

                double price = bean.getPrice();
                // Only a price of exactly 0 shows the free label. Otherwise the price gets two
                // decimals between the currency marks, so 12.5 becomes ￥12.50元.
                String pri = price == 0 ? "免费" : "￥" + String.format("%.2f", price) + "元";
                tvPrice.setText(pri);
                tvBrowse.setText(bean.getView_count() + "浏览");
            }
        }
    }

    /**
     * Book row showing only a cover image, with no click handling.
     */
    static class PublishBookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.lineView)
        View lineView;

        PublishBookHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int h = view.getResources().getDisplayMetrics().widthPixels;
            // The image height is 372/750 of the screen width, for example 535 px at 1080 px.
            imageView.getLayoutParams().height = h * 372 / 750;
        }

        public void bindBook(ExpertBookBean bean) {
            if (bean != null) {
                ImageLoader.loadImage(imageView, R.mipmap.content_zwt1, bean.getBookImgs());
            }
        }
    }
}
