/*
 * Two toggle buttons control notification sound and vibration. initData loads the current states
 * from a NotifySettings object into each button's selected state. Each click flips the button and
 * writes its new state back through NotifySettings, so the button and the setting stay in step.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.NotifySettings;

public class NotifySettingsActivity extends BaseActivity {

    private NotifySettings settings;
    private ImageButton    soundButton;
    private ImageButton    vibrationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_settings);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        soundButton = (ImageButton) findViewById(R.id.soundIbtn);
        vibrationButton = (ImageButton) findViewById(R.id.vibrationIbtn);

        soundButton.setOnClickListener(this);
        vibrationButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Uses the activity's own setTitle with a string resource, not the base class's
        // setTitleText.
        setTitle(R.string.notify_settings);

        // settings must exist before any click, which holds because onCreate calls initData right
        // after initView.
        settings = new NotifySettings();
        soundButton.setSelected(settings.isRingEnabled());
        vibrationButton.setSelected(settings.isVibrateEnabled());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.soundIbtn:
                // The button flips first and its new state is then saved; swapping these two steps
                // would save the old value.
                soundButton.setSelected(!soundButton.isSelected());
                settings.setRingEnabled(soundButton.isSelected());
                break;
            case R.id.vibrationIbtn:
                vibrationButton.setSelected(!vibrationButton.isSelected());
                settings.setVibrateEnabled(vibrationButton.isSelected());
                break;
        }
    }
}
