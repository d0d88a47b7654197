/*
 * Bottom-sheet style dialog for choosing goods, laid out from dialog_choose_goods, with its views
 * injected by ButterKnife into the @BindView fields. The constructor sets the content view, binds,
 * then sizes the window, so the fields are ready only after construction. setType picks the
 * confirm button's label and remembers the mode, and the confirm button closes the dialog. It
 * cannot be cancelled with back or by touching outside.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HotTagView;

public class ChooseGoodsDialog extends Dialog implements View.OnClickListener {
    /**
     * Modes for setType; TYPE_ADD_CART is the default.
     */
    public final static int TYPE_ADD_CART = 0;
    public final static int TYPE_BUY = 1;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tvGoodsCodeName)
    TextView tvGoodsCodeName;
    @BindView(R.id.tvGoodsCode)
    TextView tvGoodsCode;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvInventory)
    TextView tvInventory;
    @BindView(R.id.hotTagView)
    HotTagView hotTagView;
    @BindView(R.id.tvYf)
    TextView tvYf;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.layout_add_minus)
    LinearLayout layoutAddMinus;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.ivGoodsImg)
    ImageView ivGoodsImg;
    @BindView(R.id.confirm)
    Button confirm;
    private Context context;
    private IOnItemClickListener mListener;
    private int type = TYPE_ADD_CART;

    public ChooseGoodsDialog(Context context, IOnItemClickListener mListener) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.mListener = mListener;
        setContentView(R.layout.dialog_choose_goods);
        // Must follow setContentView, because binding looks the fields up in the dialog's view
        // tree and fails if a bound id is missing.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Three quarters of the screen height, so a 1920 px screen gives 1440 px; the window sits
        // at the bottom at full width.
        lp.height = getContext().getResources().getDisplayMetrics().heightPixels * 3 / 4;
        dialogWindow.setAttributes(lp);
        confirm.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        setCancelable(false);
    }

    /**
     * Needs the bound confirm button, so call it only after construction. Add-to-cart and buy each
     * get their own label, any other value gets a generic confirm label, and the value is kept as
     * given.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_ADD_CART) {
            confirm.setText("加入购物车");
        } else if (type == TYPE_BUY) {
            confirm.setText("立即购买");
        } else {
            confirm.setText("确定");
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled; clicks on the add and minus buttons also arrive here and
        // fall through with no action.
        switch (v.getId()) {
            case R.id.confirm:
                ChooseGoodsDialog.this.dismiss();
                break;
        }
    }

    public void setOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(String result, int position);
    }
}
