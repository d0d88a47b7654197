/*
 * Full-screen image viewer: the static starter packs the URL list, start index and optional
 * thumbnail size into an intent, and onCreate reads them back. A ViewPager whose adapter builds
 * one ImageView per URL on demand shows the images with Glide, while the indicator text follows
 * the selected page. Tapping any image finishes the activity.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右翻看一组图片地址，从点开的那张开始；点图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    private ArrayList<String> imageUrls;
    private int startPosition;
    private ImageSize imageSize;

    private ViewPager viewPager;
    private TextView indicatorView;

    /**
     * imageSize is the size of the tapped thumbnail; each page first shows the image at that size
     * while the full one loads. It may be null.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into a new ArrayList because the extra needs an ArrayList, whatever List type the
        // caller passes.
        intent.putStringArrayListExtra("key_a", new ArrayList<>(imgUrls));
        intent.putExtra("key_b", position);
        intent.putExtra("key_c", imageSize);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(noTitleLayout);
        setContentView(R.layout.activity_image_pager);
        imageUrls = getIntent().getStringArrayListExtra("key_a");
        // A missing list becomes empty, so the pager shows no pages and the indicator stays
        // hidden.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        startPosition = getIntent().getIntExtra("key_b", 0);
        // Null when the caller passed no size; the adapter then loads only the full image.
        imageSize = (ImageSize) getIntent().getSerializableExtra("key_c");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.image_pager);
        indicatorView = (TextView) findView(R.id.image_indicator_tv);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @Override
    protected void initData() {
        // ViewPager clamps an out-of-range start into the list, e.g. position 7 with 5 images
        // opens the fifth, so the indicator reads the pager's actual item rather than
        // startPosition.
        viewPager.setCurrentItem(startPosition, false);
        // Set directly because no page-selected event fires when the start item is already the
        // current one, as position 0 is.
        showIndicator(viewPager.getCurrentItem());
    }

    /**
     * "2/5" for the second of five images; hidden for a single image.
     */
    private void showIndicator(int position) {
        if (imageUrls.size() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setText((position + 1) + "/" + imageUrls.size());
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches its
            // key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page is added to the container before it is returned, as PagerAdapter expects
            // instantiateItem to add its own view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            String url = imageUrls.get(position);
            DrawableRequestBuilder<String> request = Glide.with(ImagePagerActivity.this).load(url);
            // The thumbnail request is added only when both dimensions are positive; otherwise
            // only the full image loads.
            if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
                request = request.thumbnail(Glide.with(ImagePagerActivity.this).load(url)
                        .override(imageSize.getWidth(), imageSize.getHeight()));
            }
            request.into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

    /**
     * 缩略图的尺寸（像素）
     */
    public static class ImageSize implements Serializable {

        /**
         * Serializable so the size can travel as the "key_c" extra; both values are fixed at
         * construction.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
