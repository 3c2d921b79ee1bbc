/*
 * Stand-in for BadgeView's factory (com.allenliu.badgeview.BadgeFactory): create(context) makes
 * a new BadgeView.
 */
package com.allenliu.badgeview;

import android.content.Context;

public final class BadgeFactory {
    private BadgeFactory() {
    }

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
