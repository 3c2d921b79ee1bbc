/* Stand-in for the Ivan proxy SDK's listener (com.proxy.ivan.IvanListener): told of every proxy state change. */
package com.proxy.ivan;

public interface IvanListener {

    /**
     * Called on the main thread. States: 0 stopped, 1 connecting, 2 connected, 3 stopping,
     * 4 timed out. error is null unless the state comes from a failure.
     */
    void proxyState(int state, IvanError error);
}
