/*
 * Dialog with three buttons that all report to the one click listener supplied by the caller,
 * which tells them apart by the view passed to it. The dialog's own onClick and initData do
 * nothing.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.view.dialog.base.BaseDialog;

public class AccompanySelectDialog extends BaseDialog {

    private Button pfcgBtn, pfwcgBtn, swpfBtn;
    private BaseActivity context;
    private View.OnClickListener onClickListener;

    public AccompanySelectDialog( @NonNull BaseActivity context , View.OnClickListener onClickListener )
    {
        super( context );
        this.context = context;
        this.onClickListener = onClickListener;
        // The layout is set before initView so that findViewById can find the three buttons.
        setContentView( R.layout.dialog_accompany_select );
        initView();
        initData();
    }

    @Override
    protected void initView()
    {
        pfcgBtn = (Button)findViewById( R.id.pfcgBtn );
        pfwcgBtn = (Button)findViewById( R.id.pfwcgBtn );
        swpfBtn = (Button)findViewById( R.id.swpfBtn );

        // The caller's listener is attached directly, so none of the code here dismisses the
        // dialog on these clicks.
        pfcgBtn.setOnClickListener( onClickListener );
        pfwcgBtn.setOnClickListener( onClickListener );
        swpfBtn.setOnClickListener( onClickListener );

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View v) {

    }
}
