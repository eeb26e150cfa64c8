/*
 * Calls a new-arrivals screen makes on its presenter: setup, load or refresh, and position
 * updates.
 */
package com.quadeno.shoppingguide.presenter.fragment.contract;

/**
 * 新品上市 Presenter
 */
public interface NewsArrivalPresenter {

    void init();

    void loadData();

    void updatePosition(int position);
}
