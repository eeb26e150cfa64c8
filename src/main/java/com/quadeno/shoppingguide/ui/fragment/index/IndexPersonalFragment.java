/*
 * Shows the personal-center page: a set of clickable rows, a logo, and cache-size and version
 * texts, all bound from fragment_index_personal. BaseFragment's onCreateView runs the steps in
 * order: inflateView sets rootView, initPresenter builds a PersonalPresenter around this fragment,
 * and initView attaches click listeners, marks the view as created and tries a first load. Page
 * data loads only through lazyLoad, which needs both the visibility flag kept by BaseFragment and
 * the created flag. Clicks are turned into presenter calls.
 */
package com.quadeno.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.PersonalPresenter;
import com.quadeno.shoppingguide.presenter.fragment.contract.IPersonalPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.ErrorReminderView;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Implements ErrorReminderView, so the presenter that is given this fragment can reach the host
 * activity and the logo, text and container views through the getters below.
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener,ErrorReminderView {

    // 购物车
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    // 我的订单
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    // 物流信息
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    // 售后维权
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    // 我的足迹
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    // 意见反馈
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    // 在线客服
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    // 关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    // 清除缓存
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    // 分享好友
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    // 检查更新
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;

    // 顶部图片
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    // 缓存大小
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    // 版本号
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    // 检查更新布局
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    // 个人中心 Presenter
    private IPersonalPresenter presenter;

    /**
     * Returns true for every key code except the back key; the event argument is ignored.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag under the "tag" argument key; nothing in this class reads it back.
     */
    public static IndexPersonalFragment newInstance(String whichTag) {
        Bundle args = new Bundle();
        args.putString("tag", whichTag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. If setUserVisibleHint(true) arrives before the view exists,
        // viewCreated is still false and the presenter is not yet built, so nothing loads;
        // initView later sets viewCreated and calls this again. Each later switch back to visible
        // calls loadPageData again.
        if(visibleToUser && viewCreated) {
            // 页面数据加载
            presenter.loadPageData();
        }
    }

    @Override
    protected void initView() {
        //设置点击事件
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // Set only after initPresenter has run, so any lazyLoad that passes its check finds a
        // presenter.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenter(this);
    }

    /**
     * Returns null while the fragment is not attached, as getActivity does.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView already binds the views and runs initPresenter and initView; this
        // second bind writes the same views into the fields again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定 ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The title view handed out is the cache-size text, and the subtitle view below is the
     * version-name text.
     */
    @Override
    public TextView getTitleView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getSubtitleView() {
        return tvPersonalVersionName;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getContainer() {
        return linearVersionName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the fields that the getters in this class return, so they give null
        // until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getImage() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one presenter call. Item rows pass a fixed code to openPersonalItem,
        // trade rows pass one to openTradePage, and the cache, share and update rows call their
        // own methods; any other id does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.linear_personal_foot:
                presenter.openPersonalItem(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalItem(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalItem(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalItem(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
        }
    }

}
