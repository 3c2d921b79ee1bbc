/*
 * Stand-in for Robust's RobustCallBack (see ChangeQuickRedirect), in the form the app implements:
 * PatchExecutor reports to it what it found and did.
 */
package com.meituan.robust;

public interface RobustCallBack {
    void onPatchListFetched(boolean isSuccess, boolean isNet);

    void onPatchFetched(boolean isSuccess, boolean isNet, Patch patch);

    void onPatchApplied(boolean isSuccess, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
