/*
 * Calls a today-category list makes on its presenter: setup, showing the loading panel early, a
 * load by code, and position updates.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 今日卖场分类商品列表 Presenter
 */
public interface TodayCategoryPresenter {

    void init();

    void prepareLoad();

    void loadData(int code);

    void setCurrentPosition(int position);
}
