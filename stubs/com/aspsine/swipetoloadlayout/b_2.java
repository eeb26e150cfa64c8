package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh listener under its obfuscated name: b_()
 * is onRefresh.
 */
public interface b_2 {
    void b_();
}
