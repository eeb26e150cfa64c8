/*
 * Shows one category's goods as a two-column grid, with pull-to-refresh and a reload panel for
 * errors. newInstance puts the tag into the fragment arguments, and inflateView copies it into
 * categoryTag when the layout is inflated. ButterKnife fills the view fields in onCreateView and
 * clears them in onDestroyView. initView sets up the grid, marks the view as created and calls
 * lazyLoad, which hands loading to the CategoryPresenter only when the fragment is visible and its
 * view exists. The presenter then reaches views through the GoodsListView getters, and visibility
 * changes are reported to StatAgent as page starts and ends.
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.CategoryPresenter;
import com.quadeno.shoppingguide.presenter.fragment.contract.CategoryPresenterContract;
import com.quadeno.shoppingguide.ui.activity.NineNieActivity;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.view.GoodsListView;
import com.quadeno.shoppingguide.ui.widget.BetterRecyclerView;
import com.quadeno.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 分类 货品列表的Fragment
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener,
		com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView
{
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

	/**
	 * Keeps the empty default when the argument is null or empty. Appears in the statistics page
	 * name and is returned to the presenter by getCategoryTag.
	 */
	private String categoryTag = "";
	private GridLayoutManager layoutManager;
	private CategoryPresenterContract presenter;

	/**
	 * The tag travels in the arguments Bundle, so it is read back in inflateView. For example,
	 * newInstance("food") stores {"categoryTag": "food"}, and categoryTag later becomes "food".
	 */
	public static CategoryFragment newInstance(String categoryTag)
	{
		Bundle args = new Bundle();
		args.putString("categoryTag", categoryTag);
		CategoryFragment fragment = new CategoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onFragmentVisible()
	{
		super.onFragmentVisible();
		// The page name joins the class name with the tag, e.g.
		// "CategoryFragment_categoryTag=food", or "CategoryFragment_categoryTag=" while the tag is
		// still empty.
		StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
	}

	@Override
	protected void onFragmentHidden()
	{
		super.onFragmentHidden();
		// onPageEnd is sent only when the inherited loaded flag is set, so a hide before loading
		// reports no end for the page started earlier.
		if (loaded)
		{
			StatAgent.onPageEnd();
		}
	}

	@Override
	protected void lazyLoad()
	{
		// Both flags are needed because initView also calls this method. Without viewCreated,
		// recyclerGoodsList and layoutManager could still be unset.
		if (visibleToUser && viewCreated)
		{
			// The position is reset to 1 first. With no adapter yet, data is loaded (only if
			// activity is set) and 1 stays. With an adapter, nothing reloads and the position
			// becomes the grid's first visible item.
			presenter.updatePosition(1);
			if (recyclerGoodsList.getAdapter() == null)
			{
				if (activity != null)
				{
					presenter.loadData();
				}
			}
			else
			{
				// For an empty grid this is RecyclerView.NO_POSITION (-1), which is passed on as
				// it is.
				presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
			}
		}
	}

	@Override
	protected void initView()
	{
		recyclerGoodsList.setHasFixedSize(true);
		// Two spans, so each row holds two goods.
		layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerGoodsList.setLayoutManager(layoutManager);
		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
		// This flag must be set before lazyLoad runs, or the guard there would skip the first
		// load. The refresh listener is registered only afterwards.
		viewCreated = true;
		lazyLoad();
		mSwipeToLoadLayout.setOnRefreshListener(this);
	}

	@Override
	public void initPresenter()
	{
		presenter = new CategoryPresenter(this);
	}

	@Override
	public Activity getHostActivity()
	{
		return activity;
	}

	@Override
	public BetterRecyclerView getRecyclerView()
	{
		return recyclerGoodsList;
	}

	@Override
	public String getCategoryTag()
	{
		return categoryTag;
	}

	@Override
	public SwipeToLoadLayout getSwipeLayout()
	{
		return mSwipeToLoadLayout;
	}

	@Override
	public GridLayoutManager getLayoutManager()
	{
		return layoutManager;
	}

	@Override
	public RelativeLayout getTopLayout()
	{
		// Top, bottom, title, subtitle and error layouts come from static getters on
		// NineNieActivity, not from this fragment's own layout.
		return NineNieActivity.getTopLayout();
	}

	@Override
	public LinearLayout getBottomLayout()
	{
		return NineNieActivity.getBottomLayout();
	}

	@Override
	public TextView getTitleView()
	{
		return NineNieActivity.getTitleView();
	}

	@Override
	public TextView getSubtitleView()
	{
		return NineNieActivity.getSubtitleView();
	}

	@Override
	public LinearLayout getErrorLayout()
	{
		return NineNieActivity.getErrorLayout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The binding needs the view returned by the base class. `onDestroyView` unbinds, and after that the
		// bound fields are null.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onItemClick(int position)
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public LinearLayout getEmptyLayout()
	{
		// The "empty" layout handed to the presenter is this fragment's own error-reload panel.
		return linearErrorReload;
	}

	@Override
	public Button getReloadButton()
	{
		return btnErrorReload;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onRefresh()
	{
		// A pull-to-refresh runs the same loadData call as the first load.
		presenter.loadData();
	}

	@Override
	protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_category, container, false);
		// A missing or empty tag leaves categoryTag at "".
		String tag = getArguments().getString("categoryTag");
		if (!TextUtils.isEmpty(tag))
		{
			categoryTag = tag;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
