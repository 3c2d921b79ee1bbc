/*
 * Stand-in for FlycoTabLayout's tab-select listener
 * (com.flyco.tablayout.listener.OnTabSelectListener): onTabSelect(position) = a tab other than
 * the current one was tapped, onTabReselect(position) = the current tab was tapped again
 * (callers may leave it out).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
