/*
 * Exposes a tabbed home screen to its presenter: a header with title and icon, the view pager with
 * its custom tab layout, a grid view, a footer with a close icon, a draggable floating view and
 * the root view, plus the host activity and the fragment itself.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.widget.DragFloatView;
import com.quadeno.shoppingguide.ui.widget.HackyViewPager;
import com.quadeno.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeTabView {

    LinearLayout getHeaderLayout();

    TextView getTitleView();

    ImageView getIconView();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getGridView();

    LinearLayout getFooterLayout();

    ImageView getCloseIcon();

    DragFloatView getDragView();

    View getRootView();
}
