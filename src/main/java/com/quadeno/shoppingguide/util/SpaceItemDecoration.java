/*
 * Adds spacing around RecyclerView items based on each item's adapter position, with one layout
 * for a single-column list and another for a two-column grid.
 */
package com.quadeno.shoppingguide.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距
 * listType: 10001 / 10003 / 10006 两列网格，10010 单列列表；space 为间距(px)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int listType;
    private final int space;

    public SpaceItemDecoration(int listType, int space) {
        this.listType = listType;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view no longer in the adapter gets RecyclerView.NO_POSITION, -1, which falls into the
        // right-column branch with a top space.
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = space;
        if (listType == 10010) {
            // 单列：左右留白，首项上方留白
            outRect.left = space;
            outRect.right = space;
            outRect.top = position == 0 ? space : 0;
        } else {
            // 两列网格：左列左右各留整/半间距，右列相反，首行上方留白
            boolean leftColumn = position % 2 == 0;
            outRect.left = leftColumn ? space : space / 2;
            outRect.right = leftColumn ? space / 2 : space;
            outRect.top = position < 2 ? space : 0;
        }
    }
}
