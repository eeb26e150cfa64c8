/*
 * Loads new-arrival goods with the query "new=1" through the shared list flow, and calls the
 * view's refreshHeader after each later reload. Widgets come from a NewsArrivalView. No loading or
 * empty panel is bound, so only the error panel toggles, and the reload button is found inside
 * that panel by id.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.widget.Button;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.contract.NewsArrivalPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.NewsArrivalView;

/**
 * 新品上市 Presenter：加载新品，数据更新后刷新头部
 */
public class NewsArrivalPresenterImpl extends BaseGoodsListPresenter implements NewsArrivalPresenter {

    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    protected void bindViews() {
        activity = view.getHostActivity();
        recyclerView = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        swipeLayout = view.getSwipeLayout();
        floatLayout = view.getHeaderLayout();
        floatNumLayout = view.getTopLayout();
        floatNumCurrent = view.getTitleView();
        floatNumTotal = view.getSubtitleView();
        floatToTop = view.getFilterLayout();
        errorLayout = view.getErrorLayout();
        // errorLayout must be non-null here, because this lookup runs on every bindViews call.
        reloadButton = errorLayout.findViewById(R.id.btn_error_reload);
    }

    @Override
    protected String query() {
        return "new=1";
    }

    @Override
    protected void onDataChanged() {
        // Runs only when an existing adapter receives new data, not on the first load.
        view.refreshHeader();
    }
}
