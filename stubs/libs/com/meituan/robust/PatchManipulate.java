/*
 * Stand-in for Robust's PatchManipulate (see ChangeQuickRedirect): the app's side of loading
 * patches, which says what patches there are.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);
}
