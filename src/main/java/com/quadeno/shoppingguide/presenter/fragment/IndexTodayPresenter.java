/*
 * Drives the home "today" tab from the server's home object. loadTitle, loadNewsList and
 * loadIndexAd each fetch "home" separately through loadHome and read their own fields.
 * loadNewsList builds the pager once, as a new-arrivals page followed by one page per category.
 * The titles and fragments lists run in parallel and are shared with the pager adapter, the tab
 * bar and the expand grid; later calls only overwrite titles in place. The hotSearch word stored
 * by loadTitle is what toSearch sends to the system web search.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.adapter.BaseFragmentAdapter;
import com.quadeno.shoppingguide.data.ApiClient;
import com.quadeno.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.quadeno.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadeno.shoppingguide.ui.fragment.view.HomeTabView;
import com.quadeno.shoppingguide.ui.widget.tablayout.TabEntity;
import com.quadeno.shoppingguide.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 - 今日热推 Presenter：热搜标题、分类页、展开列表、搜索与悬浮广告
 */
public class IndexTodayPresenter {

    private final HomeTabView view;
    // 热搜词
    private String hotSearch = "";
    // 各页标题与页面，顺序一致：新品上市，然后每个分类一页
    private final List<String> titles = new ArrayList<>();
    /**
     * Built on the first successful load only and not changed afterwards.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null until the first successful load. It marks the pager as already built and guards
     * refreshTabs.
     */
    private BaseFragmentAdapter pagerAdapter;

    public IndexTodayPresenter(HomeTabView view) {
        this.view = view;
    }

    /**
     * 热搜词与 Logo
     */
    public void loadTitle() {
        // The logo is set at once, while the title text waits for the network.
        view.getIconView().setImageResource(R.drawable.logo);
        loadHome(home -> {
            hotSearch = home.getString("hot_search");
            // There is no failure handler, so on failure the title keeps its previous text.
            view.getTitleView().setText(hotSearch);
        }, null);
    }

    /**
     * 分类页：首次创建页面并绑定 Tab，之后只刷新 Tab 数据
     */
    public void loadNewsList() {
        final View errorLayout = view.getFooterLayout();
        loadHome(home -> {
            JSONArray categories = home.getJSONArray("categories");
            List<String> names = new ArrayList<>();
            // Index 0 is always the new-arrivals title, which matches the fragment order: 3
            // categories give 4 titles and 4 pages.
            names.add(view.getHostActivity().getString(R.string.today_news_arrival));
            for (int i = 0; i < categories.length(); i++) {
                names.add(categories.getJSONObject(i).getString("name"));
            }
            errorLayout.setVisibility(View.GONE);
            if (pagerAdapter == null) {
                titles.addAll(names);
                fragments.add(TodayNewsArrivalFragment.newInstance("shangxin"));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    fragments.add(TodayCategoryFragment.newInstance(category.getString("name"), category.getString("id")));
                }
                // Uses the child fragment manager because the pager sits inside a fragment.
                pagerAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
                pagerAdapter.setData(titles, fragments);
                view.getViewPager().setAdapter(pagerAdapter);
            } else {
                // Only overlapping positions are updated, and no pages are added or removed. With
                // 4 titles and 6 new names, the first 4 are replaced and the last 2 names are
                // dropped.
                for (int i = 0; i < titles.size() && i < names.size(); i++) {
                    titles.set(i, names.get(i));
                }
                pagerAdapter.notifyDataSetChanged();
            }
            // The tabs are rebuilt after each success so they show the current titles.
            refreshTabs();
        }, () -> {
            errorLayout.setVisibility(View.VISIBLE);
            // Retry runs loadNewsList again, which fetches home again.
            errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadNewsList());
        });
    }

    /**
     * Tab 栏重新绑定到各页
     */
    public void refreshTabs() {
        // There is nothing to bind before the pager exists.
        if (pagerAdapter == null) {
            return;
        }
        List<TabEntity> tabItems = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabItem = new TabEntity();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // Built fresh from the current titles, one TabEntity per page in page order.
        view.getTabLayout().bindViewPager(view.getViewPager(), tabItems);
    }

    /**
     * 展开列表按页面顺序列出各页标题
     */
    public void initDeployGrid() {
        // Shares the titles list, so the rows follow page order. Called before the first
        // successful load, it shows no rows.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_deploy_grid, titles));
    }

    /**
     * 交给系统的网页搜索
     */
    public void toSearch() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, hotSearch);
        view.getHostActivity().startActivity(intent);
    }

    /**
     * 悬浮按钮初始隐藏
     */
    public void initFloatBtn() {
        // Reads the button through a static accessor on the fragment, not through this presenter's
        // view.
        IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    /**
     * 有广告时显示可拖动的悬浮广告，点击打开广告链接
     */
    public void loadIndexAd() {
        // Hidden first, so no ad shows while loading or when the response has none.
        view.getDragView().setVisibility(View.GONE);
        loadHome(home -> {
            // optJSONObject gives null when "ad" is missing or is not an object, and the view then
            // stays hidden.
            JSONObject ad = home.optJSONObject("ad");
            if (ad == null) {
                return;
            }
            // A missing link throws JSONException, which loadHome sends to its failure path; the
            // view stays hidden.
            final Uri link = Uri.parse(ad.getString("link"));
            view.getCloseIcon().setImageResource(R.drawable.ic_ad);
            view.getDragView().setVisibility(View.VISIBLE);
            view.getDragView().setOnClickListener(v ->
                    view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, link)));
        }, null);
    }

    /**
     * Lets handlers use the throwing org.json getters; loadHome turns any such throw into a
     * failure.
     */
    private interface HomeHandler {
        void handle(JSONObject home) throws JSONException;
    }

    // 请求首页数据；失败时执行 onFailure（可为 null）
    private void loadHome(final HomeHandler handler, final Runnable onFailure) {
        // Each call makes its own request, so the three loaders make three home fetches.
        Activity activity = view.getHostActivity();
        ApiClient.getObject(activity, "home", new ApiClient.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject home) {
                try {
                    handler.handle(home);
                } catch (JSONException e) {
                    // Calls this callback's own onFailure method, not the Runnable field of the
                    // same name. A parse error is therefore logged and runs the same retry path as
                    // a network error.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.log("home load failed: " + e);
                // A null argument means the caller takes no action on failure.
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        });
    }
}
