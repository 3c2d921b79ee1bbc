/*
 * Stand-in for Robust's PatchExecutor (see ChangeQuickRedirect): on its own thread asks the
 * PatchManipulate for the patches and checks each patch file is there. This stand-in loads no
 * patch code, so every patch is reported as not applied and all guards keep falling through.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.File;
import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate manipulate;
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        this.context = context;
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = manipulate.fetchPatchList(context);
            callBack.onPatchListFetched(patches != null, false);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                boolean present = patch.getLocalPath() != null && new File(patch.getLocalPath()).isFile();
                callBack.onPatchFetched(present, false, patch);
                callBack.logNotify("patch " + patch.getName() + " not applied: no patch loader", "PatchExecutor");
                callBack.onPatchApplied(false, patch);
            }
        } catch (RuntimeException e) {
            callBack.exceptionNotify(e, "PatchExecutor");
        }
    }
}
