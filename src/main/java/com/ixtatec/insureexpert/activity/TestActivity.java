/*
 * Exercises three helpers: it loads a fixed remote image into the iv view, decrypts a fixed
 * ciphertext with AesCrypto and logs the plaintext each time the select view is tapped, and stores
 * a TestBeen through CommonRealmUtils. onCreate calls initView before initData, so the image
 * request and click handler are in place before the record is saved.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.TestBeen;
import com.ixtatec.insureexpert.tools.AesCrypto;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.LogUtils;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        // ImageLoader fetches the image from a fixed address into the iv view; nothing else in
        // this screen uses that view.
        ImageLoader.load((ImageView) findView(R.id.iv),
                "http://images.example/uploads/source/nestedfragment/fragments.png");
        final TextView text = (TextView) findView(R.id.text);
        // The handler runs on the main thread, so decryption happens there on every tap.
        findView(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTest = "/O+uAG34rMaPi8csKzjwB6WafKaTqhL4Lk8bg+3EVOpBk0Y3NlYNL6wYzaJoi5ntPCz6GCnMHGCqkmPDKFUL9u9Ztbluqf/xL/Nsz1U8Sfr/oSB7qB5wf/e/bvtQ2A9npDaA9VyWcMGSdD2a5Rrv07sa1tjuGlZdfnqiH3uQTkgVXlvtqRhUFiTQSvLTqT9NQ6uL5M7hTfgqryoH3eCHuqre2nFYFmF6KcDR9xX19V57MN9pKfzxCewAv0Sxk9JaK4FBwc5YcUUVEuOAfQ7KPbAsvQxbbEkL5W3eFx4r+xkm/jCl0NQsb/T+jmWzdqzJDsUsj+8Mz2WOrDsxjs+rAQ9HVBEcUnUecwS2+Na11IgkJYzMhSbnK6gUnXV9jF8f8SJ+ZyHKzkQtAZQoEGSQS7bzplDnNUBtMOsVQYmZZadKF1Ji0rk5lS+v4Wpsjq3mEpG2loYE4oFtAmwqEv7rdh8h/jmOSCCpya9bLPjDSvQccM8akm8Ie9h34wt+dF6tGvdp2Stb80iQFCvfWg9A75Nydk3fTtILA8VO5gJNxMZlC1Pk7csg0Hoo4Ihb6JYbdaKZ4SXs4OH6wC31oxh1GT4zb9MbfPsPVGuIve2GNLnBb+deDEauXCQtz/2PrYy0qM8opXEXDWbruj/vTwSFioj215TOfSPkLbkIC3TiiPYL7hHc/RMxlJBmds0cWUo3o0ZZlORMBKzX9WJViR98p1J9LmClgBKIBECeoJxaaNY0sHglNntQ8WceZG9bJQHwZ82wfeRuTHP7M6YvkDplsroJV9B/EDC1XjEl0e6cxfFXQ0DPbX/HDrIxzDdvWlSoPIQrdLbDLgeQxsIE8CGqc9Rh1TvJFhrP8Y89zwGyM240iAVeYGYMPbN2naIpKrn8Ydh/MOo0+gG/SLLOJdFLPVx4FAyZUbJbCIWIK1pUzrvjfxpkkl/5C7dCwEpILG4JzQTvthOH9v+LszEZ9xUGB66Ca+WOPy5WXs/68Uu825iKa2O4mzMnAAcWngZZfB5v2rnYuxexryhkOovHZytGeIwQDwQTgOlvYVzwvD25rX1ZqcJnsZGIIzzUFTKwq0joSzY/ziRZnEmxaUydU693qFMZEZ5Y2fPsAlrm6Y3/OaJmrJBNn8R1pNT6FuX+TfJdBVI37IG7camQveSUGeKt8pdWhPRWo4IXt+wV3+TVn8Flq83NTa9ebWSCMA0GkHvqg5ugvDVKN4fLrAkpl1qBPgkg/KLXE381RRcCvz2J2IpjVH56f40eU4viw4hJyaQLpuwKcCOU15gcNyVBH9lIbkrPS6jXbTXDqs5Bj1sSaHLGmq5S2oYI8xFR11KjZdILuZ0C2ef8+g3cpekXAHl20hFTpSQXMr/t68WjdZRvMVoK8TGYA/qrMNrLfTmyKdKZ/alrlLZCeQr0reJO1VtFjdNX//XCN/KDmNMI/5JbtB3OnR/qU/oMZnT+SL6odi1rGbmkE33sm5Q4q4um9xFNtAM/iFt5cIfECAyqVhWpxqCBANiaajGcucek2aKjtJ85ir5gng7E59m/MwckQVngYRzOqVaUjGAALa2UwbXZbB1HYGySTSVQMESW2yELlYCRe2iT3XDtSRYZ4juM3uukviapQUb6Hr14ooL+n4PwFRMuXlkR8gJ3KxXdaSIyQsChFw0QOxG51Cv+gwsLAf8S6d98IaHe+pHIFnDCgjGLjHw4vdxKvIlBYBCI9b5UmFt/oCyVFu6829nAzQgCimxdw1nOc30gBZa5TXRa9+7owtLkagMHkGgyRD28+uxfgJp8zQEfdG3BYBW38q8kvZ4NXE+oJoZ+RcVKWXYocGYGH+lo6mQlaHmFtzxRrxtjLpcSStlD6TQYZ+1qaCp/UbmvqqCKG6Q78oCOKUdGLEy/TL0zqfGWSactvWl+N0be/YLV4yRDUJtZEIV13xGVUL0xcX9p6qjNm7nN2Vvliox/oL76REfZusdCwIoe4YKRB2hVzUMBuxdgRewruNGA5Ztlh5h0JgeeYuhVoLB5qMrCA3gYqwHx0/GjwmVOB6MYxP1YIBsQkMUUFAq+VoAoleP1vuUdU2d8W4JMWRUD9pBErQ8yIa4MLbNKtjBFzbSH+VLmHTiR4fLn13RLmJry42Q7Qj/jd262AIycSo/g7qJoJ7bBHiq+RkVakb6S8zsRzpy8ajltjAj3nvAIns7Qp5Mpiq2nzbeia162ZUSv+ACxe9pldelYSDeX/CGorf/yZmXXEPeXybzI+xWkx0cSRXcGz4P74gkrRxq5J4+v81lMdRxl1GrvPxf88I3Ol+XqhCStl6ApaBnzmjwg0Vi4eQoebme+cYjMk1O8gVmsdOrEDm8lIizGYR0RBwqL8obTQC276A1FGDbnY7DyCSg4AhxJm2RIg+Y5BzfL9fkRzGP6QPYFXaAWfhHzZn1uSuK3Yl2IN+AsQW6GoGtPx9kDkvaq3rKezF6pSwDC8tySPAUlpRnemiGtGnzw1Vz0D+ZwPxa+7B8+RllSYwaLLvY03NtC4r2Q2qUrS4xATaWZN98dFw1UJu30VqwSQKO5W8dkeIau4p7rBQ5y3gWdkwDsSIC8y6ZZJb6w6+sBIfRsFYrFQS4n6DwReZIRub9ppu7/tKG/H8Xmq1UmZ0sYkPpv+wrmoKP1IerErKpV5sTBIHorQvWyGPkgIYAZkovc7nIOLg7C3lR0doWxONDYAhP9nQnmk0mGEEeTU7ZCpXrBrB+UAjTMmgq5oM3qs6msNtLgSrlNS2Urcs73UjpaHQ9hpnyxtbdFZy8EwcTS/KKzw0eYo9gAQJnpbKasS1FAF5vtO8pLa4X/IT9KxqowUpz6niz7SJWkAHl8k9V3s8CccGM6F3h3AANK5nndSw+2mOazRsxkba/FoczVeV3uuntR+AOklJXX4BoggKIviboniTi9TTxA7WEEVwhHtWfcNKcmeRoDxnD0bF7P7a8YA5ld4l3UpmanjchUTUB6Y/gclwYCt6wfy5Xd08LkKeFu62b+rk65GEfwyWCYi2cRNuYj+oHhQ+LySSl0n8l/7vN3xjLvQ7yBnl/VHRh8t3SmOoxVUx7KwiWSQE8/xCADwxDbT3D70ggmHVX6ccboDWVdyvf0lsLG/HnP5HTMr8/8u/ga4nnGikWLr5Cpp9/gWdzG3LrvSD5ky6bSiQNXKu1Bpu/wtGP1PpiecFqVBzMa38B94etNL8MxQhtL8aN8QAJ5eHb3TmJljNEIiMHa/ggVlakX3Tqj4nOOIOezJP2+ZbPFqceQtpMZsVYQz6watU+YA1fpxQ3u+Jt27vHso345wXvzjuTb/ArA+uy42p/BwbFaWnF8tk7tqXXZe4UEZ/Y/ijmUkStIlVLbm+lNdTw/dIQidLeMme5fSOJmis2YIbVpbCGc8wc2Bz4t+hOmV/xrLwOnkDjN3AyxP0p1NwFhRf14bdtWkUp7tqUqZOUUqnl2lW7l7N+088QtDMISoZnqTsv8ZeCju7XvQPCZRvcUNc3zs8oI1Adymg/80sEe+gtQfHpJ/GbKqkAPAHQ5G21Ll8USF7gSH0vgBGCTT0EU71Wz3yhL7L0jJyF+sXx/Ex4tnaSykQOLmubi5IDtG1/FBlU+2fmAp3pAxstgL7L/azZL4oSHkPGZv7Q2WR93LQndKrogQvQsy1rqGj/LHpQjve/bzoopD/jA++jWGEWcV3j0njCGstXRuv1zYX3Z9WD4q7O5c8Rx64i0TcZrVtPuLQysfLjenD2xbfuhRB8AZ5POkl74bvygN7SY7wVBybtSE5bZXNLbr0gZQ5lDO1z65wyPf3TCpyq8DmRMQJFxNsKdKEfsmr0HnqgT9mNvxfEx0w7ZTzrBEoD54xZEA5NmyUlKqz+aJ/IlHSJTa/wPCawb3ecYtDP4CL5Ad4zFQrenKtfHh/WixR183KuLvOgtGvb3bognKtWcqp3ZElF5hBlhh7Dk+o4kkECNwk5gbT8hh+RiCL8Xow/3LUlDjqv2TibLuNmMi5M4j9Op79oHJQ";
                // The same ciphertext is decrypted on every tap, and the result goes only to the
                // log.
                decryptAndLog(endTest);
            }
        });
    }

    /**
     * Decrypts through the shared AesCrypto instance and logs the plaintext after the 解密后： prefix
     * at debug level; any exception is only printed, so a failed decrypt shows nothing on screen.
     */
    public void decryptAndLog(String ss) {
        try {
            LogUtils.debug("解密后：" + AesCrypto.getInstance().decrypt(ss));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every onCreate, including when the activity is recreated, so a record with id 12 is
     * saved each time.
     */
    @Override
    protected void initData() {
        TestBeen been = new TestBeen();
        been.setId(12);
        been.setName("田七");
        CommonRealmUtils.saveRealmDefault(been);
    }
}
