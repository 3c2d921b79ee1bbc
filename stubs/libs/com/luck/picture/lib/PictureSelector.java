/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the activity that asks for pictures. The
 * app wraps it in a PictureSelectionModel and starts the pick from there.
 */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    /** Request code of the pick; the result comes to the activity's onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra: an ArrayList of entity.LocalMedia (serializable). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity;
    }
}
