/*
 * Shows one category's goods in a two-column grid and hands its views to a TodayCategoryPresenter,
 * which loads and updates the list. The category id travels from newInstance through the arguments
 * to inflateView. initView sets up the grid and the refresh listener, marks the view as created
 * and calls lazyLoad, which starts loading only while the page is visible. Header, counter,
 * back-to-top and root views for the presenter come from an IndexTodayNewsFragment object held by
 * each instance. Page start and end are reported to StatAgent with the id in the page name.
 */
package com.quadeno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.TodayCategoryPresenterImpl;
import com.quadeno.shoppingguide.presenter.fragment.contract.TodayCategoryPresenter;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadeno.shoppingguide.ui.fragment.view.GoodsListWithOrderView;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadeno.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class TodayCategoryFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener,
        GoodsListWithOrderView {

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Each instance creates its own object here. The getters for the header, top, title, subtitle,
     * empty and root views all read from this object.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
    /**
     * Stays empty unless the "cid" argument is non-empty. It is appended to the StatAgent page
     * name.
     */
    private String categoryId = "";
    private TodayCategoryPresenter presenter;
    private GridLayoutManager layoutManager;

    public TodayCategoryFragment() {
        // Required empty public constructor
    }

    public static TodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        // Only "cid" goes into the bundle, and inflateView reads it back under the same key.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // For example, a cid of "12" reports the page as "TodayCategoryFragment_cid=12".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // The page end is reported only when BaseFragment's loaded flag is true.
        if (loaded) {
            StatAgent.onPageEnd();
        }
    }

    // Loads only once the page is visible and its view exists; otherwise restores the list position.
    @Override
    protected void lazyLoad() {
        if (visibleToUser && viewCreated) {
            // The position starts at 1 and is replaced in the else branch. A list already scrolled
            // to item 6 therefore ends at 6.
            presenter.setCurrentPosition(1);
            // No adapter yet means no data has been shown. The first load runs init, then
            // prepareLoad, then loadData with 70002, with no check on the activity.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.prepareLoad();
                // onRefresh passes 70001 instead, so the presenter can tell a first load from a
                // pull-to-refresh.
                presenter.loadData(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // This requires arguments to be set, as newInstance does.
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns, so the presenter's positions count single items.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));

        // Unlike the other list fragment, the refresh listener is attached before the first
        // lazyLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag must be true before lazyLoad, or its guard skips loading.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        // The header view comes from the held object, not from this fragment's layout.
        return newsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLayout() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTitleView() {
        return newsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getSubtitleView() {
        return newsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getNoticeLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getRootView() {
        // The presenter gets the held object's cut-line view as the "root view", not this
        // fragment's rootView.
        return newsFragment.getViewCutLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list through the presenter with the refresh code.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. Presenter callbacks that arrive after onDestroyView() must
        // not use them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
