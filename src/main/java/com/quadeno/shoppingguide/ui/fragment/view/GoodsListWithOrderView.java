/*
 * Gives a presenter the views and values of an ordered goods-list screen. These are the list, its
 * grid layout manager and pull-to-refresh control, a RelativeLayout header above a LinearLayout
 * middle container, title and subtitle texts, empty, error and notice containers, the order-by
 * bar, a reload button and the root view. It returns a category id string where GoodsListView and
 * OrderableGoodsListView return a category tag.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * GoodsListWithOrderView
 * 商品列表展示View
 */
public interface GoodsListWithOrderView {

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
     * 获取分类ID
     */
    String getCategoryId();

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
    RelativeLayout getHeaderLayout();

    /**
     * 获取中部容器
     */
    LinearLayout getTopLayout();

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
     * 获取排序栏
     */
    GoodsListOrderByView getOrderByView();

    /**
     * 重新加载按钮
     */
    Button getReloadButton();

    View getRootView();
}
