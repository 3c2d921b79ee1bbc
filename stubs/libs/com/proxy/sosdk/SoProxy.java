/*
 * Stand-in for the So proxy SDK's SoProxy (com.proxy.sosdk): a device and network stand-in that
 * tunnels nothing. startProxy checks with a TCP connect (background thread, short timeout) that the
 * proxy's host:port is reachable and then reports CONNECTED, or FAIILED with a SoError; stopProxy
 * reports DISCONNECTING and DISCONNECTED; restartProxy does both with the last parameters. States go
 * to the SoListener on the main thread.
 */
package com.proxy.sosdk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SoProxy {

    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final SoError NO_ERROR = new SoError(0, "");

    private static SoProxy instance;

    private SoListener listener;
    private SoState state = SoState.DISCONNECTED;
    /** Raised by every start and stop, so a probe that finishes late is ignored. */
    private int session;
    private String user;
    private String password;
    private String address;

    public static synchronized SoProxy getInstance() {
        if (instance == null) {
            instance = new SoProxy();
        }
        return instance;
    }

    public synchronized void setProxyListener(SoListener listener) {
        this.listener = listener;
    }

    /** Starts a session to address ("host:port"); a running session is replaced. */
    public synchronized void startProxy(String user, String password, String address) {
        this.user = user;
        this.password = password;
        this.address = address;
        final int current = ++session;
        state = SoState.CONNECTING;
        report(SoState.CONNECTING, NO_ERROR);

        String host = null;
        int port = -1;
        if (address != null) {
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                host = address.substring(0, colon).trim();
                try {
                    port = Integer.parseInt(address.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    port = -1;
                }
            }
        }
        if (host == null || host.isEmpty() || port <= 0 || port > 65535) {
            fail(current, new SoError(1, "bad proxy address: " + address));
            return;
        }
        final String probeHost = host;
        final int probePort = port;
        Thread thread = new Thread(() -> {
            SoError error = null;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(probeHost, probePort), CONNECT_TIMEOUT_MS);
            } catch (SocketTimeoutException e) {
                error = new SoError(3, "timed out connecting to " + probeHost + ":" + probePort);
            } catch (IOException | IllegalArgumentException e) {
                error = new SoError(2, "cannot reach " + probeHost + ":" + probePort + ": " + e.getMessage());
            }
            if (error == null) {
                connected(current);
            } else {
                fail(current, error);
            }
        }, "SoProxy-probe");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the session: reports DISCONNECTING and DISCONNECTED. Does nothing when stopped. */
    public synchronized void stopProxy() {
        if (state == SoState.DISCONNECTED) {
            return;
        }
        session++;
        state = SoState.DISCONNECTING;
        report(SoState.DISCONNECTING, NO_ERROR);
        state = SoState.DISCONNECTED;
        report(SoState.DISCONNECTED, NO_ERROR);
    }

    /** Stops the session and starts it again with the last parameters. */
    public synchronized void restartProxy() {
        if (address == null) {
            report(SoState.FAIILED, new SoError(4, "no proxy was started"));
            return;
        }
        stopProxy();
        startProxy(user, password, address);
    }

    private synchronized void connected(int current) {
        if (current != session) {
            return; // stopped or restarted meanwhile
        }
        state = SoState.CONNECTED;
        report(SoState.CONNECTED, NO_ERROR);
    }

    private synchronized void fail(int current, SoError error) {
        if (current != session) {
            return;
        }
        session++;
        state = SoState.DISCONNECTED;
        report(SoState.FAIILED, error);
    }

    private void report(final SoState reported, final SoError error) {
        final SoListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.proxyState(reported, error));
    }
}
