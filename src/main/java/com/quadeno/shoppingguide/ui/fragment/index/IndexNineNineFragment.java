package com.quadeno.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.adapter.BaseFragmentAdapter;
import com.quadeno.shoppingguide.ui.fragment.NineNineListFragment;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quadeno.shoppingguide.ui.widget.tablayout.TabEntity;
import com.quadeno.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 九块九表
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    // 自定义顶部 Tab 工具栏
    @Bind(R.id.tab)
    FrameLayout tab;
    // 自定义顶部 Tab 工具栏分割线
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    // 自定义顶部 Tab 工具栏容器
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    // 列表页 View Pager
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    // 顶部 Tab 布局
    private CustomTabLayout tabLayout;
    // 顶部 Tab 的栏标题
    private String[] tabNames;
    // 设置数据的适配器
    private BaseFragmentAdapter pagerAdapter;

    // 九块九分 Tab 实体数据集合
    private List<TabEntity> tabItems = new ArrayList<>();
    // 子 Fragment 数据集合
    private List<BaseFragment> fragments = new ArrayList<>();

    // 返回顶部等布局
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    /**
     * These float-button views are static and are replaced on each inflateView, so the getters
     * return the views of the most recently inflated instance, or null before any and after that
     * instance's view is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout  linearFloatBtnNum, linearFloatBtnToTop;
    // 返回顶部
    public static RelativeLayout getFloatBtnLayout(){
        return relativeFloatBtn;
    }
    public static TextView getCurrentNumText(){
        return tvFloatBtnNumCurrent;
    }
    public static TextView getTotalNumText(){
        return tvFloatBtnNumTotal;
    }
    public static LinearLayout getFloatToTopLayout(){
        return linearFloatBtnToTop;
    }
    public static LinearLayout getFloatNumLayout(){
        return linearFloatBtnNum;
    }

    /**
     * Returns true for every key except Back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Static flag shared by all instances; set when this tab becomes visible and cleared when it
     * is hidden after having been shown.
     */
    public static boolean statStarted = false;


    /**
     * The tag is stored in the arguments Bundle so it is kept when the fragment is recreated.
     */
    public static IndexNineNineFragment newInstance(String whichTag) {
        Bundle args = new Bundle();
        args.putString("tag", whichTag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentVisible(){
        super.onFragmentVisible();
        statStarted = true;
        Logger.log("STAT_LOG_TAG-START->tab_nine");
    }

    @Override
    protected void onFragmentHidden(){
        super.onFragmentHidden();
        // Guards the end log so a hide that arrives before the first show does not log an end
        // without a start.
        if(loaded){
            Logger.log("STAT_LOG_TAG-END->tab_nine");
            statStarted = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    // 填充视图，初始化组建数据，设置监听
    @Override
    protected void initView() {
        // 加载自定义 Tab 工具栏
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The tab layout is looked up inside the just-added indicator view, so the addView above
        // must run first.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // Only the first two tab names get pages; the nine_nine_tab_name array must hold at least
        // two entries, or this throws, and any extra names still become titles without a matching
        // page. A recreated view keeps the pages it already has and rebuilds the tabs.
        if (fragments.isEmpty()) {
            fragments.add(NineNineListFragment.newInstance(tabNames[0]));
            fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        }

        // Uses the activity set in BaseFragment.onCreateView before initView runs.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        List<String> titles = Arrays.asList(tabNames);
        pagerAdapter.setData(titles, fragments);
        viewpager.setAdapter(pagerAdapter);

        tabItems.clear();
        for (String tabName : titles) {
            TabEntity tabItem = new TabEntity();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        tabLayout.bindViewPager(viewpager, tabItems);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the list
        // fragments.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call already binds views and runs initView; this second bind sets the same
        // fields again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定 ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down, and the static float-button
        // views unless a newer instance has replaced them.
        ButterKnife.unbind(this);
        if (relativeFloatBtn == rootView.findViewById(R.id.relative_float_btn)) {
            tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
            linearFloatBtnNum = linearFloatBtnToTop = null;
            relativeFloatBtn = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

}
