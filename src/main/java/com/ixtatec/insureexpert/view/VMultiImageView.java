/*
 * Shows a list of photos as a vertical column of image views, one per PhotoInfo, each loaded by
 * Glide from its URL and sized from the photo's width and height. setList stores the list and
 * rebuilds all children through initView and createImageView. onMeasure shares state with
 * MultiImageView through its static MAX_WIDTH: while that is 0, the first measure that yields a
 * positive width stores it and rebuilds the children from the current list.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.tools.ScreenUtils;

import java.util.List;

public class VMultiImageView extends LinearLayout
{
    private List<PhotoInfo> imagesList;

    /**
     * Initialised after the LinearLayout constructor has run, so getContext() is already set; 3 dp
     * is converted to pixels and used as each child's margin on all four sides.
     */
    private int pxImagePadding = ScreenUtils.dpToPx( getContext(), 3.0F );

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // MAX_WIDTH is static, so once any instance stores a width, later measures of this and
        // every other instance skip this block.
        if( MultiImageView.MAX_WIDTH == 0 )
        {
            int width = measureWidth( widthMeasureSpec );
            if( width > 0 )
            {
                MultiImageView.MAX_WIDTH = width;
                if( imagesList != null && imagesList.size() > 0 )
                {
                    setList( imagesList );
                }
            }
        }
        // Runs in every case, so the layout's own measurement still happens after any rebuild.
        super.onMeasure( widthMeasureSpec , heightMeasureSpec );
    }

    /**
     * Starting from 0, an EXACTLY spec returns its size (e.g. 1080), AT_MOST takes the minimum of
     * 0 and the size, and UNSPECIFIED leaves 0, so only EXACTLY gives a positive width.
     */
    private int measureWidth( int widthMeasureSpec )
    {
        int result = 0;
        int specMode = MeasureSpec.getMode( widthMeasureSpec );
        int specSize = MeasureSpec.getSize( widthMeasureSpec );
        if( specMode == MeasureSpec.EXACTLY )
        {
            result = specSize;
        }
        else
        {
            if( specMode == MeasureSpec.AT_MOST )
            {
                result = Math.min( result , specSize );
            }
        }
        return result;
    }


    public VMultiImageView( Context context )
    {
        super( context );
    }

    public VMultiImageView( Context context , AttributeSet attrs )
    {
        super( context , attrs );
    }

    /**
     * A null list throws; an empty list clears all children and adds none. Each call discards the
     * previous views.
     */
    public void setList( List<PhotoInfo> lists ) throws IllegalArgumentException
    {
        if( lists == null )
        {
            throw new IllegalArgumentException( "imageList is null..." );
        }
        imagesList = lists;
        initView();
    }

    private void initView()
    {
        setOrientation( LinearLayout.VERTICAL );
        removeAllViews();

        ImageView imageView;
        int size = imagesList.size();
        for( int i = 0 ; i < size ; i++ )
        {
            imageView = createImageView( i );
            addView( imageView );
        }
    }

    /**
     * Reads imagesList, so it is only valid after setList has stored a list with an entry at pos.
     */
    private ImageView createImageView( final int pos )
    {
        PhotoInfo imageInfo = imagesList.get( pos );

        ImageView imageView = new ColorFilterImageView( getContext() );
        imageView.setAdjustViewBounds( true );
        imageView.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        // The id comes from the URL's hash, so two photos with the same URL get the same id.
        imageView.setId( imageInfo.url.hashCode() );

        // The grey background shows while the image has not loaded and around it once it has.
        imageView.setBackgroundColor( Color.parseColor( "#abb1b6" ) );

        Glide.with( getContext() )
                .load( imageInfo.url )
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into( imageView );

        int imageWidth = imageInfo.width;
        int imageHeight = imageInfo.height;
        // A stored size of 0 means unknown: width 0 fills the parent and height 0 becomes 120 dp,
        // so 0 by 0 gives a full-width strip 120 dp tall. Non-zero values are passed to the layout
        // params as pixel sizes.
        if( imageWidth == 0 )
        {
            imageWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        if( imageHeight == 0 )
        {
            imageHeight = ScreenUtils.dpToPx( getContext() , 120.0F );
        }

        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams( imageWidth , imageHeight );
        Params.setMargins( pxImagePadding , pxImagePadding , pxImagePadding , pxImagePadding );
        imageView.setLayoutParams( Params );

        return imageView;
    }
}
