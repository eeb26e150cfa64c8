/*
 * Builds a row of equal-width text choices from the order_by_names array and keeps one selected
 * index. Each choice's click goes to select, which stores the index, re-marks the row and notifies
 * the listener. The order value is a child index, so it ranges from 0 to the array length minus
 * one.
 */
package com.quadeno.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app548058.R;

/**
 * 商品列表排序栏：一排排序选项（综合、销量、价格、优惠券），选中一项，切换时通知监听者
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * 排序切换监听
     */
    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    /**
     * Starts at 0, so the first choice is marked at construction without any callback firing for
     * it.
     */
    private int order = 0;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.order_by_names);
        for (int i = 0; i < names.length; i++) {
            final int choice = i;
            TextView choiceView = new TextView(context);
            choiceView.setText(names[i]);
            choiceView.setGravity(Gravity.CENTER);
            choiceView.setOnClickListener(v -> select(choice));
            // Width 0 with weight 1 splits the row evenly among the choices.
            addView(choiceView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark();
    }

    /**
     * 当前排序：0 综合，1 销量，2 价格，3 优惠券
     */
    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int choice) {
        // Tapping the already selected choice returns early, so the listener is called only on a
        // real change.
        if (choice == order) {
            return;
        }
        order = choice;
        mark();
        // The listener is optional; with none set, the row still re-marks itself.
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }

    private void mark() {
        // Casts every child to TextView, which holds because the constructor adds only TextViews.
        for (int i = 0; i < getChildCount(); i++) {
            TextView choiceView = (TextView) getChildAt(i);
            choiceView.setSelected(i == order);
            choiceView.setTextColor(getResources().getColor(i == order ? R.color.tab_selected : R.color.tab_unselected, null));
        }
    }
}
