/*
 * Lets a floating container be dragged by the finger while still reacting to taps. It takes every
 * touch from its children, and once the finger has moved past the system touch slop it follows the
 * finger by changing its translation. If no drag happened, it calls performClick on release. Drag
 * state lives in the down position, the translation at down and the dragging flag, all reset on
 * each ACTION_DOWN.
 */
package com.quadeno.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮容器：手指拖动时跟随移动，轻点视为点击
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX, downY, startTranslationX, startTranslationY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returning true takes every gesture away from the children, so click listeners must be set on
     * this view itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because changing the translation moves the
                // view's own coordinate frame during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // For example, with a slop of 8 px, a move of dx 6 and dy 8 gives a distance of 10
                // and starts the drag. Once started, it stays on until the next ACTION_DOWN.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Offsets are added to the translation saved at down, not to the current one,
                    // so each move places the view absolutely.
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        return true;
    }
}
