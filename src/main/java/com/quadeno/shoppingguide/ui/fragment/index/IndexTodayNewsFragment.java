/*
 * Runs the today tab of the home screen: it inflates the page, keeps its views where a presenter
 * and static helpers can reach them, and opens or closes a category popup over a view pager.
 * inflateView stores the pager, popup and floating-button views in static fields, and onCreateView
 * binds the remaining @Bind fields. initView then uses both sets, so inflateView, the binding and
 * initPresenter must all have run before it. initView hands loading of the title, news list,
 * floating button and ad to the static presenter, which reads the views back through the
 * HomeTabView getters. Whether the popup is open or closed is kept in the static popState, which
 * the click handlers, toggleDeployPop and handleBackKey share.
 */
package com.quadeno.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.presenter.fragment.IndexTodayPresenter;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.view.HomeTabView;
import com.quadeno.shoppingguide.ui.widget.DragFloatView;
import com.quadeno.shoppingguide.ui.widget.HackyViewPager;
import com.quadeno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.quadeno.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.util.StatUtil;

/**
 * 主页 - 今日热推
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, HomeTabView {

    /**
     * These views are static so the static helpers below can reach them without an instance; they
     * hold whichever fragment last ran inflateView, and every static method fails with a
     * NullPointerException if called before that or after that fragment's view is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout linearFloatBtnNum, linearTitleTodayNew, linearFloatBtnToTop;
    private static ImageView imgTodayDeploy;
    private static LinearLayout layoutTodayPop;
    private static GridView gridTodayDeployPop;
    private static View viewPopClose;
    private static TextView tvTodayChoseType, tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static int popState; // 0关闭列表状态，1打开列表状态
    /**
     * rotateAnim is first loaded in the deploy click handler in initView, which is the only caller
     * of toggleDeployPop(true). toggleDeployPop(false) touches rotateAnim only while the popup
     * layout is shown.
     */
    private static Animation rotateAnim, popAnim, dismissAnim;
    /**
     * Public and static so code outside this class can reach the pager. onDestroyView also
     * compares it with this instance's pager to decide whether the static fields still belong to
     * this fragment.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleSearchRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    /**
     * Static so that refreshNewsList and resetTodayState can use it without an instance. It is set
     * by initPresenter, and each new fragment overwrites it.
     */
    private static IndexTodayPresenter presenter;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * Found inside the indicator layout that initView adds to tab, so it stays null until initView
     * runs.
     */
    private CustomTabLayout customTabLayout;

    /**
     * Like the other static getters below, returns the view from the most recent inflateView, or
     * null once the owning fragment's onDestroyView has cleared it.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static void refreshNewsList() {
        presenter.loadNewsList();
    }

    /**
     * Reloads the title and the news list, then rebuilds the tabs. The first two use the same
     * presenter calls that initView makes.
     */
    public static void resetTodayState() {
        presenter.loadTitle();
        presenter.loadNewsList();
        presenter.refreshTabs();
    }

    /**
     * Closes the popup first, then scrolls the pager with animation to the page whose index equals
     * the clicked grid position. Grid items and pager pages must therefore be in the same order.
     */
    private void switchPage(int position) {
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns whether the key was consumed. Back with the popup shown closes the popup and returns
     * true. Back with the popup hidden returns false, so the host can handle back as usual.
     */
    public static boolean handleBackKey(int keycode, KeyEvent event) {
        boolean handled = true;
        if (keycode == KeyEvent.KEYCODE_BACK)
            if (layoutTodayPop.isShown()) {
                toggleDeployPop(false);
            } else {
                handled = false;
            }
        return handled;
    }

    /**
     * Runs each time the popup opens, so the presenter's grid setup repeats and the item listener
     * is replaced each time.
     */
    private void setupGridClick() {
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switchPage(position);
                // Hides the floating button group after a jump to another page.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a statistics event, closes the popup if it is open, then lets the presenter start
     * the search.
     */
    private void onSearchClick() {
        StatUtil.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        IndexTodayNewsFragment indexNewInstance = new IndexTodayNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        indexNewInstance.setArguments(bundle);
        return indexNewInstance;
    }

    /**
     * Static so that handleBackKey can close the popup; it takes its Context from imgTodayDeploy
     * because it has no instance. Opening rotates the arrow from 0 to 180 degrees, shows the
     * layout and plays the grid's show animation. Closing rotates the arrow from 180 to 360
     * degrees and plays the grid's dismiss animation.
     */
    private static void toggleDeployPop(boolean show) {
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing does nothing when the popup is already hidden, so switchPage, onSearchClick
            // and the close view can call it unconditionally.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                dismissAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState drops to 0 at once rather than at the end of the animation, so the next
                // deploy tap takes the opening branch.
                popState = 0;
            }
        }
    }

    /**
     * fragment可见时回调
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Logger.debug("STAT_LOG_TAG-START->tab_today");
    }

    /**
     * fragment不可见时回调
     */
    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // loaded is inherited from BaseFragment. The end marker is logged only when loaded is
        // true, so hiding a fragment that never loaded writes no end marker.
        if (loaded)
            Logger.debug("STAT_LOG_TAG-END->tab_today");
    }

    /**
     * Left empty because the first loads happen in initView instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        // The indicator layout is inflated without attaching it and then added by hand. The tab
        // layout lookup on the next line works only after this add.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // Uses the static presenter, so initPresenter must already have run.
        presenter.loadTitle();
        presenter.loadNewsList();
        presenter.initFloatBtn();
        presenter.loadIndexAd();
        linearTitleSearchRec.setOnClickListener(this);
        // popState is static, so it is reset here. A new view starts with the popup treated as
        // closed, even if an earlier instance left it open.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded before the branch so that rotateAnim is non-null by the time
                // toggleDeployPop calls reset on it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    setupGridClick();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that super.onCreateView returned; a missing id
        // makes this call fail.
        ButterKnife.bind(this, v);
        Logger.debugWithTag("Frag_status------->", "onCreateView");
        return v;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTitleView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getIconView() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears only the @Bind fields; the static views set in inflateView and the
        // presenter are cleared here, unless a newer instance has replaced them.
        ButterKnife.unbind(this);
        // Example: fragment A inflates, then fragment B inflates and overwrites the static fields.
        // When A is destroyed, its own viewpager differs from the static one, so B's views and
        // presenter stay in place.
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            relativeFloatBtn = null;
            viewCutLine = viewPopClose = null;
            linearFloatBtnNum = linearTitleTodayNew = linearFloatBtnToTop = layoutTodayPop = null;
            imgTodayDeploy = null;
            gridTodayDeployPop = null;
            tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
            viewPager = null;
            presenter = null;
        }
        Logger.debugWithTag("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getFooterLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getCloseIcon() {
        return imageFloatIndexAd;
    }

    @Override
    public DragFloatView getDragView() {
        return dragFloatViewIndexAd;
    }

    /**
     * Returns the bound cut-line indicator view, not the inflated rootView.
     */
    @Override
    public View getRootView() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is registered with this listener, in initView. Any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debugWithTag("Frag_status------->", "onResume");
    }
}
