/*
 * One-message dialog whose texts, buttons and click results depend on an integer type. Type 1
 * shows a points reward with a real-name verification button plus a jump link to the experts
 * screen; type 2 explains how points buy expert tutoring and hides the jump link. Clicks go first
 * to BaseDialog.onClick, then open the chosen activity through the BaseActivity and dismiss.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.RealNameIdentificationActivity;
import com.ixtatec.insureexpert.activity.TeacherExpertActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.view.dialog.base.BaseDialog;

public class CommonDialog extends BaseDialog{

    private TextView message_tv , button_tv;
    private BaseActivity context;
    private int type;

    public CommonDialog( @NonNull BaseActivity context,int type )
    {
        super( context );
        this.context = context;
        setContentView(R.layout.dialog_a);
        // Must be set before initView, which branches on it.
        this.type = type;
        initView();
        initData();
    }

    @Override
    protected void initView()
    {
        message_tv = (TextView)findViewById( R.id.message_tv );
        button_tv = (TextView)findViewById( R.id.button_tv );

        // Any other type keeps the layout's own texts and leaves jump_tv without this listener.
        switch (type){
            case 1:
                // Only type 1 wires jump_tv, so only then can the jump case in onClick fire.
                findViewById( R.id.jump_tv ).setOnClickListener( this );
                message_tv.setText("注册成功，恭喜您获得100积分奖励，完成实名认证可马上获得300积分");
                button_tv.setText("立即认证");
                break;
            case 2:
                findViewById( R.id.jump_tv ).setVisibility( View.GONE );
                message_tv.setText("使用500积分即可获得保险专家的免费辅导一次，现在关注100位专家立即赠送100积分");
                button_tv.setText("我知道了");
                break;
        }
        button_tv.setOnClickListener( this );
    }

    @Override
    protected void initData()
    {
    }

    @Override
    public void onClick( View v )
    {
        super.onClick( v );
        switch (v.getId()){
            case R.id.jump_tv:
                Intent intent = new Intent(  );
                // The experts activity receives key_a set to true.
                intent.putExtra( "key_a",true );
                context.openActivityWithIntent( TeacherExpertActivity.class,intent );
                CommonDialog.this.dismiss();
                break;
            case R.id.button_tv:
                // Only type 1 navigates, but every type still dismisses.
                switch (type){
                    case 1:
                        context.openActivity( RealNameIdentificationActivity.class );
                        break;
                }
                CommonDialog.this.dismiss();
                break;
        }
    }

}
