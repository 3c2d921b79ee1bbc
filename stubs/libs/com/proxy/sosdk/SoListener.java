/* Stand-in for the So proxy SDK's listener (com.proxy.sosdk.SoListener): told of every proxy state change. */
package com.proxy.sosdk;

public interface SoListener {

    /** Called on the main thread; error is never null (code 0 unless the state is FAIILED). */
    void proxyState(SoState state, SoError error);
}
