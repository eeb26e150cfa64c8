/*
 * Shows the new-arrivals product list as a two-column grid inside a pull-to-refresh layout, and
 * acts as the view side for a NewsArrivalPresenterImpl. Base-fragment hooks drive it: inflateView
 * supplies the layout, onCreateView binds the fields, initPresenter creates the presenter, and
 * initView configures the grid, marks the view as created and calls lazyLoad. lazyLoad loads data
 * the first time and afterwards only reports the scroll position. Several NewsArrivalView getters
 * return views owned by IndexTodayNewsFragment through its static accessors, so the presenter
 * updates the parent's floating buttons and counters rather than this fragment's views.
 */
package com.quadeno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.NewsArrivalPresenterImpl;
import com.quadeno.shoppingguide.presenter.fragment.contract.NewsArrivalPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.NewsArrivalView;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadeno.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * TodayNewsArrivalFragment
 * 今日卖场 - 新品上市
 */
public class TodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

    //视图业务
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 错误显示文字
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private NewsArrivalPresenter presenter;
    private GridLayoutManager layoutManager;

    public static TodayNewsArrivalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        TodayNewsArrivalFragment fragment = new TodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView has produced the view. Binding fills the six @Bind fields
        // through the generated ViewBinder.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Starts statistics for the page under the class's simple name plus a suffix, for example
     * TodayNewsArrivalFragment_cid=shangxin.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // 统计SDK
        PageStatistics.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    /**
     * Ends the statistics page only when the inherited loaded flag is true.
     */
    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();

        // 统计SDK
        if (loaded) {
            PageStatistics.onPageEnd();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing until the fragment is both visible to the user and past initView, because it
     * needs the presenter and the layout manager. It first resets the presenter's position to 1.
     * With no adapter yet this is a first load, so it initializes the presenter and fetches data.
     * Otherwise it replaces the position with the first visible grid item, which is -1
     * (RecyclerView.NO_POSITION) when nothing is shown.
     */
    @Override
    protected void lazyLoad() {
        if (visibleToUser && viewCreated) {
            // 重置
            presenter.updatePosition(1);

            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.init();
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);

        // Two columns. getLayoutManager returns this same manager and lazyLoad reads it, so it
        // must be set before lazyLoad runs below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        // Set before the call to lazyLoad, whose guard would otherwise skip loading when the page
        // is already visible.
        viewCreated = true;

        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Must run before lazyLoad, which calls the presenter without a null check.
     */
    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    /**
     * =============================================================================================
     * 实现接口方法
     * =============================================================================================
     */

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields, so getters for bound views return null after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Pull to refresh first asks IndexTodayNewsFragment to refresh its news list, then reloads
     * this list through the presenter.
     */
    @Override
    public void onRefresh() {
        IndexTodayNewsFragment.refreshNewsList();
        presenter.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The header, top, title, subtitle, filter and root getters below return views of
     * IndexTodayNewsFragment obtained statically, not views of this fragment's layout.
     * getRootView, for instance, returns that fragment's cut-line view.
     */
    @Override
    public RelativeLayout getHeaderLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTitleView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getSubtitleView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFilterLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getRootView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * Delegates to IndexTodayNewsFragment.resetTodayState, so it affects the parent rather than
     * this list.
     */
    @Override
    public void refreshHeader() {
        IndexTodayNewsFragment.resetTodayState();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
