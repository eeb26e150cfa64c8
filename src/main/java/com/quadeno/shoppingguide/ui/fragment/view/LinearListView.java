/*
 * Gives a presenter a single-column list screen. It exposes the list with a LinearLayoutManager
 * instead of a grid, the pull-to-refresh control, header and top RelativeLayouts, a footer, title
 * and subtitle texts, empty, error and notice containers and a reload button. It returns an int
 * type tag where the grid list views return string tags.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;

public interface LinearListView {

    Activity getHostActivity();

    /**
     * 获取RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取场次标签
     */
    int getTypeTag();

    /**
     * 获取刷新控件
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取导航容器
     */
    RelativeLayout getHeaderLayout();

    /**
     * 获取头部容器
     */
    RelativeLayout getTopLayout();

    /**
     * 获取脚部容器
     */
    LinearLayout getFooterLayout();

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
