/*
 * Part of the stand-in server (see StandInServer): HTTPS requests to the fixed outside hosts that
 * the code names (WeChat's OAuth host) reach this machine through the test JVM's https.proxyHost
 * setting (pom.xml). This proxy answers the client's CONNECT, ends TLS with the stand-in's own key
 * (made by the build: target/stand-in-tls.p12, which the test JVM trusts through
 * javax.net.ssl.trustStore) and hands the plain HTTP on to StandInServer.
 */
package com.tl.sun.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsTunnel {
    static final int PORT = 18443;

    private final SSLContext tls;

    private TlsTunnel() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
    }

    /** Listens on 127.0.0.1:18443; without the key (no javax.net.ssl.trustStore set) it does not start. */
    static void start() {
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            return;
        }
        try {
            final TlsTunnel tunnel = new TlsTunnel();
            final ServerSocket listener = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            daemon(() -> {
                while (true) {
                    try {
                        final Socket client = listener.accept();
                        daemon(() -> tunnel.serve(client));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the TLS tunnel on 127.0.0.1:" + PORT, e);
        }
    }

    private void serve(Socket client) {
        try (Socket in = client) {
            String head = readHead(in.getInputStream());
            String[] requestLine = head.split(" ");
            if (!"CONNECT".equals(requestLine[0]) || requestLine.length < 2) {
                in.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            in.getOutputStream().flush();
            String host = requestLine[1].replaceAll(":\\d+$", "");
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(in, host, PORT, true);
                 Socket plain = new Socket("127.0.0.1", StandInServer.PORT)) {
                secure.setUseClientMode(false);
                secure.startHandshake();
                daemon(() -> pump(plain, secure));
                pump(secure, plain);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Copies from one socket to the other until either side closes, then closes both. */
    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** The request line and headers, up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        return head.toString();
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "stand-in TLS tunnel");
        thread.setDaemon(true);
        thread.start();
    }
}
