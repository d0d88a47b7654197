/*
 * Counts down on a TextView for a verification-code button. Each tick shows whole seconds left and
 * disables clicking; finish restores the label and makes it clickable again.
 */
package com.ixtatec.insureexpert.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;

    public VerifyCodeTimer(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        textView = tv;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left displays as "59".
        textView.setText(String.valueOf(l / 1000));
        textView.setBackgroundResource(R.drawable.unable_bg);
    }

    @Override
    public void onFinish() {
        // The finish state restores the normal background along with the label and clicking.
        textView.setText("获取验证码");
        textView.setClickable(true);
        textView.setBackgroundResource(R.drawable.common_btn);
    }
}
