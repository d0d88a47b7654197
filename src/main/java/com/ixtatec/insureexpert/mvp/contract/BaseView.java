/*
 * Defines the loading and error callbacks every MVP view implements.
 */
package com.ixtatec.insureexpert.mvp.contract;

/**
 * <p/>
 * mvp中view的基类
 */
public interface BaseView {


    void showLoading(String title);

    void hideLoading();

    void showError(String msg);

}
