package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh listener: called when the user pulls to
 * refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
