/*
 * Builds a pay-password entry whose number pad is made in code: init inflates view_password, finds
 * the top bar, the cancel image, the forgotten-password text and the dot layout, then fills
 * layout_keyboard with four rows of three key views. Each tap on a key goes to onKey, which edits
 * the shared password buffer, updates the dot count in passwordLayout, then calls the input
 * listener and, on reaching six digits, the finish listener. Callers read the entry with
 * getStrPassword and reset it with clearPassword.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

/**
 * Six-digit pay password entry with its own number pad. Digits show as dots. Every change is
 * reported to IOnInputListener, and the sixth digit reports the finished entry to
 * OnPasswordInputFinish.
 */
public class PasswordView extends LinearLayout {

    /**
     * Caps the buffer and is the length at which the finish listener fires.
     */
    private static final int PASSWORD_LENGTH = 6;
    /**
     * Serves both as the key's label and as the value onKey compares against, so changing this
     * text changes which key deletes.
     */
    private static final String KEY_DELETE = "删除";

    /**
     * Holds only digits typed on the pad, between 0 and PASSWORD_LENGTH characters long.
     */
    private final StringBuilder password = new StringBuilder();
    private View topLayout;
    private ImageView cancelImageView;
    private TextView forgetTextView;
    private PasswordLayout2 passwordLayout;
    private IOnInputListener inputListener;
    private OnPasswordInputFinish finishListener;

    public PasswordView(Context context) {
        super(context);
        init(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The layout must be inflated into this view before the findViewById lookups below, or
        // they would find nothing.
        inflate(context, R.layout.view_password, this);
        topLayout = findViewById(R.id.layout_top);
        cancelImageView = (ImageView) findViewById(R.id.img_cancel);
        forgetTextView = (TextView) findViewById(R.id.tv_forgetPwd);
        passwordLayout = (PasswordLayout2) findViewById(R.id.password_layout);

        LinearLayout keyboard = (LinearLayout) findViewById(R.id.layout_keyboard);
        // Twelve labels fill four rows of three: index 9 is the blank key, 10 is "0" and 11 is the
        // delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};
        // Key height in pixels from 52dp; at density 2 that is 104 px.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        // The gap is at least one pixel: at density 3 it is 3 px, and at density 0.75 the cast
        // gives 0, which max raises to 1.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Starts a new row at i = 0, 3, 6 and 9; since i = 0 creates the first row, row is
            // never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = gap;
                keyboard.addView(row, rowParams);
            }
            final String key = keys[i];
            TextView keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setText(key);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 22);
            // The blank key keeps the grid even and does nothing.
            keyView.setBackgroundColor(key.length() == 0 ? Color.parseColor("#DDDDDD") : Color.WHITE);
            // Only labelled keys get a click listener.
            if (key.length() > 0) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            // Width 0 with weight 1 splits each row into three equal columns.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Keys in the second and third column get a left margin, leaving a gap between
            // columns.
            if (i % 3 != 0) {
                keyParams.leftMargin = gap;
            }
            row.addView(keyView, keyParams);
        }
    }

    private void onKey(String key) {
        if (KEY_DELETE.equals(key)) {
            // Delete on an empty entry returns without updating the dots or calling any listener.
            if (password.length() == 0) {
                return;
            }
            password.deleteCharAt(password.length() - 1);
        } else {
            // Digits after the sixth are ignored, also without callbacks.
            if (password.length() >= PASSWORD_LENGTH) {
                return;
            }
            password.append(key);
        }
        // The dots are updated before the listeners run, so they already match the buffer when the
        // listeners see it.
        passwordLayout.setPasswordCount(password.length());
        // The listener gets the index of the last digit entered: 0 after the first digit, 5 after
        // the sixth and -1 once all are deleted.
        if (inputListener != null) {
            inputListener.onInput(password.length() - 1, password.toString());
        }
        // Fires only when a digit brings the length to six; deleting one digit and typing another
        // fires it again.
        if (password.length() == PASSWORD_LENGTH && finishListener != null) {
            finishListener.inputFinish(this);
        }
    }

    public String getStrPassword() {
        return password.toString();
    }

    /**
     * Empties the entry and its dots without telling the listeners.
     */
    public void clearPassword() {
        // Empties the buffer in place; the final field keeps the same StringBuilder.
        password.setLength(0);
        passwordLayout.setPasswordCount(0);
    }

    /**
     * Hides the bar with the cancel image, the title and the forgotten-password link.
     */
    public void setTopGone() {
        topLayout.setVisibility(GONE);
    }

    public ImageView getCancelImageView() {
        return cancelImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }

    public void setOnInputListener(IOnInputListener listener) {
        this.inputListener = listener;
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        this.finishListener = listener;
    }

    public interface IOnInputListener {
        void onInput(int inputlength, String inputStr);
    }

    public interface OnPasswordInputFinish {
        void inputFinish(PasswordView passwordView);
    }
}
