/*
 * Shows the invitation templates in the base adapter's items list, each as a name and a thumbnail.
 * Taps on a row are reported to the listener given at construction, together with that row's
 * position.
 */
package com.ixtatec.insureexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.InvitationTemplateBean;

import java.util.List;

//邀请函界面

public class InvitationTemplateAdapter extends BaseRecycleViewAdapter<InvitationTemplateBean, RecyclerView.ViewHolder>
{

    private Context context;

    //自定义点击接口
    private RecycleViewItemListener listener17 = null;

    /**
     * listener may be null; taps are then ignored.
     */
    public InvitationTemplateAdapter(Context context, RecycleViewItemListener listener) {
        this.context = context;
        listener17 = listener;
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())     //R.layout.item_yqh_template表示自定义的子item布局
                .inflate(R.layout.item_yqh_template, parent, false);

        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TemplateViewHolder templateHolder = (TemplateViewHolder) holder;


        InvitationTemplateBean tb = getItem(position);
        tb.getId();//模板id
        String vName = tb.getName();//模板名称
        // A null name is shown as empty text.
        vName = vName == null ? "" : vName;
        templateHolder.nameView.setText(vName);
        String vPicUrl = tb.getUrl();
        // Appends an image-processing query that asks the server for a copy resized to 200 pixels
        // wide. This assumes the URL carries no query of its own; a null URL becomes the text
        // "null" followed by the query.
        String path = vPicUrl + "?x-oss-process=image/resize,w_200,limit_0";
        // Glide's SOURCE strategy caches the downloaded original, and content_zwt4 is shown while
        // loading and after a failure.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.mipmap.content_zwt4)
                .placeholder(R.mipmap.content_zwt4)
                .into(templateHolder.imgView);
        //点击
        templateHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the one captured when this row was bound, so a row must be rebound
                // after items move.
                if (listener17 != null)
                    listener17.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        ImageView imgView;   //模板图片

        TextView nameView;    //模板名称


        public TemplateViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            imgView = (ImageView) itemView.findViewById(R.id.imgView);
            nameView = (TextView) itemView.findViewById(R.id.nameView);

        }
    }


    /**
     * There is no bounds check here, so position must be valid for items.
     */
    public InvitationTemplateBean getItem(int position) {
        return items.get(position);
    }

}
