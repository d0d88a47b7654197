/*
 * Shows a home screen in a RecyclerView: a header at position 0 (rotating ad banner, shortcut
 * controls, a statistics line and up to three daily audio entries), then one row per CaseBean.
 * bindHome stores the DZJHome, its banner ads and its cases; binding the header reads from that
 * stored home. While binding the header, the adapter copies header views and media URLs into
 * public fields so outside code can reach them. One View.OnClickListener serves all header
 * controls, listener2 receives case-row clicks, and banner taps open the ad's link.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.DZJHome;
import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.model.been.EverydayListen;
import com.ixtatec.insureexpert.model.been.IndustryStatistics;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.TextLinkUtils;

import java.util.ArrayList;
import java.util.List;

public class BigExpertAdapter extends BaseRecycleViewAdapter<CaseBean, RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private DZJHome home = null;
    /**
     * These three icon fields and statisticsView point at views of the most recently bound header.
     * They stay null until the header is bound with a non-null home.
     */
    public TextView statisticsView;
    public ImageView firstPlayIcon;
    public ImageView secondPlayIcon;
    public ImageView thirdPlayIcon;
    /**
     * Banner entries taken from the home; replaced by an empty list when the header is bound with
     * none.
     */
    List<Advertisement> advertisements = null;
    private int screenWidth;
    private View.OnClickListener clickListener = null;
    private RecycleViewItemListener listener2 = null;
    /**
     * Media URLs of the first three daily audio entries, filled while binding the header.
     */
    public String firstMediaUrl = null;
    public String secondMediaUrl= null;
    public String thirdMediaUrl = null;

    public BigExpertAdapter(BaseActivity activity, View.OnClickListener listener, RecycleViewItemListener listener2) {
        this.activity = activity;
        this.clickListener = listener;
        this.listener2 = listener2;
        // Screen width in pixels, used to scale the banner height in HeadViewHolder.
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A null home is ignored, so the previous data stays in place. The ads are stored before
     * setItems, because setItems triggers the redraw that binds the header.
     */
    public void bindHome(DZJHome home) {
        if (home != null) {
            this.home = home;
            this.advertisements = home.getHomeRotations();
            setItems(home.getCaseInfos());
        }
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
     * Only position 0 is the header. Because getItemCount adds one, the header exists even when
     * there are no cases.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }


    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_big_expert_head, parent, false);
            viewHolder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case, parent, false);
            viewHolder = new CaseViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if (home != null) {
                statisticsView = headViewHolder.marqueeView;
                firstPlayIcon = headViewHolder.ttxxPlayView;
                secondPlayIcon = headViewHolder.ttxxPlayView1;
                thirdPlayIcon = headViewHolder.ttxxPlayView2;
                // Each statistic adds its label, its value enlarged in a coloured font tag, a unit
                // character and six non-breaking spaces; the whole string is then parsed as HTML
                // once. With an empty list the view keeps its previous text.
                StringBuffer sb = new StringBuffer();
                List<IndustryStatistics> industryStatistics = home.getStatisticsInfo();
                if ((industryStatistics != null) && (industryStatistics.size() > 0)) {
                    for (int i = 0; i < industryStatistics.size(); i++) {
                        IndustryStatistics statistic = industryStatistics.get(i);
                        sb.append(statistic.getStatistics() + "<font color='#ff8d30'><big><big>" + statistic.getStatistics_value() + "</big></big></font>位&#160;&#160;&#160;&#160;&#160;&#160;");
                    }
                    headViewHolder.marqueeView.setText(Html.fromHtml(sb.toString()));
                }
                List<EverydayListen> everyDayTtxx = home.getEveryDayLearns();
                if ((everyDayTtxx != null) && (everyDayTtxx.size() > 0)) {
                    headViewHolder.ttxxbtLayout.setVisibility(View.VISIBLE);
                    // Each pass resets the visibility of the second and third rows, so the final
                    // state follows the count: one entry hides both, two shows the second only,
                    // and three or more shows both and stops after the third.
                    for (int i = 0; i < everyDayTtxx.size(); i++) {
                        EverydayListen listen = everyDayTtxx.get(i);
                        if (i == 0) {
                            firstMediaUrl = listen.getMedia_url();
                            headViewHolder.ttxxTextView.setText(listen.getTitle());
                            headViewHolder.ttxxPlayLayout1.setVisibility(View.GONE);
                            headViewHolder.ttxxPlayLayout2.setVisibility(View.GONE);
                        } else if (i == 1) {
                            secondMediaUrl = listen.getMedia_url();
                            headViewHolder.ttxxTextView1.setText(listen.getTitle());
                            headViewHolder.ttxxPlayLayout1.setVisibility(View.VISIBLE);
                            headViewHolder.ttxxPlayLayout2.setVisibility(View.GONE);
                        } else if (i == 2) {
                            thirdMediaUrl = listen.getMedia_url();
                            headViewHolder.ttxxTextView2.setText(listen.getTitle());
                            headViewHolder.ttxxPlayLayout1.setVisibility(View.VISIBLE);
                            headViewHolder.ttxxPlayLayout2.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    // With no entries the whole block is hidden and firstMediaUrl is cleared;
                    // secondMediaUrl and thirdMediaUrl keep their earlier values.
                    headViewHolder.ttxxbtLayout.setVisibility(View.GONE);
                    firstMediaUrl = null;
                }
            }

            if (advertisements != null) {
                headViewHolder.bindAdvertisements(advertisements);
            } else {
                // Substituting an empty list gives the banner a non-null list and lets
                // getAdvertisement run its size check later.
                advertisements = new ArrayList<>();
                headViewHolder.bindAdvertisements(advertisements);
            }
        } else {
            CaseViewHolder caseViewHolder = (CaseViewHolder) holder;
            CaseBean bean = getCase(position);
            bean.getId();
            String tag = bean.getTag_name();
            String title = bean.getTitle();
            // The title is parsed as HTML; a non-empty tag is placed before it in grey, inside
            // corner brackets.
            if (TextUtils.isEmpty(tag))
                caseViewHolder.titleTv.setText(Html.fromHtml(title));
            else caseViewHolder.titleTv.setText(Html.fromHtml("<font color='#999999'>【" + tag + "】</font>" + title));

            String imgUrl = bean.getCover_pic();
            ImageLoader.loadImage(caseViewHolder.coverImg, imgUrl, 200);

            caseViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener2 != null) {
                        // Passes the adapter position, which includes the header, so position 1 is
                        // the first case; getCase converts it back.
                        listener2.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row.
        return items.size() + 1;
    }

    // Position 0 is the header, so cases start at adapter position 1
    public CaseBean getCase(int position) {
        CaseBean bean = null;
        position -= 1;
        if ((position >= 0) && (items.size() > position))
            bean = items.get(position);
        return bean;
    }

    /**
     * Takes the banner's page index, with no offset, and returns null when it is past the end of
     * the list.
     */
    public Advertisement getAdvertisement(int position) {
        return advertisements.size() > position ? advertisements.get(position) : null;
    }

    /**
     * Row for one case: the clickable layout, the cover image and the title.
     */
    public class CaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImg;
        TextView titleTv;

        public CaseViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            coverImg = itemView.findViewById(R.id.imgView);
            titleTv = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Header holder that also handles banner taps through the library's OnItemClickListener.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener {
        ConvenientBanner banner;
        FrameLayout bszjLayout, wypfLayout, wyfdLayout, dyjhLayout;
        TextView bszjView, wypfView, wyfdView, dyjhView;
        LinearLayout ttxxbtLayout;
        ImageView ttxxPlayView;
        TextView ttxxTextView;
        RelativeLayout ttxxPlayLayout1;
        ImageView ttxxPlayView1;
        TextView ttxxTextView1;
        RelativeLayout ttxxPlayLayout2;
        ImageView ttxxPlayView2;
        TextView ttxxTextView2;
        FrameLayout pyqzsLayout, mfwmpLayout, mfyqhLayout;
        TextView pyqzsView, mfwmpView, mfyqhView;
        LinearLayout morezjLayout;
        TextView marqueeView;
        TextView gdjcnrView;
        ImageView shareCaseImg;
        TextView allAlView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            bszjLayout = (FrameLayout) itemView.findViewById(R.id.bszjLayout);
            bszjView = (TextView) itemView.findViewById(R.id.bszjView);
            wypfLayout = (FrameLayout) itemView.findViewById(R.id.wypfLayout);
            wypfView = (TextView) itemView.findViewById(R.id.wypfView);
            wyfdLayout = (FrameLayout) itemView.findViewById(R.id.wyfdLayout);
            wyfdView = (TextView) itemView.findViewById(R.id.wyfdView);
            dyjhLayout = (FrameLayout) itemView.findViewById(R.id.dyjhLayout);
            dyjhView = (TextView) itemView.findViewById(R.id.dyjhView);
            ttxxbtLayout = (LinearLayout) itemView.findViewById(R.id.ttxxbtLayout);
            ttxxPlayView = (ImageView) itemView.findViewById(R.id.ttxxPlayView);
            ttxxTextView = (TextView) itemView.findViewById(R.id.ttxxTextView);
            ttxxPlayLayout1 = (RelativeLayout) itemView.findViewById(R.id.ttxxPlayLayout1);
            ttxxPlayView1 = (ImageView) itemView.findViewById(R.id.ttxxPlayView1);
            ttxxTextView1 = (TextView) itemView.findViewById(R.id.ttxxTextView1);
            ttxxPlayLayout2 = (RelativeLayout) itemView.findViewById(R.id.ttxxPlayLayout2);
            ttxxPlayView2 = (ImageView) itemView.findViewById(R.id.ttxxPlayView2);
            ttxxTextView2 = (TextView) itemView.findViewById(R.id.ttxxTextView2);
            pyqzsLayout = (FrameLayout) itemView.findViewById(R.id.pyqzsLayout);
            pyqzsView = (TextView) itemView.findViewById(R.id.pyqzsView);
            mfwmpLayout = (FrameLayout) itemView.findViewById(R.id.mfwmpLayout);
            mfwmpView = (TextView) itemView.findViewById(R.id.mfwmpView);
            mfyqhLayout = (FrameLayout) itemView.findViewById(R.id.mfyqhLayout);
            mfyqhView = (TextView) itemView.findViewById(R.id.mfyqhView);
            morezjLayout = itemView.findViewById(R.id.morezjLayout);
            marqueeView = (TextView) itemView.findViewById(R.id.marqueeView);
            gdjcnrView = (TextView) itemView.findViewById(R.id.gdjcnrView);
            shareCaseImg = (ImageView) itemView.findViewById(R.id.shareCaseImg);
            allAlView = (TextView) itemView.findViewById(R.id.all_alView);

            // All fourteen clickable header controls share the one listener given to the adapter's
            // constructor.
            bszjLayout.setOnClickListener(clickListener);
            wypfLayout.setOnClickListener(clickListener);
            wyfdLayout.setOnClickListener(clickListener);
            dyjhLayout.setOnClickListener(clickListener);
            pyqzsLayout.setOnClickListener(clickListener);
            mfwmpLayout.setOnClickListener(clickListener);
            mfyqhLayout.setOnClickListener(clickListener);
            morezjLayout.setOnClickListener(clickListener);
            gdjcnrView.setOnClickListener(clickListener);
            shareCaseImg.setOnClickListener(clickListener);
            allAlView.setOnClickListener(clickListener);
            ttxxPlayView.setOnClickListener(clickListener);
            ttxxPlayView1.setOnClickListener(clickListener);
            ttxxPlayView2.setOnClickListener(clickListener);

            // The height keeps a 1125:600 ratio to the screen width; for example, 1080 px wide
            // gives 1080 * 600 / 1125 = 576 px.
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = screenWidth * 600 / 1125;
            banner.setLayoutParams(params);
            banner.setPointViewVisible(true);
            // Starts auto-scrolling every 3000 ms. bindAdvertisements stops this when there are
            // fewer than two pages.
            banner.startTurning(3000);
            banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(this);
            banner.setManualPageable(true);
            // Fades pages by distance from centre: position 0.25 gives alpha 0.75, -0.5 gives 0.5,
            // and anything outside [-1, 1] gives 0.
            banner.setPageTransformer(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float a = 0;
                    if (0 <= position && position <= 1) {
                        a = 1 - position;
                    } else if (-1 <= position && position < 0) {
                        a = position + 1;
                    }
                    page.setAlpha(a);
                }
            });

        }

        /**
         * Sets the pages, then fixes looping to match the count. With fewer than two ads, looping
         * and turning stop and both indicator dots become transparent. With two or more, the
         * settings are restored only if looping had been turned off, so a banner that is already
         * looping is left alone.
         */
        public void bindAdvertisements(List<Advertisement> advertisements) {
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvertisementHolder();
                }
            }, advertisements);
            if (advertisements.size() < 2) {
                banner.setCanLoop(false);
                banner.stopTurning();
                banner.setPageIndicator(new int[]{R.drawable.dot_transparent, R.drawable.dot_transparent});
            } else {
                if (!banner.isCanLoop()) {
                    banner.setCanLoop(true);
                    if (!banner.isTurning()) {
                        banner.startTurning(3000);
                    }
                    banner.setPageIndicator(new int[]{R.drawable.dot_main, R.drawable.dot_main_});
                }
            }
        }

        @Override
        public void onItemClick(int position) {
            Advertisement advertisement = getAdvertisement(position);
            if (advertisement != null) {
                String key = advertisement.getTitle_name();
                String url = advertisement.getSkip_url();

                if (url != null && url.startsWith("defdzj://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtra("key_a", key);
                    activity.startActivity(intent);
                }
            }
        }

        /**
         * Builds one banner page. The library calls createView, which stores the ImageView, before
         * UpdateUI draws into it.
         */
        class AdvertisementHolder implements Holder<Advertisement> {
            private ImageView imageView;

            @Override
            public void UpdateUI(Context context, int position, Advertisement data) {
                showAdvertisement(context, position, data);
            }

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                // FIT_XY stretches the ad to fill the page, whose height follows the 1125:600
                // ratio set above.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            public void showAdvertisement(Context context, int position, Advertisement advertisement) {
                // The URL goes through TextLinkUtils.normalizeUrl before loading, and the
                // placeholder is used while it loads.
                String url = advertisement.getPic_url();
                url = TextLinkUtils.normalizeUrl(url);

                ImageLoader.loadImageWithPlaceholder(imageView, R.mipmap.content_zwt5, url);
            }
        }
    }
}
