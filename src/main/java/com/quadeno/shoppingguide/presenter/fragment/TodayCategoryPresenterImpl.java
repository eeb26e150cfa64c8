/*
 * Loads goods for one category id, sorted by the order view, through the shared list flow, with
 * widgets from a GoodsListWithOrderView; no empty panel is bound. The header layout holds the
 * floating button, the top layout the counter, the empty layout the back-to-top button and the
 * notice layout the loading panel.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.quadeno.shoppingguide.presenter.fragment.contract.TodayCategoryPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.GoodsListWithOrderView;

/**
 * 今日卖场分类商品列表 Presenter：按分类ID和排序加载
 */
public class TodayCategoryPresenterImpl extends BaseGoodsListPresenter implements TodayCategoryPresenter {

    private final GoodsListWithOrderView view;

    public TodayCategoryPresenterImpl(GoodsListWithOrderView view) {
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
        floatToTop = view.getEmptyLayout();
        errorLayout = view.getErrorLayout();
        loadingLayout = view.getNoticeLayout();
        reloadButton = view.getReloadButton();
        orderByView = view.getOrderByView();
    }

    @Override
    protected String query() {
        // The id is encoded and the order appended as given; id "12" with order 1 gives
        // "cid=12&sort=1".
        return "cid=" + Uri.encode(view.getCategoryId()) + "&sort=" + orderByView.getOrder();
    }
}
