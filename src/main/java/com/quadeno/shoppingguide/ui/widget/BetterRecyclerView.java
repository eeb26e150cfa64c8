/*
 * A RecyclerView subclass whose two constructors only pass through to RecyclerView, so it behaves
 * as the base class while having its own name for layouts.
 */
package com.quadeno.shoppingguide.ui.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表 RecyclerView
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
