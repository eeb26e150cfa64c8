/*
 * A ViewPager subclass whose constructors only delegate to ViewPager, so it adds no behaviour of
 * its own and can be named in layouts.
 */
package com.quadeno.shoppingguide.ui.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

/**
 * 首页分类 ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
