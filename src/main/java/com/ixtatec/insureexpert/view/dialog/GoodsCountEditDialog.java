/*
 * Dialog with a text field for a goods quantity and two buttons that report to a caller-supplied
 * listener. Only the two-argument constructor sets the layout and runs initView; setViewData then
 * fills hint, text and labels, and getEditContent reads the result. An input filter allows only a
 * positive number at the start of the field and caps it at 9 bytes in GB18030.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;

public class GoodsCountEditDialog extends Dialog{

    private View.OnClickListener onClickListener;
    private Context context;
    private EditText editText;
    private Button dialog_btn_Left,dialog_btn_Right;
    /**
     * Upper bound on the GB18030 byte count of the existing text plus the inserted text; digits
     * take one byte each, so at most 9 digits fit.
     */
    private int maxCharLength = 9;
    private int purchasingAmount = 0;

    /**
     * Sets no layout and finds no views, so editText stays null and getEditContent returns an
     * empty string.
     */
    public GoodsCountEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsCountEditDialog(Context context, View.OnClickListener onClickListener) {
        super(context,R.style.dialog_custom);
        this.context = context;
        this.onClickListener = onClickListener;
        setContentView(R.layout.dialog_edit_two_btn);
        initView();
    }

    protected void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        editText = (EditText)findViewById( R.id.editText );
        // The filter also runs on text given to setText, so the value from setViewData passes
        // through it too.
        editText.setFilters( new InputFilter[]{mInputFilter} );
        dialog_btn_Left = (Button)findViewById( R.id.dialog_btn_Left );
        dialog_btn_Right = (Button)findViewById( R.id.dialog_btn_Right );
        // Both buttons go to the caller's listener, which must read getEditContent itself and
        // dismiss the dialog if needed.
        dialog_btn_Left.setOnClickListener( onClickListener );
        dialog_btn_Right.setOnClickListener( onClickListener );
        setCancelable(true);
    }

    public void setViewData(final int purchasingAmount, String value , String string1 , String string2) {
        editText.setHint( "请输入商品数量" );
        GoodsCountEditDialog.this.purchasingAmount = purchasingAmount;
        editText.setText( value  + "");
        // The length is read after filtering, so the cursor goes to the end of the text actually
        // kept.
        int length = editText.getText().length();
        editText.setSelection( length );
        dialog_btn_Left.setText(string1);
        dialog_btn_Right.setText(string2);
    }

    public void setViewData(final int purchasingAmount, String value , int stringId1 , int stringId2) {
        editText.setHint( "请输入商品数量" );
        GoodsCountEditDialog.this.purchasingAmount = purchasingAmount;
        editText.setText( value );
        int length = editText.getText().length();
        editText.setSelection( length );
        dialog_btn_Left.setText( stringId1 );
        dialog_btn_Right.setText( stringId2 );
    }

    public String getEditContent() {
        return editText != null ? editText.getText().toString() : "";
    }

    private InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence chars = source;
            try {
                // Byte counts of the current text and of the inserted text; the whole current text
                // is counted, including any range being replaced.
                int dindex = dest.toString().getBytes( "GB18030" ).length;
                int sindex = source.toString().getBytes( "GB18030" ).length;

                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getText().length();

                // Text inserted after the first position passes unchanged; only text placed at the
                // start is checked for being a number.
                if (dstart > 0){
                    chars = source;
                } else {
                    if ( ! TextUtils.isEmpty( source ) ) {
                        if ( StringUtils.isNumeric( (String) source) ) {
                            // A positive number is re-emitted in plain form, so "007" becomes "7";
                            // "0" and non-numeric text become empty, so the quantity cannot start
                            // with a zero.
                            long purchasingAmount = Long.parseLong( (String) source );
                            if ( purchasingAmount > 0 ) {
                                chars = "" + purchasingAmount;
                            }else{
                                chars = "";
                            }
                        }else{
                            chars = "";
                        }
                    }
                }

                // With "12345678" (8 bytes) in the field, typing "9" gives 9 and is kept; one more
                // digit gives 10 and is rejected by returning an empty string.
                if ( !TextUtils.isEmpty( chars ) && dindex + sindex > maxCharLength) {
                    return "";
                }
            } catch (Exception e) {
                LogUtils.printThrowable( e );
                return chars;
            }
            return chars;

        }
    };

}
