/*
 * Calls a flash-sale list makes on its presenter: one-time setup, a load by code, and scroll
 * position updates.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 限时抢购商品列表 Presenter
 */
public interface DdqGoodsListPresenterContract {

    void init();

    void loadData(int code);

    void updatePosition(int position);
}
