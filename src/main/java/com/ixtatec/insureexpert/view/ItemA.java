/*
 * A labelled row widget that inflates item_a into itself and fills it from ItemA styleable
 * attributes. It sets left and right text, their colors, sizes and hints, an optional left icon,
 * right text alignment, and whether the right icon shows. The one-argument constructor only
 * inflates and looks up views, so every attribute default comes from the layout. Setters and
 * getters then work on the two text views, and setLineViewVisibility toggles the divider line.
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

public class ItemA extends RelativeLayout{
	private Context context;
	private TextView leftTv;
	private TextView rightTv;
	private View lineView;
	
	public ItemA(Context context) {
		super(context);
		init(context);
	}
	
	public ItemA(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ItemA(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Inflates and looks up the text views and the line view, without reading any attributes.
	 */
	private void init(Context context) {
		this.context = context; 
		View.inflate(getContext(), R.layout.item_a, this);
		leftTv = findViewById(R.id.left_tv);
		rightTv = findViewById(R.id.right_tv);
		lineView = findViewById(R.id.lineView);
	}
	/**
	 * Inflation must come before every findViewById, because the children exist only after item_a
	 * is attached to this view.
	 */
	private void init(Context context, AttributeSet attrs){
		this.context = context; 
		View.inflate(getContext(), R.layout.item_a, this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemA);
		leftTv = findViewById(R.id.left_tv);
		leftTv.setText(typedArray.getString(R.styleable.ItemA_left_text));
		// Falls back to the t_b color when left_text_color is not set. The right text falls back
		// to t_c.
		leftTv.setTextColor(typedArray.getColor(R.styleable.ItemA_left_text_color, context.getResources().getColor(R.color.t_b)));
		leftTv.setHint(typedArray.getString(R.styleable.ItemA_left_text_hint));
		// The fallback 16 is raw pixels, not sp, because the size is applied with COMPLEX_UNIT_PX.
		leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelOffset(R.styleable.ItemA_left_text_size, 16));
		rightTv = findViewById(R.id.right_tv);
		rightTv.setText(typedArray.getString(R.styleable.ItemA_right_text));
		rightTv.setTextColor(typedArray.getColor(R.styleable.ItemA_right_text_color, context.getResources().getColor(R.color.t_c)));
		rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelOffset(R.styleable.ItemA_right_text_size, 16));
		rightTv.setHint(typedArray.getString(R.styleable.ItemA_right_text_hint));
		// right_text_left defaults to false, which leaves the layout's own gravity on the right
		// text.
		if(typedArray.getBoolean(R.styleable.ItemA_right_text_left, false)) {
			rightTv.setGravity(Gravity.LEFT);
		}
		lineView = findViewById(R.id.lineView);
		
		Drawable drawable = typedArray.getDrawable(R.styleable.ItemA_left_icon);
		ImageView imageView = findViewById(R.id.left_iv);
		if(drawable!=null) {
			imageView.setImageDrawable(drawable);
			// -1 marks that no icon size was given. In that case the icon keeps its layout size.
			// Otherwise the icon becomes a w-by-w square.
			int w = (int) typedArray.getDimension(R.styleable.ItemA_left_icon_size, -1);
			if(-1 != w) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width  =w;
				layoutParams.height = w;
				imageView.setLayoutParams(layoutParams);
			}
		}else {
			// With no left_icon attribute, the left icon is hidden and takes no space.
			imageView.setVisibility(View.GONE);
		}
		imageView = findViewById(R.id.right_iv);
		// The right icon shows by default and is hidden only when right_icon_visible is false.
		if(typedArray.getBoolean(R.styleable.ItemA_right_icon_visible, true)) {
			imageView.setVisibility(View.VISIBLE);
		}else {
			imageView.setVisibility(View.GONE);
		}
		// Recycled last, after every attribute read, since the TypedArray must not be used once it
		// is returned.
		typedArray.recycle();
	}
	public void setLeftText(CharSequence text) {
		leftTv.setText(text);
	}
	public void setRightText(String text) {
		rightTv.setText(text);;
	}
	/**
	 * Returns the shown text as a String, and an empty string when nothing is set.
	 */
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
