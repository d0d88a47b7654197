package com.ixtatec.insureexpert.mvp.contract;

/**
 * <p/>
 * mvp中 presenter的基类
 */
public interface BasePresenter {
}
