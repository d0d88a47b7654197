// Stand-in for appkefu's KFCallBack: what the customer-service chat screen asks of the app.
package com.appkefu.lib.interfaces;

public interface KFCallBack {
    Boolean useTopRightBtnDefaultAction();

    void OnChatActivityTopRightButtonClicked();

    void OnECGoodsImageViewClicked(String newURL);

    void OnECGoodsTitleDetailClicked(String newURL);

    void OnECGoodsPriceClicked(String newURL);

    void OnEcGoodsInfoClicked(String newURL);

    Boolean userSelfFaqAction();

    void OnFaqButtonClicked();
}
