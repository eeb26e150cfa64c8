package com.quadeno.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Subclasses supply inflateView, initPresenter, initView and lazyLoad, which onCreateView calls
 * in a fixed order.
 */
public abstract class BaseFragment extends Fragment {
    // 子类名称
    public final String className = this.getClass().getName();
    // HostActivity
    protected Activity activity;

    // rootView
    protected View rootView;
    // 该 Fragment 是否对用户可见
    protected boolean visibleToUser;
    // 该 Fragment 所在的 View 是否已经被初始化完毕
    protected boolean viewCreated;

    // 该 Fragment 是否已经对用户显示过
    protected boolean loaded=false;

    protected void onFragmentVisible(){
        lazyLoad();
    }

    protected void onFragmentHidden(){
    }

    // 懒加载数据
    protected abstract void lazyLoad();

    /*
     * 重写 BaseFragment Activity 的共有方法
     * 填充视图，初始化组建数据，设置监听
     * */
    protected abstract void initView();

    /*
     * 重写 BaseFragment Activity 的共有方法
     * 初始化 MvpPresenter
     * */
    public abstract void initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView must assign rootView here, because the bind call and the return value below
        // both use it.
        inflateView(inflater, container, savedInstanceState);
        // Each fragment keeps its own host activity.
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        // The presenter is created before initView so that listeners and loads started from
        // initView can already use it.
        initPresenter();
        initView();
        return rootView;
    }

    /**
     * 初始化view。
     * 可以使用 LayoutInflater 的 inflate 方法创建 View 并初始化全局变量 rootView
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The state is read back through getUserVisibleHint() rather than taken from the argument;
        // every hide runs onFragmentHidden, even for a fragment that was never shown.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            // Once set, loaded is never cleared here, so it means "has been shown at least once".
            loaded=true;
            onFragmentVisible();
        } else {
            visibleToUser = false;
            onFragmentHidden();
        }
    }

}
