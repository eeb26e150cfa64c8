/*
 * View contract for the new-arrivals grid, implemented by TodayNewsArrivalFragment. Through it the
 * presenter reaches the list, its pull-to-refresh control, the grid layout manager and the error
 * container.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * NewsArrivalView
 * 新品上市View
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    /**
     * 获取RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取刷新控件
     *
     * @return mSwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * In TodayNewsArrivalFragment these five getters and getRootView return views of
     * IndexTodayNewsFragment, not of the list's own layout.
     */
    RelativeLayout getHeaderLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getFilterLayout();

    View getRootView();

    /**
     * 获取错误提示容器
     *
     * @return linearErrorReload
     */
    LinearLayout getErrorLayout();

    /**
     * Its one implementation here resets the parent fragment's today state.
     */
    void refreshHeader();

    GridLayoutManager getLayoutManager();

}
