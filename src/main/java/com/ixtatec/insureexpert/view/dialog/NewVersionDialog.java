/*
 * Shows a title and message with cancel and confirm views, built on BaseDialog, which receives
 * each click first. The confirm callback is optional and runs before the dialog decides whether to
 * close. Once hideCancel has hidden the cancel view, no click closes it from here, so the prompt
 * stays on screen.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.view.dialog.base.BaseDialog;

public class NewVersionDialog extends BaseDialog {

    private TextView title_tv;
    private TextView message_tv;
    private TextView cancel_tv;
    private Runnable runnable;
    private String msg;
    private String title ;
    private BaseActivity context;

    public NewVersionDialog(@NonNull BaseActivity context, String title, String msg) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_new_version);
        this.msg=msg;
        this.title=title;
        // Text is filled after initView has looked up the views, so these two calls must stay in
        // this order.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        title_tv = (TextView) findViewById(R.id.title_tv);
        message_tv = (TextView) findViewById(R.id.message_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText(title);
        message_tv.setText(msg);
    }

    public void setOnSureclickListenner(Runnable runnable) {
        this.runnable = runnable;
    }

    public void hideCancel(){
        cancel_tv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.sure_tv:
                if (runnable != null) {
                    runnable.run();
                }
                break;
        }
        // The cancel view's visibility works as the mode flag: while it is visible, either view
        // closes the dialog; once it is GONE, the dialog stays open after confirm runs.
        if(cancel_tv.getVisibility() != View.GONE){
            dismiss();
        }
    }
}
