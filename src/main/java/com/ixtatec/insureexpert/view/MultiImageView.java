package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

/**
 * Photo grid for feed rows. One photo is shown alone, sized from its own width and height; more
 * photos fill rows of three (four photos take rows of two). A tap reports the photo's index.
 */
public class MultiImageView extends LinearLayout {

    /**
     * Width available to the grid, shared by all instances (VMultiImageView fills it too). 0 until
     * a view is measured with a bounded width.
     */
    public static int MAX_WIDTH = 0;

    private static final int MAX_PER_ROW = 3;

    private List<PhotoInfo> imagesList;
    private OnItemClickListener mOnItemClickListener;
    private int pxImagePadding = ScreenUtils.dpToPx(getContext(), 3.0F);

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Null is rejected. The list is kept by reference and the children are rebuilt.
     */
    public void setList(List<PhotoInfo> lists) throws IllegalArgumentException {
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imagesList = lists;
        // Without a width the images cannot be sized; onMeasure builds them once it is known.
        if (MAX_WIDTH > 0) {
            initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MAX_WIDTH == 0) {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                if (width > 0) {
                    MAX_WIDTH = width;
                }
            }
        }
        if (MAX_WIDTH > 0 && getChildCount() == 0 && imagesList != null && imagesList.size() > 0) {
            initView();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        setOrientation(VERTICAL);
        removeAllViews();
        int size = imagesList.size();
        if (size == 0) {
            return;
        }

        if (size == 1) {
            PhotoInfo info = imagesList.get(0);
            // A single photo keeps its aspect within two thirds of the width; unknown sizes give a
            // square.
            int maxSide = MAX_WIDTH * 2 / 3;
            int width = maxSide;
            int height = maxSide;
            if (info.width > 0 && info.height > 0) {
                if (info.width >= info.height) {
                    height = maxSide * info.height / info.width;
                } else {
                    width = maxSide * info.width / info.height;
                }
            }
            addView(createImageView(0, width, height));
            return;
        }

        int columns = size == 4 ? 2 : MAX_PER_ROW;
        int side = (MAX_WIDTH - pxImagePadding * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        int rows = (size + columns - 1) / columns;
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (row > 0) {
                rowParams.topMargin = pxImagePadding;
            }
            addView(rowLayout, rowParams);
            for (int column = 0; column < columns; column++) {
                int position = row * columns + column;
                if (position >= size) {
                    break;
                }
                ImageView imageView = createImageView(position, side, side);
                if (column > 0) {
                    ((LayoutParams) imageView.getLayoutParams()).leftMargin = pxImagePadding;
                }
                rowLayout.addView(imageView);
            }
        }
    }

    private ImageView createImageView(final int position, int width, int height) {
        PhotoInfo photoInfo = imagesList.get(position);
        ImageView imageView = new ColorFilterImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#abb1b6"));
        imageView.setLayoutParams(new LayoutParams(width, height));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext())
                .load(photoInfo.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
