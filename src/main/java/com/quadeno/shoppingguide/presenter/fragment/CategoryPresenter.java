/*
 * Loads goods for one category tag, taking its widgets from a GoodsListView. bindViews uses the
 * view's getErrorLayout as the back-to-top button and getEmptyLayout as the error panel. It sets
 * no loading or empty panel, so those stay null and are skipped.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.quadeno.shoppingguide.presenter.fragment.contract.CategoryPresenterContract;
import com.quadeno.shoppingguide.ui.fragment.view.GoodsListView;

/**
 * 分类商品列表 Presenter：按分类标签加载
 */
public class CategoryPresenter extends BaseGoodsListPresenter implements CategoryPresenterContract {

    private final GoodsListView view;

    public CategoryPresenter(GoodsListView view) {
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
        floatToTop = view.getErrorLayout();
        errorLayout = view.getEmptyLayout();
        reloadButton = view.getReloadButton();
    }

    @Override
    protected String query() {
        // Uri.encode percent-encodes the tag, so "a&b" becomes "a%26b" and cannot split the query.
        return "tag=" + Uri.encode(view.getCategoryTag());
    }
}
