/*
 * Shows one expert's profile as a RecyclerView list: an optional header row with the expert's
 * photos, details and action buttons, followed by one row per lesson in partakes. Outside
 * LessonListActivity a null placeholder sits at index 0 of partakes, so adapter positions and list
 * indexes line up and position 0 maps to the header type. setExpert supplies the header data and,
 * when the expert carries lessons, replaces the list, while addPartakes appends later pages. The
 * header's follow, like and sign-up buttons call AppApi asynchronously; a successful follow change
 * updates the shared expert, rebinds, and broadcasts the new state.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.CoachActivity;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.activity.LessonListActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.LocalBroadcastHelper;
import com.ixtatec.insureexpert.model.PartakesBeen;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * Rows come from partakes, and the header reads the adapter-level expert field, which its click
 * handlers also update in place.
 */
public class ExpertDetailAdapter extends BaseRecycleViewAdapter {

    /**
     * The row type values used by getItemViewType and onCreateViewHolder.
     */
    private final int viewTypeTop = 0;
    private final int viewTypeItem = 1;
    private BaseActivity activity;
    private ExpertBeen expert;
    private List<PartakesBeen> partakes;
    private LocalBroadcastHelper broadcaster;

    public ExpertDetailAdapter(BaseActivity activity) {
        this.activity = activity;

        // Must run before the first getItemCount call, because partakes is dereferenced without a
        // null check.
        initPartakes();

        broadcaster = new LocalBroadcastHelper();
    }

    // Outside the lesson list, position 0 is reserved for the expert header
    private void initPartakes() {
        partakes = new ArrayList<>();
        if (!(activity instanceof LessonListActivity)) {
            partakes.add(null);
        }
    }

    /**
     * A null expert changes nothing and triggers no refresh. If the expert has no lesson list,
     * only a refresh happens, so the header rebinds and any earlier rows stay.
     */
    public void setExpert(ExpertBeen expert) {
        this.expert = expert;
        if (expert != null) {
            List<PartakesBeen> partakes = expert.getPartakes();
            if (partakes == null) {
                notifyDataSetChanged();
            } else {
                setPartakes(partakes);
            }
        }
    }

    /**
     * Replaces the whole list: initPartakes rebuilds the header placeholder first, so a null or
     * empty argument leaves just that slot outside the lesson list.
     */
    public void setPartakes(List<PartakesBeen> partakes) {
        initPartakes();
        if (partakes != null) {
            this.partakes.addAll(partakes);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing rows. A null list is a no-op and does not notify.
     */
    public void addPartakes(List<PartakesBeen> partakes) {
        if (partakes != null) {
            this.partakes.addAll(partakes);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than viewTypeTop, including unknown values, gets a lesson row holder.
        switch (viewType) {
            case viewTypeTop:
                return new ExpertDetailTopViewHolder(View.inflate(App.appContext, R.layout.item_expert_detail_top, null));
            case viewTypeItem:
            default:
                return new ExpertDetailViewHolder(View.inflate(App.appContext, R.layout.item_expert_learn, null), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Lesson rows index partakes by position directly. In header mode index 0 is the null
        // placeholder, so the lesson at position 3 is partakes.get(3).
        if (getItemViewType(position) == viewTypeTop) {
            ((ExpertDetailTopViewHolder) holder).bindExpert(expert);
        } else {
            ((ExpertDetailViewHolder) holder).bind(partakes.get(position));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The lesson list screen has no header, so every position is a lesson row. Elsewhere only
        // position 0 is the header, for example position 0 gives viewTypeTop and position 1 gives
        // viewTypeItem.
        if (activity instanceof LessonListActivity) {
            return viewTypeItem;
        }
        return position == 0 ? viewTypeTop : viewTypeItem;
    }


    @Override
    public int getItemCount() {
        // Counts the header placeholder as a row when it is present.
        return partakes.size();
    }

    /**
     * One lesson row; a tap opens LessonDetailActivity with the lesson's id, title and cover
     * picture as extras.
     */
    public class ExpertDetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nameText;
        private TextView descText;
        private TextView countText;

        public ExpertDetailViewHolder(View itemView, BaseActivity activity) {
            super(itemView);

            coverImage = (ImageView) itemView.findViewById(R.id.img_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            descText = (TextView) itemView.findViewById(R.id.dec_tv);
            countText = (TextView) itemView.findViewById(R.id.num_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes partakes directly, which works because the header slot keeps
                    // positions aligned; LessonListActivity has no slot, and its list's refresh
                    // header comes first instead.
                    int position = getAdapterPosition() - (activity instanceof LessonListActivity ? 1 : 0);

                    // The bounds check drops taps whose adjusted position falls outside the list.
                    if (position >= 0 && position < partakes.size()) {
                        PartakesBeen partake = partakes.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("key_a", partake.getId());
                        intent.putExtra("key_c", partake.getTitle());
                        intent.putExtra("key_d", partake.getCover_pic());
                        // partake is only null for the header slot, which never gets this holder.
                        activity.openActivityWithIntent(LessonDetailActivity.class, intent);
                    }
                }
            });
        }

        public void bind(PartakesBeen partake) {
            // Skips the null header placeholder. getName() must be non-null here, because trim is
            // called on it.
            if (partake != null) {
                ImageLoader.display(coverImage, partake.getCover_pic(), 200);

                nameText.setText("导师：" + partake.getName().trim());
                descText.setText(partake.getTitle());
                // Concatenating with an empty string turns the view count into text.
                countText.setText(partake.getView_count() + "");
            }
        }
    }

    /**
     * Inner, non-static holder: it reads and changes the enclosing adapter's activity, expert and
     * broadcaster, and calls the adapter's notifyDataSetChanged.
     */
    public class ExpertDetailTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout topLayout;
        private ImageView posterImage;
        private TextView fansText;
        private TextView followText;
        private TextView likeText;
        private TextView bookText;
        private TextView coachText;
        private TextView nameText;
        private TextView descText;
        private TextView introText;
        private View centerLayout;
        private ViewPager viewPager;

        /**
         * Each header holder owns its own photo pager adapter, created once and refilled on every
         * bind.
         */
        public ImagePagerAdapter imageAdapter;

        public ExpertDetailTopViewHolder(View itemView) {
            super(itemView);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.top_layout);
            posterImage = (ImageView) itemView.findViewById(R.id.poster_iv);
            fansText = (TextView) itemView.findViewById(R.id.fs_dz_tv);
            followText = (TextView) itemView.findViewById(R.id.gz_tv);
            likeText = (TextView) itemView.findViewById(R.id.dz_tv);
            bookText = (TextView) itemView.findViewById(R.id.bs_tv);
            coachText = (TextView) itemView.findViewById(R.id.fd_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            descText = (TextView) itemView.findViewById(R.id.dec_tv);
            introText = (TextView) itemView.findViewById(R.id.introduction_tv);
            centerLayout = itemView.findViewById(R.id.center_layout);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp);

            itemView.findViewById(R.id.gz_tv).setOnClickListener(this);
            itemView.findViewById(R.id.dz_tv).setOnClickListener(this);
            itemView.findViewById(R.id.bs_tv).setOnClickListener(this);
            itemView.findViewById(R.id.fd_tv).setOnClickListener(this);
            itemView.findViewById(R.id.item_a).setOnClickListener(this);

            // Sizes topLayout to the status bar height. The cast requires topLayout's parent to
            // supply LinearLayout.LayoutParams, otherwise it throws ClassCastException.
            int statusH = StringUtils.statusBarHeight(activity);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.height = statusH;
            topLayout.setLayoutParams(layoutParams);

            imageAdapter = new ImagePagerAdapter();
            viewPager.setAdapter(imageAdapter);
        }

        /**
         * Does nothing for a null expert, so the views keep whatever an earlier bind set.
         */
        private void bindExpert(ExpertBeen expert) {
            if (expert != null) {
                imageAdapter.setImages(expert.getUser_pic());

                nameText.setText(expert.getName());

                // Html.fromHtml renders this markup: company and profession on the first line,
                // then two colored labels on separate lines. The specialty follows the first
                // label, and introText sits under the second.
                String tem = expert.getCompany_name() + " " + expert.getProfession_name() + "<br><font  color='#FE8D2F'>擅长：</font >"+ expert.getSpecialty_name()+"<br><font  color='#FE8D2F'>专家介绍：</font >" ;
                descText.setText(Html.fromHtml(tem));
                introText.setText(expert.getIntroduction());
                // Two lines of text: follower count, then student count.
                fansText.setText("粉丝："+expert.getFollowercount()+"\n弟子："+expert.getStudentcount());

                // No follow/like/coach actions on one's own profile
                if (expert.getExpert_user_id() == UserManager.getUserId()) {
                    centerLayout.setVisibility(View.GONE);
                } else {
                    centerLayout.setVisibility(View.VISIBLE);
                }

                // Any value other than 0 counts as followed.
                if (expert.getIsAttention() == 0) {
                    followText.setText("关注");
                } else {
                    followText.setText("已关注");
                }

                // INVISIBLE rather than GONE keeps the coach button's space in the layout when the
                // expert is not a coach.
                if (expert.getIsCoach() == 1) {
                    coachText.setVisibility(View.VISIBLE);
                } else {
                    coachText.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Ignores taps until setExpert has supplied data; it reads the adapter's current
            // expert, not a copy from the last bind.
            if (expert == null) {
                return;
            }

            switch (v.getId()) {
                // The branches for CoachActivity and LessonListActivity pass the expert's user id
                // under key_a.
                case R.id.gz_tv:
                    toggleAttention();
                    break;
                case R.id.dz_tv:
                    toggleLike();
                    break;
                case R.id.bs_tv:
                    signUp();
                    break;
                case R.id.fd_tv:
                    Intent intent = new Intent();
                    intent.putExtra("key_a", expert.getExpert_user_id());
                    activity.openActivityWithIntent(CoachActivity.class, intent);
                    break;
                case R.id.item_a:
                    intent = new Intent();
                    intent.putExtra("key_a", expert.getExpert_user_id());
                    activity.openActivityWithIntent(LessonListActivity.class, intent);
                    break;
            }
        }

        /**
         * Picks removeFriend or addFriend from the current isAttention. Local state changes only
         * after a successful response, and the server message is shown as a toast either way.
         */
        private void toggleAttention() {
            if (expert.getIsAttention() == 0) {
                AppApi.addFriend(String.valueOf(expert.getExpert_user_id()), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            expert.setIsAttention(1);

                            // The clamp to zero only matters if the stored count was already
                            // negative.
                            int count = expert.getFollowercount() + 1;
                            count = count < 0 ? 0 : count;
                            expert.setFollowercount(count);
                            // Rebinds the header so the follow label and follower count show the
                            // updated expert.
                            notifyDataSetChanged();

                            Intent intent = new Intent();
                            intent.putExtra("key_a", expert.getExpert_user_id());
                            intent.putExtra("key_b", true);
                            // Sends the expert's id and the new followed flag (true here) to any
                            // local receivers registered for action_expert_update.
                            broadcaster.send("action_expert_update", intent);
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
            } else {
                AppApi.removeFriend(String.valueOf(expert.getExpert_user_id()), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            expert.setIsAttention(0);
                            // The clamp keeps the count at 0: unfollowing with a stored count of 0
                            // gives -1, which is stored as 0.
                            int count = expert.getFollowercount() - 1;
                            count = count < 0 ? 0 : count;
                            expert.setFollowercount(count);
                            notifyDataSetChanged();

                            Intent intent = new Intent();
                            intent.putExtra("key_a", expert.getExpert_user_id());
                            intent.putExtra("key_b", false);
                            broadcaster.send("action_expert_update", intent);
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
            }
        }

        /**
         * Only shows the server's message. No local like state or count is changed.
         */
        private void toggleLike() {
            AppApi.userPraise(expert.getExpert_user_id(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    ToastUtils.show(response.getMessage());
                }
            });
        }

        /**
         * Like toggleLike, this sends the request and shows the response message, with no local
         * state change.
         */
        private void signUp() {
            AppApi.learnRelation(expert.getExpert_user_id(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    ToastUtils.show(response.getMessage());
                }
            });
        }

        /**
         * Photo pager whose page objects are the ImageViews themselves, which is why
         * isViewFromObject compares by identity.
         */
        class ImagePagerAdapter extends PagerAdapter {
            private List<View> views;

            public ImagePagerAdapter() {
                views = new ArrayList<>();
            }

            /**
             * Discards the old pages and inflates one ImageView per URL. A null array leaves the
             * pager empty.
             */
            public void setImages(String[] images) {
                views.clear();
                if (images != null) {
                    for (int i = 0; i < images.length; i++) {
                        ImageView image = (ImageView) View.inflate(App.appContext, R.layout.item_expert_detail_img, null);
                        ImageLoader.display(image, images[i]);
                        views.add(image);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // After setImages the old view objects are no longer in views, so they get
                // POSITION_NONE and the ViewPager removes and re-creates its pages on
                // notifyDataSetChanged.
                int index = views.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        }

    }
}
