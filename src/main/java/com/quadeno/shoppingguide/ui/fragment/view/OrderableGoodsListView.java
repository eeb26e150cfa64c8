/*
 * Contract for a sortable goods grid. Besides the list, grid layout manager and pull-to-refresh
 * control, it exposes the order-by view, top and bottom containers, title and subtitle texts,
 * empty, error and notice containers and a reload button. Like GoodsListView it returns the
 * fragment tag and a category tag as strings, and it differs by adding the order-by view and the
 * notice container.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * OrderableGoodsListView
 * 可排序商品列表展示View
 */
public interface OrderableGoodsListView {

    Activity getHostActivity();

    /**
     * 获取RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取当前Fragment的Tag
     */
    String getTag();

    /**
     * 获取分类标签
     */
    String getCategoryTag();

    /**
     * 获取排序View
     */
    GoodsListOrderByView getOrderByView();

    /**
     * 获取刷新控件
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     */
    GridLayoutManager getLayoutManager();

    /**
     * 获取头部容器
     */
    RelativeLayout getTopLayout();

    /**
     * 获取底部容器
     */
    LinearLayout getBottomLayout();

    /**
     * 获取最上方标题文本
     */
    TextView getTitleView();

    /**
     * 获取最上方内容文本
     */
    TextView getSubtitleView();

    /**
     * 获取空容器
     */
    LinearLayout getEmptyLayout();

    /**
     * 获取错误提示容器
     */
    LinearLayout getErrorLayout();

    /**
     * 获取加载提示容器
     */
    LinearLayout getNoticeLayout();

    /**
     * 重新加载按钮
     */
    Button getReloadButton();
}
