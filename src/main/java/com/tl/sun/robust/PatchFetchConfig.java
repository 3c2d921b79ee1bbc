package com.tl.sun.robust;

import android.content.Context;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the old version keeps its hot patch: the decrypted file robust/patch.jar in the app's own
 * files folder, which MainActivity downloads.
 */
public class PatchFetchConfig extends PatchManipulate {

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<>();
        File file = new File(context.getFilesDir(), "robust/patch.jar");
        if (file.exists()) {
            Patch patch = new Patch();
            patch.setName("patch");
            patch.setLocalPath(file.getPath());
            patches.add(patch);
        }
        return patches;
    }
}
