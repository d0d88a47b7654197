package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked image files. While it holds fewer than maxSize files, it ends with one add tile
 * that has no file behind it. Callers change getDatas() directly and then call
 * notifyDataSetChanged.
 */
public class AddImgRecyclerView extends RecyclerView {
    private RecycleViewItemListener listener = null;
    private AddImgAdapter mAddImgAdapter = null;
    private int defaultIcon = R.mipmap.content_pyqzs_jia;
    private List<File> datas = new ArrayList<>();
    private int maxSize = 3;
    private int spanCount = 4;

    public AddImgRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public AddImgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddImgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new android.support.v7.widget.GridLayoutManager(context, spanCount));
        mAddImgAdapter = new AddImgAdapter();
        setAdapter(mAddImgAdapter);
    }

    public void setListener(RecycleViewItemListener listener) {
        this.listener = listener;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    /**
     * The held list itself, not a copy.
     */
    public List<File> getDatas() {
        return datas;
    }

    /**
     * Null for the add tile and for positions past the list.
     */
    public File getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void notifyDataSetChanged() {
        mAddImgAdapter.notifyDataSetChanged();
    }

    class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ImgHolder> {

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_img, parent, false);
            return new ImgHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImgHolder holder, final int position) {
            File file = getItem(position);

            // The add tile (null file) and failed loads both show defaultIcon.
            Glide.with(getContext())
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(holder.image);

            // The image and its delete icon report through the same onItemClick; the view id
            // tells them apart.
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            };
            holder.image.setOnClickListener(clickListener);
            holder.imageDel.setOnClickListener(clickListener);

            // The add tile has nothing to delete.
            holder.imageDel.setVisibility(file == null ? INVISIBLE : VISIBLE);
        }

        @Override
        public int getItemCount() {
            // One extra slot for the add tile while below maxSize, otherwise capped at maxSize.
            return datas.size() < maxSize ? datas.size() + 1 : maxSize;
        }

        class ImgHolder extends RecyclerView.ViewHolder {

            ImageView image;
            ImageView imageDel;

            ImgHolder(View itemView) {
                super(itemView);
                // Square side for four columns with three 4dp gaps.
                int width = (ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(), 4f) * 3) / 4;
                image = (ImageView) itemView.findViewById(R.id.image);
                imageDel = (ImageView) itemView.findViewById(R.id.imageDel);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                image.setLayoutParams(layoutParams);
            }
        }
    }
}
