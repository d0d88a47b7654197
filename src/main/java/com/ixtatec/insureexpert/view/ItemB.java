/*
 * An input row widget that inflates item_c and reads ItemA styleable attributes: a left label with
 * an optional icon, and an editable field on the right. The left label gets text, color, hint and
 * size, while the field gets only its size and hint from attributes. getRightText and setRightText
 * read and write what the user types, and setLineViewVisibility toggles the divider line.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class ItemB extends RelativeLayout{
	private Context context;
	private TextView leftTv;
	private EditText editText;
	private ImageView leftIv;
	private View lineView;
	/**
	 * Passes null attributes, so every value falls back to its default, and the left icon ends up
	 * hidden because no drawable is found.
	 */
	public ItemB(Context context) {
		super(context);
		init(context, null);
	}

	public ItemB(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ItemB(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	private void init(Context context) {
		this.context = context; 
		View.inflate(getContext(), R.layout.item_c, this);
	}
	private void init(Context context, AttributeSet attrs){
		this.context = context; 
		View.inflate(getContext(), R.layout.item_c, this);
		// Shares the ItemA attribute set. right_text, right_text_color and right_text_left are not
		// read here, so the field takes those from the layout.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemA);
		leftIv = findViewById(R.id.left_iv);
		leftTv = findViewById(R.id.left_tv);
		leftTv.setText(typedArray.getString(R.styleable.ItemA_left_text));
		leftTv.setTextColor(typedArray.getColor(R.styleable.ItemA_left_text_color, context.getResources().getColor(R.color.t_b)));
		leftTv.setHint(typedArray.getString(R.styleable.ItemA_left_text_hint));
		leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelOffset(R.styleable.ItemA_left_text_size, 16));
		
		editText = findViewById(R.id.edit_text);
		// The fallback of 16 is in pixels, because COMPLEX_UNIT_PX is used.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimensionPixelOffset(R.styleable.ItemA_right_text_size, 16));
		editText.setHint(typedArray.getString(R.styleable.ItemA_right_text_hint));
		lineView = findViewById(R.id.lineView);
		
		Drawable drawable = typedArray.getDrawable(R.styleable.ItemA_left_icon);
		if(drawable!=null) {
			leftIv.setImageDrawable(drawable);
			// -1 means no size was given, so the icon keeps its layout size. Any other value makes
			// the icon a w-by-w square.
			int w = (int) typedArray.getDimension(R.styleable.ItemA_left_icon_size, -1);
			if(-1 != w) {
				ViewGroup.LayoutParams layoutParams = leftIv.getLayoutParams();
				layoutParams.width  =w;
				layoutParams.height = w;
				leftIv.setLayoutParams(layoutParams);
			}
		}else {
			// Without a left_icon drawable the icon is hidden.
			leftIv.setVisibility(View.GONE);
		} 
		typedArray.recycle();
	}
	public void setLeftText(String text) {
		leftTv.setText(text);
	}
	public String getLeftText(){
		return leftTv.getText().toString();
	}
	/**
	 * Returns the user's current input, and an empty string if the field is empty.
	 */
	public String getRightText() {
		return editText.getText().toString();
	}
	public void setRightText(String text) {
		editText.setText(text);;
	}
	public void setLineViewVisibility(boolean visible){
		if(visible){
			lineView.setVisibility(View.VISIBLE);
		}else{
			lineView.setVisibility(View.GONE);
		}
	}
}
