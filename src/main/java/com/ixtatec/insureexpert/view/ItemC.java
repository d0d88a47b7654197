/*
 * A variant of the labelled row that inflates item_d and reads ItemA styleable attributes. Its
 * left text defaults to the main_color color and a 17sp size. The left icon is set only when one
 * is given, and the right icon's visibility follows right_icon_visible. The one-argument
 * constructor only inflates and looks up views. Text setters, getters and setLineViewVisibility
 * then act on the looked-up views.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class ItemC extends RelativeLayout{
    private Context context;
    private TextView leftTv;
    private TextView rightTv;
    private View lineView;

    public ItemC(Context context) {
        super(context);
        init(context);
    }

    public ItemC(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates and looks up the text views and the line view. Attributes are applied in the
        // attribute overload below.
        View.inflate(getContext(), R.layout.item_d, this);
        leftTv = (TextView)findViewById(R.id.left_tv);
        rightTv = (TextView)findViewById(R.id.right_tv);
        lineView = (View)findViewById(R.id.lineView);
    }
    /**
     * The left_iv, right_iv and text lookups depend on item_d having been inflated into this view
     * first.
     */
    private void init(Context context, AttributeSet attrs){
        this.context = context;
        View.inflate(getContext(), R.layout.item_d, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemA);
        leftTv = (TextView)findViewById(R.id.left_tv);
        leftTv.setText(typedArray.getString(R.styleable.ItemA_left_text));
        // main_color is the fallback when left_text_color is not given. No color attribute is read
        // for the right text, so it keeps the layout's color.
        leftTv.setTextColor(typedArray.getColor(R.styleable.ItemA_left_text_color, context.getResources().getColor(R.color.main_color)));
        leftTv.setHint(typedArray.getString(R.styleable.ItemA_left_text_hint));
        // Like every other size here, this one is passed in pixels. The fallback is 17sp.
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelOffset(R.styleable.ItemA_left_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics())));
        rightTv = (TextView)findViewById(R.id.right_tv);
        rightTv.setText(typedArray.getString(R.styleable.ItemA_right_text));
        // The fallback of 16 here is raw pixels, unlike the left text's fallback.
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelOffset(R.styleable.ItemA_right_text_size, 16));
        rightTv.setHint(typedArray.getString(R.styleable.ItemA_right_text_hint));
        if(typedArray.getBoolean(R.styleable.ItemA_right_text_left, false)) {
            rightTv.setGravity(Gravity.LEFT);
        }
        lineView = (View)findViewById(R.id.lineView);

        Drawable drawable = typedArray.getDrawable(R.styleable.ItemA_left_icon);
        ImageView imageView = (ImageView)findViewById(R.id.left_iv);
        // Without a left_icon drawable, left_iv keeps whatever image and visibility the layout
        // gives it, instead of being hidden.
        if(drawable!=null) {
            imageView.setImageDrawable(drawable);
            // -1 means no size was given. Any other value sets width and height to the same w,
            // making a square icon.
            int w = (int) typedArray.getDimension(R.styleable.ItemA_left_icon_size, -1);
            if(-1 != w) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width  =w;
                layoutParams.height = w;
                imageView.setLayoutParams(layoutParams);
            }
        }
        imageView = (ImageView)findViewById(R.id.right_iv);
        // Visible unless right_icon_visible is set to false.
        if(typedArray.getBoolean(R.styleable.ItemA_right_icon_visible, true)) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        // Returns the TypedArray after the last attribute read.
        typedArray.recycle();
    }
    public void setLeftText(CharSequence text) {
        leftTv.setText(text);
    }
    public void setRightText(String text) {
        rightTv.setText(text);;
    }
    public String getRightText() {
        return rightTv.getText().toString();
    }
    public String getLeftText() {
        return leftTv.getText().toString();
    }

    public void setLineViewVisibility(boolean visible){
        if(visible){
            lineView.setVisibility(View.VISIBLE);
        }else{
            lineView.setVisibility(View.GONE);
        }
    }
}
