/*
 * Stand-in for the Ivan proxy SDK's IvanVpn (com.proxy.ivan): a device and network stand-in that
 * tunnels nothing. startProxy checks with a TCP connect (background thread, short timeout) that the
 * proxy's host:port is reachable and then reports connected, or reports the failure; the session
 * then holds that connection open, and when the proxy closes it the session is reported stopped
 * with an error (the line dropped). stopProxy reports stopping and stopped. States go to the
 * IvanListener on the main thread:
 * 0 stopped, 1 connecting, 2 connected, 3 stopping, 4 timed out.
 */
package com.proxy.ivan;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class IvanVpn {

    private static final int STOPPED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int STOPPING = 3;
    private static final int TIMED_OUT = 4;

    /** Below the 4 s after which the app's HomeFragment gives up on a connecting proxy. */
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private static IvanVpn instance;

    private IvanListener listener;
    private int state = STOPPED;
    /** Raised by every start and stop, so a probe that finishes late is ignored. */
    private int session;
    private String host;
    private int port;
    private String user;
    private String password;
    private String proxyedIp;
    private boolean status;
    private String disAllowedPackages = "";
    /** The connected session's connection to its proxy. */
    private Socket tunnel;

    public static synchronized IvanVpn getInstance() {
        if (instance == null) {
            instance = new IvanVpn();
        }
        return instance;
    }

    public synchronized void setProxyListener(IvanListener listener) {
        this.listener = listener;
    }

    public synchronized void setStatus(boolean status) {
        this.status = status;
    }

    public synchronized boolean getStatus() {
        return status;
    }

    /** Comma-separated packages whose traffic would bypass the proxy. */
    public synchronized void setDisAllowedPackages(String packages) {
        this.disAllowedPackages = packages == null ? "" : packages;
    }

    /** True from startProxy until the session is stopped or has failed. */
    public synchronized boolean isRunning() {
        return state == CONNECTING || state == CONNECTED || state == STOPPING;
    }

    /** The proxy host of the connected session, or null when not connected. */
    public synchronized String getProxyedIP() {
        return proxyedIp;
    }

    /**
     * Starts a session to hostPort ("host:port"); a running session is replaced. The result is
     * reported as connected (2), timed out (4) or stopped with an error (0).
     */
    public synchronized void startProxy(String hostPort, String user, String password) {
        final int current = ++session;
        closeTunnel();
        this.user = user;
        this.password = password;
        this.proxyedIp = null;
        state = CONNECTING;
        report(CONNECTING, null);

        String parsedHost = null;
        int parsedPort = -1;
        if (hostPort != null) {
            int colon = hostPort.lastIndexOf(':');
            if (colon > 0) {
                parsedHost = hostPort.substring(0, colon).trim();
                try {
                    parsedPort = Integer.parseInt(hostPort.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    parsedPort = -1;
                }
            }
        }
        if (parsedHost == null || parsedHost.isEmpty() || parsedPort <= 0 || parsedPort > 65535) {
            state = STOPPED;
            report(STOPPED, new IvanError(1, "bad proxy address: " + hostPort));
            return;
        }
        host = parsedHost;
        port = parsedPort;
        probe(current, parsedHost, parsedPort, true);
    }

    /** Stops the session: reports stopping (3) and stopped (0). Does nothing when not running. */
    public synchronized void stopProxy() {
        if (state == STOPPED) {
            return;
        }
        session++;
        closeTunnel();
        state = STOPPING;
        report(STOPPING, null);
        state = STOPPED;
        proxyedIp = null;
        report(STOPPED, null);
    }

    /**
     * Asks the connected session to carry the traffic again. Nothing is tunnelled here, so this
     * checks again that the proxy is reachable; if it is not, the session stops with an error.
     */
    public synchronized void switchProxy() {
        if (state != CONNECTED) {
            return;
        }
        probe(session, host, port, false);
    }

    private void probe(final int current, final String probeHost, final int probePort,
                       final boolean starting) {
        Thread thread = new Thread(() -> {
            IvanError error = null;
            boolean timedOut = false;
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(probeHost, probePort), CONNECT_TIMEOUT_MS);
            } catch (SocketTimeoutException e) {
                timedOut = true;
                error = new IvanError(3, "timed out connecting to " + probeHost + ":" + probePort);
            } catch (IOException | IllegalArgumentException e) {
                error = new IvanError(2, "cannot reach " + probeHost + ":" + probePort + ": " + e.getMessage());
            }
            if (!finish(current, probeHost, starting, timedOut, error, socket)) {
                close(socket);
                return;
            }
            try {
                while (socket.getInputStream().read() != -1) {
                    // the proxy sends nothing; the session lasts until it closes the connection
                }
            } catch (IOException e) {
                // closed
            }
            close(socket);
            lost(current);
        }, "IvanVpn-probe");
        thread.setDaemon(true);
        thread.start();
    }

    /** Reports the probe's result; true when it connected a starting session, which keeps socket. */
    private synchronized boolean finish(int current, String probeHost, boolean starting,
                                        boolean timedOut, IvanError error, Socket socket) {
        if (current != session) {
            return false; // stopped or restarted meanwhile
        }
        if (error == null) {
            if (starting) {
                state = CONNECTED;
                proxyedIp = probeHost;
                tunnel = socket;
                report(CONNECTED, null);
            }
            return starting;
        }
        session++;
        state = STOPPED;
        proxyedIp = null;
        report(starting && timedOut ? TIMED_OUT : STOPPED, error);
        return false;
    }

    /** The proxy closed the connected session's connection. */
    private synchronized void lost(int current) {
        if (current != session || state != CONNECTED) {
            return;
        }
        session++;
        tunnel = null;
        state = STOPPED;
        proxyedIp = null;
        report(STOPPED, new IvanError(4, "the proxy " + host + ":" + port + " closed the connection"));
    }

    private void closeTunnel() {
        if (tunnel != null) {
            close(tunnel);
            tunnel = null;
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void report(final int reported, final IvanError error) {
        final IvanListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.proxyState(reported, error));
    }
}
