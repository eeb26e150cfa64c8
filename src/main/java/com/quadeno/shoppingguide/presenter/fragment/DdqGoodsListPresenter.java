/*
 * Loads flash-sale goods for one session from a LinearListView, filling every widget field so the
 * loading, empty and error panels all take part. The header layout serves as the empty panel, the
 * notice layout as the loading panel and the empty layout as the back-to-top button.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import com.quadeno.shoppingguide.presenter.fragment.contract.DdqGoodsListPresenterContract;
import com.quadeno.shoppingguide.ui.fragment.view.LinearListView;

/**
 * 限时抢购商品列表 Presenter：按场次加载，无商品时显示空白提示
 */
public class DdqGoodsListPresenter extends BaseGoodsListPresenter implements DdqGoodsListPresenterContract {

    private final LinearListView view;

    public DdqGoodsListPresenter(LinearListView view) {
        this.view = view;
    }

    @Override
    protected void bindViews() {
        activity = view.getHostActivity();
        recyclerView = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        swipeLayout = view.getSwipeLayout();
        floatLayout = view.getTopLayout();
        floatNumLayout = view.getFooterLayout();
        floatNumCurrent = view.getTitleView();
        floatNumTotal = view.getSubtitleView();
        floatToTop = view.getEmptyLayout();
        errorLayout = view.getErrorLayout();
        loadingLayout = view.getNoticeLayout();
        emptyLayout = view.getHeaderLayout();
        reloadButton = view.getReloadButton();
    }

    @Override
    protected String query() {
        // The tag is appended unencoded; a session of 3 gives "session=3".
        return "session=" + view.getTypeTag();
    }
}
