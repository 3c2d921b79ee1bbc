/*
 * Stand-in for BadgeView (com.allenliu.badgeview): the factory (BadgeFactory), under the
 * one-letter name the app calls it by: a(context) = create a new BadgeView.
 */
package com.allenliu.badgeview;

import android.content.Context;

public final class a {
    private a() {
    }

    public static BadgeView a(Context context) {
        return new BadgeView(context);
    }
}
