/*
 * Calls a category list screen makes on its presenter: report the first visible position, and load
 * or refresh.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 分类商品列表 Presenter
 */
public interface CategoryPresenterContract {

    void updatePosition(int position);

    void loadData();
}
