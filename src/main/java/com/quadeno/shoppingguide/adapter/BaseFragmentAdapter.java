/*
 * Feeds a ViewPager from two parallel lists that setData installs together. getCount and getItem
 * read the fragment list, and getPageTitle reads the title list at the same position, so the
 * titles list must be at least as long as the fragments list.
 */
package com.quadeno.shoppingguide.adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器。
 * 使用 FragmentPagerAdapter 的默认行为：翻页时调用 setUserVisibleHint，BaseFragment 的懒加载依赖于此。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    /**
     * The activity argument is not kept. The single-argument super constructor is the deprecated
     * one, which keeps the default setUserVisibleHint calls on page change.
     */
    @SuppressWarnings("deprecation")
    public BaseFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends BaseFragment> fragments) {
        // Both references are stored as given. A caller that later changes its lists changes this
        // adapter's pages once it is notified.
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
