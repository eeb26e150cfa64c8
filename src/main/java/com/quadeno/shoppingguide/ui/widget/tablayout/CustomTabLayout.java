/*
 * Shows a horizontally scrolling row of text tabs tied to a ViewPager. bindViewPager rebuilds one
 * tab per TabEntity, makes each tap set the pager's current item, and registers a page listener so
 * that swipes call setCurrentTab. setCurrentTab styles the matching tab as selected, coloured and
 * bold, and the rest as plain, so tab indices must line up with page indices.
 */
package com.quadeno.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app548058.R;

import java.util.List;

/**
 * 顶部 Tab 栏：每个 TabEntity 一个 Tab，点击切换页面，翻页时标记对应的 Tab
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child; every tab lives in it, so a rebind can clear and rebuild
     * them all.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Kept in a field so the same instance can be removed from an old pager before a new one is
     * bound.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void bindViewPager(ViewPager pager, List<TabEntity> tabs) {
        // Unregisters from the previous pager so that after a rebind, only the new pager drives
        // this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        // 12 dp converted to pixels for the current screen density; for example, 24 px at density
        // 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, 0, padding, 0);
            // Reads the field at tap time, so a tap goes to whichever pager is bound at that
            // moment.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        // Marks the pager's current page right away, since binding alone fires no page-selected
        // event.
        setCurrentTab(pager.getCurrentItem());
    }

    private void setCurrentTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            // A position outside the range of children leaves every tab unmarked.
            tabView.setSelected(i == position);
            tabView.setTextColor(getResources().getColor(i == position ? R.color.tab_selected : R.color.tab_unselected, null));
            tabView.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
