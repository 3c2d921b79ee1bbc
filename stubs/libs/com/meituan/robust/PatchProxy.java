/*
 * Stand-in for Robust's PatchProxy (see ChangeQuickRedirect): hands a guarded call to the patch
 * that a class's changeQuickRedirect holds, when there is one.
 */
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /**
     * The key handed to the redirect is only "static:" plus the method number, such as "static:3"
     * or "3", while Robust's own key also names the class and method.
     */
    private static String methodName(boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "") + methodNumber;
    }

    public static boolean isSupport(Object[] params, Object current, ChangeQuickRedirect redirect,
                                    boolean isStatic, int methodNumber) {
        return redirect != null && redirect.isSupport(methodName(isStatic, methodNumber), withCurrent(params, current, isStatic));
    }

    public static Object accessDispatch(Object[] params, Object current, ChangeQuickRedirect redirect,
                                        boolean isStatic, int methodNumber) {
        return redirect.accessDispatch(methodName(isStatic, methodNumber), withCurrent(params, current, isStatic));
    }

    public static void accessDispatchVoid(Object[] params, Object current, ChangeQuickRedirect redirect,
                                          boolean isStatic, int methodNumber) {
        redirect.accessDispatch(methodName(isStatic, methodNumber), withCurrent(params, current, isStatic));
    }

    private static Object[] withCurrent(Object[] params, Object current, boolean isStatic) {
        if (isStatic) {
            return params;
        }
        Object[] all = new Object[params.length + 1];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = current;
        return all;
    }
}
