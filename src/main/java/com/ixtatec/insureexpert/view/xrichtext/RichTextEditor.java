/*
 * Keeps the document as the ordered children of one vertical LinearLayout inside the ScrollView:
 * an EditText for each text segment and, for each image, a FrameLayout tagged with its path.
 * lastFocusEdit is updated by each field's focus listener and by the editing methods, and it
 * decides where insertImage splits the text. setEditData turns a list of segments into children,
 * and buildEditData walks the children back into a list in the same order. removeImage deletes an
 * image frame and merges the text fields on either side of it.
 */
package com.ixtatec.insureexpert.view.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling editor of text and image segments in order. Text segments are EditTexts; an image
 * segment shows the picture at a local path or URL with a "×" that removes it. There is always a
 * text field after each image, so typing can continue below it.
 */
public class RichTextEditor extends ScrollView {

    /**
     * A ScrollView takes one direct child, so every segment lives in this layout.
     */
    private LinearLayout allLayout;
    /**
     * Null after setEditData clears the layout until a field is chosen, and may point to a field
     * that has since been removed; insertImage checks for both.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        super(context);
        init(context);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(15);
        allLayout.setPadding(padding, padding, padding, padding);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The editor starts with a single empty field showing the hint.
        EditText first = createEditText("请输入案例的过程与结果");
        allLayout.addView(first);
        lastFocusEdit = first;
    }

    /**
     * Truncates to whole pixels: dp(15) at density 2 gives 30, and at density 1.5 gives 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private EditText createEditText(String hint) {
        final EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setPadding(0, dp(5), 0, dp(5));
        editText.setHint(hint);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Focus loss does not clear the field, so lastFocusEdit stays on whichever field held
        // focus most recently.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    private View createImageView(final String path) {
        final FrameLayout frame = new FrameLayout(getContext());
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.topMargin = dp(5);
        frameParams.bottomMargin = dp(5);
        frame.setLayoutParams(frameParams);
        // The path travels with the view, so buildEditData can read it back.
        frame.setTag(path);

        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMinimumHeight(dp(120));
        imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide loads the image asynchronously; the grey background and 120dp minimum height fill
        // the space until it arrives. DiskCacheStrategy.SOURCE caches the original source data.
        Glide.with(getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

        TextView deleteView = new TextView(getContext());
        deleteView.setText("×");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundColor(Color.parseColor("#99000000"));
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dp(30), dp(30));
        // Pins the × button to the top-right corner over the image.
        deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;
        frame.addView(deleteView, deleteParams);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(frame);
            }
        });
        return frame;
    }

    /**
     * Removes the image and joins the text fields that were above and below it.
     */
    private void removeImage(View imageFrame) {
        int index = allLayout.indexOfChild(imageFrame);
        // The frame is already gone, for example after a second tap on ×, so there is nothing to
        // do.
        if (index < 0) {
            return;
        }
        View before = index > 0 ? allLayout.getChildAt(index - 1) : null;
        // Both neighbours are read before the removal, which would shift the indices.
        View after = index + 1 < allLayout.getChildCount() ? allLayout.getChildAt(index + 1) : null;
        allLayout.removeView(imageFrame);
        // Fields are merged only when text lies on both sides; for example "ab", an image and "cd"
        // become one field "abcd" with the cursor after "ab", at index 2.
        if (before instanceof EditText && after instanceof EditText) {
            EditText beforeEdit = (EditText) before;
            String beforeText = beforeEdit.getText().toString();
            String afterText = ((EditText) after).getText().toString();
            // The lower field is removed and its text appended to the upper one, so no empty field
            // is left behind.
            allLayout.removeView(after);
            beforeEdit.setText(beforeText + afterText);
            beforeEdit.requestFocus();
            beforeEdit.setSelection(beforeText.length());
            lastFocusEdit = beforeEdit;
        }
    }

    /**
     * Inserts the image at the cursor of the last focused text field: text before the cursor stays
     * above the image, text after it moves into a new field below. An empty path is ignored.
     */
    public void insertImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        EditText editText = lastFocusEdit;
        // Falls back to the last child when no field has been focused or the focused one was
        // removed.
        if (editText == null || allLayout.indexOfChild(editText) < 0) {
            editText = (EditText) allLayout.getChildAt(allLayout.getChildCount() - 1);
        }
        String text = editText.getText().toString();
        // getSelectionStart gives -1 when the field has no selection, so the clamp turns that into
        // 0; with "hello" and the cursor at 2, "he" stays above and "llo" moves below.
        int cursor = Math.max(0, Math.min(editText.getSelectionStart(), text.length()));
        String textBefore = text.substring(0, cursor);
        String textAfter = text.substring(cursor);
        int index = allLayout.indexOfChild(editText);

        editText.setText(textBefore);
        // The image goes directly after the split field and the new field directly after the
        // image, at index + 1 and index + 2.
        allLayout.addView(createImageView(imagePath), index + 1);
        EditText next = createEditText("");
        next.setText(textAfter);
        allLayout.addView(next, index + 2);
        next.requestFocus();
        // The cursor sits at the start of the moved text, where the image was inserted.
        next.setSelection(0);
        lastFocusEdit = next;
    }

    /**
     * Replaces the content with the given segments. A segment that names an existing file or an
     * http(s) URL becomes an image, any other becomes text.
     */
    public void setEditData(List<String> data) {
        allLayout.removeAllViews();
        lastFocusEdit = null;
        EditText current = null;
        if (data != null) {
            for (String segment : data) {
                // Null entries are skipped.
                if (segment == null) {
                    continue;
                }
                if (isImage(segment)) {
                    allLayout.addView(createImageView(segment));
                    // Clearing current makes the next text segment start a new field after the
                    // image.
                    current = null;
                } else {
                    if (current == null) {
                        current = createEditText("");
                        allLayout.addView(current);
                    }
                    // Consecutive text segments are joined into one field with no separator, so
                    // ["a", "b"] gives a single field "ab".
                    current.append(segment);
                }
            }
        }
        // Always end with a text field to type into.
        if (current == null) {
            // The hint is shown only when the editor would otherwise be empty.
            current = createEditText(allLayout.getChildCount() == 0 ? "请输入案例的过程与结果" : "");
            allLayout.addView(current);
        }
        lastFocusEdit = current;
    }

    private boolean isImage(String segment) {
        // URLs are recognised by their prefix alone; nothing is fetched here.
        if (segment.startsWith("http://") || segment.startsWith("https://")) {
            return true;
        }
        // Other segments are checked against the file system; a directory or a missing path counts
        // as text.
        File file = new File(segment);
        return file.exists() && file.isFile();
    }

    /**
     * The segments in order: the text of each non-empty field and the path of each image. An empty
     * editor gives an empty list.
     */
    public ArrayList<String> buildEditData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Empty fields are left out, so text directly above and below an image is not
                // separated by blank entries.
                if (text.length() > 0) {
                    list.add(text);
                }
            } else if (child.getTag() instanceof String) {
                list.add((String) child.getTag());
            }
        }
        return list;
    }
}
