/* Stand-in for the So proxy SDK's states (com.proxy.sosdk.SoState), spelled as the app's code names them. */
package com.proxy.sosdk;

public enum SoState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    FAIILED
}
