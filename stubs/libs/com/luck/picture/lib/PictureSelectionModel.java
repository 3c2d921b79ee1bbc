/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the options of one
 * pick, set through the app's obfuscated no-argument calls, and forResult(), which starts
 * PictureSelectorActivity (the system picker behind it) for request code 188. The meaning of each
 * option is this stand-in's choice (the option names are obfuscated and their real ones unknown):
 * e() images only (else images and videos), f() single selection (else several),
 * h() local content only, a() openable content only, l() the gallery app (ACTION_PICK) instead of
 * the document picker (ACTION_GET_CONTENT), k() let the user choose the picker app,
 * j() keep the picked file's name for its copy, b() leave out GIFs, i() leave out empty files,
 * g() copy into the external cache when there is one, d() delete the copies of earlier picks
 * first, c() leave out unreadable items instead of failing the pick.
 */
package com.luck.picture.lib;

import android.content.Intent;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent options = new Intent();

    public PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    private PictureSelectionModel set(String option) {
        options.putExtra(option, true);
        return this;
    }

    public PictureSelectionModel e() {
        return set(PictureSelectorActivity.IMAGES_ONLY);
    }

    public PictureSelectionModel f() {
        return set(PictureSelectorActivity.SINGLE);
    }

    public PictureSelectionModel h() {
        return set(PictureSelectorActivity.LOCAL_ONLY);
    }

    public PictureSelectionModel a() {
        return set(PictureSelectorActivity.OPENABLE);
    }

    public PictureSelectionModel l() {
        return set(PictureSelectorActivity.GALLERY);
    }

    public PictureSelectionModel k() {
        return set(PictureSelectorActivity.CHOOSER);
    }

    public PictureSelectionModel j() {
        return set(PictureSelectorActivity.KEEP_NAME);
    }

    public PictureSelectionModel b() {
        return set(PictureSelectorActivity.NO_GIF);
    }

    public PictureSelectionModel i() {
        return set(PictureSelectorActivity.SKIP_EMPTY);
    }

    public PictureSelectionModel g() {
        return set(PictureSelectorActivity.EXTERNAL_CACHE);
    }

    public PictureSelectionModel d() {
        return set(PictureSelectorActivity.CLEAR_OLD);
    }

    public PictureSelectionModel c() {
        return set(PictureSelectorActivity.SKIP_UNREADABLE);
    }

    /** Starts the pick; the result comes back with request code 188. */
    public void forResult() {
        Intent intent = new Intent(options);
        intent.setClass(selector.getActivity(), PictureSelectorActivity.class);
        selector.getActivity().startActivityForResult(intent, PictureSelector.CHOOSE_REQUEST);
    }
}
