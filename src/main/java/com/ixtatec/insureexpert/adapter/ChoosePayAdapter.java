/*
 * Shows payment types as a single-choice list and tracks the choice by pay_type value rather than
 * by row. A row tap stores that row's pay_type and refreshes every row, and bindData checks the
 * radio button of each row whose type matches. getSelectedPay maps the stored value back to the
 * first matching PaytypeBeen.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChoosePayAdapter extends RecyclerView.Adapter{

    private List<PaytypeBeen> payTypes = new ArrayList<>();
    /**
     * Starts at 0, so nothing is selected until a tap, unless some type has pay_type 0. It is not
     * reset when setPayTypes replaces the list.
     */
    private int selectedPayType = 0;
    public PaytypeBeen getSelectedPay(){
        for(int i = 0; i < payTypes.size(); i++){
            if (selectedPayType == payTypes.get(i).getPay_type()){
                return payTypes.get(i);
            }
        }
        // Null when no listed type carries the stored value.
        return null;
    }

    public void setPayTypes(List<PaytypeBeen> types){
        // Null becomes an empty list, so getItemCount and bindData never see null. A non-null list
        // is used as given, not copied.
        if (types == null)
            payTypes = new ArrayList<PaytypeBeen>();
        else
            payTypes = types;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PayTypeHolder holder = new PayTypeHolder(LayoutInflater.from(App.appContext).inflate(R.layout.item_choose_pay,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PayTypeHolder)holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    private class PayTypeHolder extends RecyclerView.ViewHolder{
        private TextView leftTv;
        private TextView rightTv;
        private ImageView leftIv;
        private RadioButton radioBtn;

        public PayTypeHolder(View itemView) {
            super(itemView);
            leftTv = (TextView) itemView.findViewById(R.id.left_tv);
            rightTv = (TextView)itemView.findViewById(R.id.right_tv);
            leftIv = (ImageView)itemView.findViewById(R.id.left_iv);
            radioBtn = (RadioButton)itemView.findViewById(R.id.rb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaytypeBeen be = payTypes.get(getAdapterPosition());
                    selectedPayType = be.getPay_type();
                    // A full refresh is needed so the previously checked row is rebound and
                    // unchecked.
                    notifyDataSetChanged();
                }
            });
        }

        public void bindData(int position){
            PaytypeBeen bean = payTypes.get(position);
            ImageLoader.display(leftIv,bean.getIcon());
            leftTv.setText(bean.getPay_name());
            // Only pay type 2 shows an amount, the deposit prefixed with ￥. Other rows clear the
            // text, since holders are reused.
            if (bean.getPay_type() == 2){
                rightTv.setText("￥"+bean.getDeposit());
            }else{
                rightTv.setText("");
            }
            if (selectedPayType == bean.getPay_type()){
                radioBtn.setChecked(true);
            }else{
                radioBtn.setChecked(false);
            }
        }
    }
}
