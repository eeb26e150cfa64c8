/*
 * Shows one category's goods in a two-column grid and hands its views to a NineNineListPresenter,
 * which does the loading and the list updates. newInstance stores the category tag in the
 * arguments, and inflateView reads it back. initView then builds the grid, marks the view as
 * created and calls lazyLoad, which starts the first load only while the page is visible. The
 * floating button, the counters and the back-to-top layout come from static getters on
 * IndexNineNineFragment, not from this fragment's own layout. Page start and end are reported to
 * StatAgent under a name built from the class name and the tag.
 */
package com.quadeno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.quadeno.shoppingguide.presenter.fragment.NineNineListPresenterImpl;
import com.quadeno.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.quadeno.shoppingguide.ui.fragment.view.OrderableGoodsListView;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.quadeno.shoppingguide.util.SpaceItemDecoration;
import com.quadeno.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener,
        OrderableGoodsListView {

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stays empty when the argument is missing or empty, because inflateView only overwrites it
     * with a non-empty value. It is appended to the page names sent to StatAgent.
     */
    private String categoryTag = "";
    /**
     * Set in initPresenter. It must exist before lazyLoad or onRefresh runs, because both call it
     * without a null check.
     */
    private NineNineListPresenter presenter;
    /**
     * Built in initView. lazyLoad reads the first visible position from it, and getLayoutManager
     * shares it with the presenter.
     */
    private GridLayoutManager layoutManager;

    public NineNineListFragment() {
        // Required empty public constructor
    }

    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("categoryTag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        // setArguments stores the bundle. inflateView reads it back through getArguments(), so
        // both places must keep the key "categoryTag".
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Logger.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.statStarted);
        Logger.log("STAT_LOG_TAG-->" + categoryTag);
        // For example, a tag of "abc" reports the page as "NineNineListFragment_categoryTag=abc".
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // The page end is reported only when BaseFragment's loaded flag is true.
        if (loaded) {
            Logger.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.statStarted);
            Logger.log("STAT_LOG_TAG-END->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    // Loads only once the page is visible and its view exists; otherwise restores the list position.
    @Override
    protected void lazyLoad() {
        if (visibleToUser && viewCreated) {
            Logger.log("STAT_LOG_TAG-->" + categoryTag);
            // The position is set to 1 first. The else branch then overwrites it, so a list
            // already scrolled to item 12 ends at 12, while a fresh list keeps 1.
            presenter.setCurrentPosition(1);
            // No adapter means the presenter has not filled the list yet. The activity check skips
            // that first load when no host activity is attached.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.init();
                    // 70002 is the code passed for the first load, and onRefresh passes 70001. The
                    // presenter tells the two cases apart by this value.
                    presenter.loadData(70002);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // This requires arguments to be set, as newInstance does. A fragment built only with the
        // empty constructor has no bundle to read from.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns, so the presenter's positions count single items, not rows.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // The flag must be set before lazyLoad, or its guard returns without loading.
        viewCreated = true;
        lazyLoad();
        // The refresh listener is attached only after the first lazyLoad has run.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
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
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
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
    public RelativeLayout getTopLayout() {
        // The top and bottom layouts and both text views are static on IndexNineNineFragment, so
        // every list fragment under it hands the presenter the same views.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getTitleView() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getSubtitleView() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // This fills the @Bind fields from the returned view through the generated ViewBinder.
        // Until it runs, those fields are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getEmptyLayout() {
        // The empty layout handed to the presenter is the shared back-to-top layout, not a view
        // from this fragment.
        return IndexNineNineFragment.getFloatToTopLayout();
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with the refresh code, unlike the first
        // load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views once the view is torn down. They must not be used after
        // onDestroyView().
        ButterKnife.unbind(this);
    }
}
