/*
 * Shows a vertical list of goods for one integer type tag, with pull-to-refresh, loading, error
 * and header panels. newInstance stores the tag in the arguments, and inflateView reads it back.
 * ButterKnife binds the view fields in onCreateView and unbinds them in onDestroyView. initView
 * sets up the list, marks the view as created and calls lazyLoad, which on the first visible load
 * initialises the DdqGoodsListPresenter and then loads data. Later pull-to-refresh calls only
 * loadData, with a different argument. The presenter reads views back through the LinearListView
 * getters, and the static pageState records whether the most recent instance was resumed or
 * paused.
 */
package com.quadeno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.DdqGoodsListPresenter;
import com.quadeno.shoppingguide.presenter.fragment.contract.DdqGoodsListPresenterContract;
import com.quadeno.shoppingguide.ui.activity.DdqActivity;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.view.LinearListView;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.util.SpaceItemDecoration;
import com.quadeno.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

public class DdqGoodsListFragment extends BaseFragment implements OnRefreshListener,
		com.bigkoo.convenientbanner.listener.OnItemClickListener, LinearListView {
	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;
	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;
	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;
	@Bind(R.id.relative_empty_base)
	RelativeLayout relativeEmptyBase;

	/**
	 * Set from the arguments in inflateView, and used in the statistics page name and in
	 * getTypeTag.
	 */
	private int typeTag = 0;
	private int pageNumber = 0;
	private LinearLayoutManager layoutManager;
	private DdqGoodsListPresenterContract presenter;
	// 0：页面处于前台，1：页面已暂停
	public static int pageState = 0;

	/**
	 * For example, newInstance(3) stores {"typeTag": 3}, and inflateView later sets typeTag to 3.
	 */
	public static DdqGoodsListFragment newInstance(int typeTag) {
		Bundle args = new Bundle();
		args.putInt("typeTag", typeTag);
		DdqGoodsListFragment fragment = new DdqGoodsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onFragmentVisible() {
		super.onFragmentVisible();
		// For example, the page name for tag 3 is "DdqGoodsListFragment_typeTag=3".
		StatAgent.onPageStart(getClass().getSimpleName() + "_typeTag=" + typeTag);
	}

	@Override
	protected void onFragmentHidden() {
		super.onFragmentHidden();
		// onPageEnd is sent only once the inherited loaded flag is set.
		if (loaded) {
			StatAgent.onPageEnd();
		}
	}

	@Override
	protected void lazyLoad() {
		// Logs on every call, including calls that go on to do nothing.
		Logger.log("isVisible-->" + visibleToUser);
		// viewCreated is needed because initView calls this method, and the list and layout
		// manager must already exist.
		if (visibleToUser && viewCreated) {
			// The position starts at 1 and is replaced by the first visible row only when an
			// adapter already exists.
			presenter.updatePosition(1);
			if (recyclerGoodsList.getAdapter() == null) {
				if (activity != null) {
					// init runs only on this first load, before loadData. A refresh calls loadData
					// with 70001 instead of 70004 and skips init.
					presenter.init();
					presenter.loadData(70004);
				}
			} else {
				// Returns RecyclerView.NO_POSITION (-1) when no row is visible.
				presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
			}
		}
	}

	@Override
	protected void initView() {
		recyclerGoodsList.setHasFixedSize(true);
		// A vertical list, not reversed, so rows start at the top.
		layoutManager = new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL, false);
		recyclerGoodsList.setLayoutManager(layoutManager);
		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
				10010, 8));
		// Must be set before lazyLoad, or the guard would skip the first load.
		viewCreated = true;
		lazyLoad();
		mSwipeToLoadLayout.setOnRefreshListener(this);
	}

	@Override
	public void initPresenter() {
		presenter = new DdqGoodsListPresenter(this);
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
	public int getTypeTag() {
		return typeTag;
	}

	@Override
	public SwipeToLoadLayout getSwipeLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public LinearLayoutManager getLayoutManager() {
		return layoutManager;
	}

	@Override
	public RelativeLayout getHeaderLayout() {
		// The header given to the presenter is the relative_empty_base view from this layout.
		return relativeEmptyBase;
	}

	@Override
	public RelativeLayout getTopLayout() {
		// Top, footer, title, subtitle and empty layouts come from static DdqActivity getters;
		// only the error, notice, header and reload views belong to this fragment.
		return DdqActivity.getTopLayout();
	}

	@Override
	public LinearLayout getFooterLayout() {
		return DdqActivity.getFooterLayout();
	}

	@Override
	public TextView getTitleView() {
		return DdqActivity.getTitleView();
	}

	@Override
	public TextView getSubtitleView() {
		return DdqActivity.getSubtitleView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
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
		return DdqActivity.getEmptyLayout();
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
		presenter.loadData(70001);
	}

	@Override
	protected void inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container,
				false);
		// getInt falls back to 0 when the key is missing. Unlike the category fragment, the
		// assignment is unconditional.
		typeTag = getArguments().getInt("typeTag", 0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the shared flag after the base class has resumed.
		pageState = 0;
		Logger.log("onFragment--->onResume" + pageState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Sets the shared flag to 1 even if another instance is still in the foreground.
		pageState = 1;
		Logger.log("onFragment--->onPause" + pageState);
	}
}
