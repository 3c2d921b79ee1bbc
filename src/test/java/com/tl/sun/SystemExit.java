package com.tl.sun;

import com.tl.sun.server.MainLooper;

import java.security.Permission;

/** For the tests of the screens that end the app: its System.exit, stopped and told. */
public final class SystemExit {
    private SystemExit() {
    }

    /**
     * The status the action, or the main-thread work it leaves, exits the JVM with (stopped by a
     * SecurityManager); null if it does not.
     */
    @SuppressWarnings("removal")
    public static Integer statusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
            MainLooper.advance(100);
        } catch (SecurityException e) {
            // the exit was stopped
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
