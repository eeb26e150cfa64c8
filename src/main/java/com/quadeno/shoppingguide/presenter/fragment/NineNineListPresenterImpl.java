/*
 * Loads 9.9 goods for a category tag, sorted by the order view's current choice, with widgets from
 * an OrderableGoodsListView; no empty panel is bound. Because orderByView is set, init registers a
 * listener so that changing the order reloads the list.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.quadeno.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.OrderableGoodsListView;

/**
 * 九块九商品列表 Presenter：按分类标签和排序加载
 */
public class NineNineListPresenterImpl extends BaseGoodsListPresenter implements NineNineListPresenter {

    private final OrderableGoodsListView view;

    public NineNineListPresenterImpl(OrderableGoodsListView view) {
        this.view = view;
    }

    @Override
    protected void bindViews() {
        activity = view.getHostActivity();
        recyclerView = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        swipeLayout = view.getSwipeLayout();
        floatLayout = view.getTopLayout();
        floatNumLayout = view.getBottomLayout();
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
        // orderByView comes from the bindViews call at the start of loadData, so it must be
        // non-null. For example, tag "shoes" with order 2 gives "tag=shoes&sort=2".
        return "tag=" + Uri.encode(view.getCategoryTag()) + "&sort=" + orderByView.getOrder();
    }
}
