/*
 * Form for adding or editing one shipping address. onCreate takes a ShippingAddress from the
 * intent extra "key_a"; an address with a positive id fills the form for editing, otherwise the
 * form starts empty. Province, city and county come back from ProvinceCityCountyActivity through
 * onActivityResult and are written straight into the address. The text fields and the default
 * toggle are copied in only when save is pressed. Save checks the copied values in order, sends
 * them with AppApi.saveAddress and, on success, finishes with RESULT_OK.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ProvinceCityCountyActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ShippingAddressEditActivity extends BaseActivity {


    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tvSsq)
    TextView tvSsq;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tvXxdz)
    EditText tvXxdz;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.ibtnSwmr)
    ImageButton ibtnSwmr;
    @BindView(R.id.layout5)
    RelativeLayout layout5;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Greater than 0 only when an existing address was passed in; it decides the title and whether
     * initData fills the form.
     */
    private int addressId = 0;
    private ShippingAddress address = null;
    /**
     * Matched by onActivityResult to the region picker's result; as a compile-time constant it can
     * serve as a switch case label.
     */
    private final int provinceRequestCode = 11;

    /**
     * Creates address if neither an incoming address nor a picked region has made one yet; region
     * fields are left as they are.
     */
    private void copyFormToAddress() {
        //信息改变
        if (address == null) {
            address = new ShippingAddress();
        }
        address.setReceiver(tvName.getText().toString());
        address.setContactNum(tvPhone.getText().toString());
        address.setAddressDetail(tvXxdz.getText().toString());
        // The toggle's selected state is stored as 1 for default and 0 otherwise.
        if (ibtnSwmr.isSelected()) {
            address.setIsdefault(1);
        } else {
            address.setIsdefault(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_edit);
        ButterKnife.bind(this);
        // Null when adding; an address whose id is 0 is also treated as new by initData.
        address = (ShippingAddress) getIntent().getSerializableExtra("key_a");
        if (address != null) {
            addressId = address.getAddressId();
        }
        // rightView is labelled as the save button and given this activity as its click listener
        // in initView.
        rightView.setText("保存");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        rightView.setOnClickListener(this);
        layout3.setOnClickListener(this);
        ibtnSwmr.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A positive addressId implies address is non-null, since onCreate sets the id only from a
        // non-null address.
        if (addressId > 0) {
            setTitleText("修改地址");
            tvName.setText(address.getReceiver());
            tvPhone.setText(address.getContactNum());

            // Region names are joined with no separator, the same form onActivityResult writes.
            tvSsq.setText(address.getProvince() + address.getCity()
                    + address.getCountry());
            tvXxdz.setText(address.getAddressDetail());
            ibtnSwmr.setSelected(address.isDefault());
        } else {
            setTitleText("添加新地址");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.layout3:
                openForResultCode(ProvinceCityCountyActivity.class, provinceRequestCode);
                break;
            case R.id.ibtnSwmr:
                // The toggle only flips its selected state here; copyFormToAddress reads it at
                // save time.
                ibtnSwmr.setSelected(!ibtnSwmr.isSelected());
                break;
            case R.id.right_tv:
                // Must run before the checks, because they read from address rather than from the
                // views; it also makes address non-null.
                copyFormToAddress();
                if (TextUtils.isEmpty(address.getReceiver())) {
                    ToastUtils.show("请输入收货人姓名");
                    return;
                }
                // Whether the number counts as valid is decided entirely by
                // StringUtils.isMobileNumber.
                if (!StringUtils.isMobileNumber(address.getContactNum())) {
                    ToastUtils.show("请输入有效的手机号");
                    return;
                }
                // Only the province is checked, since onActivityResult sets city and county
                // together with it.
                if (TextUtils.isEmpty(address.getProvince())) {
                    ToastUtils.show("请选中省市区");
                    return;
                } else if (address.getAddressDetail() == null || address.getAddressDetail().length() < 5) {
                    ToastUtils.show("请填写五个字以上的详细地址");
                    return;
                } else {
                    // The callback dismisses the progress indicator first, whatever the outcome.
                    showProgress();
                    AppApi.saveAddress(address, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            dismissProgress();
                            // On success the caller gets RESULT_OK with an empty intent, and
                            // ShippingAddressManageActivity refreshes its list on it; the server
                            // message is toasted in both cases.
                            if (response.isSuccess()) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            ToastUtils.show(response.getMessage());
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the current region untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case provinceRequestCode:
                    // Extras key_a to key_f carry a name and code pair for province, city and
                    // county; codes default to 0 when absent.
                    String province = data.getStringExtra("key_a");
                    int provinceCode = data.getIntExtra("key_b", 0);
                    String city = data.getStringExtra("key_c");
                    int cityCode = data.getIntExtra("key_d", 0);
                    String country = data.getStringExtra("key_e");
                    int countryCode = data.getIntExtra("key_f", 0);

                    // The picker can return before any save and with no incoming address, so the
                    // address object may have to be created here.
                    if (address == null) {
                        address = new ShippingAddress();
                    }
                    address.setProvince(province);
                    address.setProvincecode(provinceCode);
                    address.setCity(city);
                    address.setCitycode(cityCode);
                    address.setCountry(country);
                    address.setCountrycode(countryCode);
                    tvSsq.setText(province + city + country);
                    break;
            }
        }
    }
}
