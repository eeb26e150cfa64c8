/*
 * Calls a 9.9 list makes on its presenter: setup, a load by code, and position updates.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 九块九商品列表 Presenter
 */
public interface NineNineListPresenter {

    void init();

    void loadData(int code);

    void setCurrentPosition(int position);
}
