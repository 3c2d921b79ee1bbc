/*
 * Stand-in for Robust (com.meituan.robust), the hot-patch library. No patch is ever loaded here, so
 * no class's changeQuickRedirect is set and every guard in the app falls through to its own code.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] params);

    Object accessDispatch(String methodName, Object[] params);
}
