/*
 * Stand-in for FlycoTabLayout's tab-select listener (OnTabSelectListener), under the one-letter
 * name the app calls it by (com.flyco.tablayout.listener.b): a(position) = a tab other than the
 * current one was tapped (onTabSelect), b(position) = the current tab was tapped again
 * (onTabReselect; callers may leave it out).
 */
package com.flyco.tablayout.listener;

public interface b {
    void a(int position);

    default void b(int position) {
    }
}
