/*
 * Shows a grid of image covers for editing, with an extra slot for adding one while the list is
 * below a maximum. The view owns a list of ExpertSelfCoverBean and an inner adapter that reads
 * that list and the maximum directly, so changes made here must call notifyDataSetChanged for the
 * grid to refresh. Images load through Glide with a default icon as placeholder, error image and
 * add-slot picture. Taps on an image or its delete button go to one ItemListener.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.ExpertSelfCoverBean;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EditImgRecyclerView extends RecyclerView {
    private ItemListener listener = null;
    private android.support.v7.widget.GridLayoutManager manager;
    private AddImgAdapter mAddImgAdapter = null;
    /**
     * Read from android:columnWidth; it stays -1 when the attribute is absent, which leaves the
     * span count fixed.
     */
    private int columnWidth = -1;
    private int defaultIcon = R.mipmap.content_pyqzs_jia;
    List<ExpertSelfCoverBean> datas = new ArrayList<>();
    /**
     * Upper bound on the cell count; the add slot appears only while fewer than this many items
     * exist.
     */
    private int maxSize = 3;
    private int spanCount = 3;

    public EditImgRecyclerView(final Context context) {
        super(context);
        init(context, null);
    }
    public EditImgRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public EditImgRecyclerView(final Context context, final AttributeSet attrs, final int def) {
        super(context, attrs, def);
        init(context, attrs);
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    private void init(Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
                    android.R.attr.columnWidth
            });
            columnWidth = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
        manager = new android.support.v7.widget.GridLayoutManager(getContext(),spanCount);
        setLayoutManager(manager);
        mAddImgAdapter = new AddImgAdapter();
        setAdapter(mAddImgAdapter);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (columnWidth > 0) {
            //利用列宽，计算我们需要几列N
            final int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // Applied to the manager at once, but onMeasure replaces it on the next measure whenever
        // columnWidth is positive.
        manager.setSpanCount(this.spanCount);
    }

    public List<ExpertSelfCoverBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list by reference and the icon used for empty and failed cells without
     * refreshing, so call notifyDataSetChanged afterward.
     */
    public void setDatas(List<ExpertSelfCoverBean> datas,int defaultIcon) {
        this.datas = datas;
        this.defaultIcon = defaultIcon;
    }

    public void addData(ExpertSelfCoverBean data){
        if (datas == null)
            datas = new ArrayList<>();
        datas.add(data);
        notifyDataSetChanged();
    }

    public void removeData(int index){
        // Out-of-range indexes are ignored without a refresh.
        if (index >=0 && index < datas.size()) {
            datas.remove(index);
            notifyDataSetChanged();
        }
    }

    public ExpertSelfCoverBean getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    public void notifyDataSetChanged(){
        mAddImgAdapter.notifyDataSetChanged();
    }

    class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ImgHolder> {

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_img, parent, false);
            ImgHolder holder = new ImgHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ImgHolder holder, final int position) {
            // Null for the trailing add slot, whose position equals the list size.
            final ExpertSelfCoverBean selfCover = getItem(position);
            String url = null;
            if (selfCover != null) {
                url = selfCover.getImgs();
            }


            // Placeholder and error image are both the default icon, so a null url, as on the add
            // slot, still shows it.
            Glide.with(App.appContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // Receives the position and bean captured at bind time; the bean is null
                        // for the add slot.
                        listener.onItemClick(view,EditImgRecyclerView.this,position,selfCover);
                    }
                }
            });

            holder.imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Same callback and arguments as an image tap; the listener tells the two
                        // apart only by the view passed in.
                        listener.onItemClick(v,EditImgRecyclerView.this,position,selfCover);
                    }
                }
            });

            // The delete button is hidden on the add slot and on any item whose image url is null.
            if (url == null){
                holder.imageDel.setVisibility(INVISIBLE);
            }else {
                holder.imageDel.setVisibility(VISIBLE);
            }
        }

        public ExpertSelfCoverBean getItem(int position) {
            return position < datas.size() ? datas.get(position) : null;
        }

        @Override
        public int getItemCount() {
            // Adds one slot for adding while below maxSize and otherwise caps at maxSize; with
            // maxSize 3, list sizes 0, 2, 3 and 5 give 1, 3, 3 and 3 cells.
            return datas.size() < maxSize ? datas.size() + 1 : (datas.size() > maxSize ? maxSize : datas.size());
        }

        public class ImgHolder extends RecyclerView.ViewHolder {

            FrameLayout itemLayout;
            ImageView image;
            ImageView imageDel;

            public ImgHolder(View itemView) {
                super(itemView);
                // Cell side is a quarter of the screen width after three 4 dp gaps, independent of
                // spanCount; if the screen is 1080 px and dp2px returns 12, the side is (1080 -
                // 36) / 4 = 261 px.
                int width = (ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(), 4f) * 3)/4;
                itemLayout = (FrameLayout) itemView.findViewById(R.id.itemLayout);
                image = (ImageView) itemView.findViewById(R.id.image);
                imageDel = (ImageView) itemView.findViewById(R.id.imageDel);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                image.setLayoutParams(layoutParams);
            }
        }
    }

    public interface ItemListener{
        /**
         * Called for taps on either the image or its delete button.
         */
        void onItemClick(View view,EditImgRecyclerView recyclerView,int position,ExpertSelfCoverBean coverBean);
    }
}
