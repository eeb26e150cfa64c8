/*
 * Holds the loading flow shared by the goods-list screens. Subclasses fill the protected widget
 * fields in bindViews, which runs again at the start of every entry point and callback so the
 * fields point at the view's current widgets; query supplies the request string. loadData asks
 * ApiClient for goods and then, on the main thread, toggles the loading, error and empty panels.
 * On the first success it installs a GoodsAdapter and a scroll listener; on later successes it
 * swaps the data and calls onDataChanged. The scroll listener drives the floating counter and the
 * back-to-top button through updatePosition.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadeno.shoppingguide.data.ApiClient;
import com.quadeno.shoppingguide.data.Goods;
import com.quadeno.shoppingguide.data.GoodsAdapter;
import com.quadeno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadeno.shoppingguide.util.log.Logger;

import java.util.List;

/**
 * 商品列表 Presenter 的公共部分：加载、刷新、错误重试、空白提示、悬浮按钮(计数与返回顶部)。
 * 子类在 bindViews 中从各自的 View 取出对应的控件，在 query 中给出请求条件。
 */
public abstract class BaseGoodsListPresenter {

    // 下拉刷新
    protected static final int LOAD_REFRESH = 70001;
    // 首次加载
    protected static final int LOAD_FIRST = 70002;

    /**
     * A panel that a subclass leaves unset stays null and setVisible skips it. recyclerView,
     * layoutManager, swipeLayout, the two count TextViews, floatToTop and reloadButton are used
     * directly, so they must be set.
     */
    protected Activity activity;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected SwipeToLoadLayout swipeLayout;
    // 悬浮按钮：容器、计数(当前/总数)、返回顶部
    protected View floatLayout, floatNumLayout, floatToTop;
    protected TextView floatNumCurrent, floatNumTotal;
    // 错误、加载、空白提示；没有的为 null
    protected View errorLayout, loadingLayout, emptyLayout;
    protected Button reloadButton;
    protected GoodsListOrderByView orderByView;

    /**
     * 从 View 取出当前的控件
     */
    protected abstract void bindViews();

    /**
     * 请求条件，如 "tag=...&sort=1"
     */
    protected abstract String query();

    /**
     * 数据替换后的回调
     */
    protected void onDataChanged() {
    }

    public void init() {
        bindViews();
        if (orderByView != null) {
            // Changing the order reloads as LOAD_FIRST, and query reads the new order during that
            // load.
            orderByView.setOnOrderChangeListener(order -> loadData(LOAD_FIRST));
        }
    }

    public void prepareLoad() {
        // Only shows the loading panel; no request is made.
        bindViews();
        setVisible(loadingLayout, true);
    }

    public void loadData() {
        bindViews();
        // A list with no adapter has never loaded, so this is a first load. Otherwise it is a
        // refresh that keeps the current rows on screen.
        loadData(recyclerView.getAdapter() == null ? LOAD_FIRST : LOAD_REFRESH);
    }

    public void loadData(final int code) {
        bindViews();
        // A refresh relies on the swipe layout's own indicator, so the panels are left as they
        // are.
        if (code != LOAD_REFRESH) {
            setVisible(loadingLayout, true);
            setVisible(errorLayout, false);
        }
        ApiClient.getGoods(activity, query(), new ApiClient.Callback<List<Goods>>() {
            @Override
            public void onSuccess(List<Goods> goods) {
                // Binds again here because the widgets may have changed while the request was
                // running.
                bindViews();
                swipeLayout.setRefreshing(false);
                setVisible(loadingLayout, false);
                setVisible(errorLayout, false);
                // An empty result still replaces the list, so old rows disappear and the empty
                // panel shows.
                setVisible(emptyLayout, goods.isEmpty());
                GoodsAdapter adapter = (GoodsAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    // The adapter and scroll listener are created exactly once, because every
                    // later load goes through setData. onDataChanged is not called on this first
                    // load.
                    recyclerView.setAdapter(new GoodsAdapter(activity, goods));
                    watchScroll();
                } else {
                    adapter.setData(goods);
                    onDataChanged();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.log("goods load failed: " + e);
                bindViews();
                swipeLayout.setRefreshing(false);
                setVisible(loadingLayout, false);
                setVisible(errorLayout, true);
                // The listener is replaced on every failure. A retry always uses LOAD_FIRST, so
                // the loading panel shows again.
                reloadButton.setOnClickListener(v -> loadData(LOAD_FIRST));
            }
        });
    }

    /**
     * 悬浮按钮显示 当前位置/总数，返回顶部作用于本列表
     */
    public void updatePosition(int position) {
        bindViews();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        floatNumCurrent.setText(String.valueOf(position));
        floatNumTotal.setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        // The floating layout shows only past the second row. Position 1 hides it and position 2
        // shows it; -1 (no visible item) also hides it.
        setVisible(floatLayout, position > 1);
        // Set on each call so the button always scrolls the list from the latest bind.
        floatToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));
    }

    public void setCurrentPosition(int position) {
        // Lets contracts that use either name share one implementation.
        updatePosition(position);
    }

    // 滚动时显示计数，停下时显示返回顶部；列表首次设置适配器时调用一次
    private void watchScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                // While the list moves, the counter shows and back-to-top hides; when it goes
                // idle, the two swap.
                bindViews();
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                setVisible(floatNumLayout, !idle);
                setVisible(floatToTop, idle);
            }

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Reads layoutManager from the last bind; updatePosition then binds again.
                updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, so a hidden panel takes no space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
