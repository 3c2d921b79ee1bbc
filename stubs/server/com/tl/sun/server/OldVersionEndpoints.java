/*
 * Endpoints of the stand-in server (see StandInServer) that only the old version calls.
 */
package com.tl.sun.server;

final class OldVersionEndpoints {
    private OldVersionEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
