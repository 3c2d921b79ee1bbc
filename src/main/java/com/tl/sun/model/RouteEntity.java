/*
 * Public fields for a route id, server address, port text and UDP flag.
 */
package com.tl.sun.model;

public class RouteEntity {
    public int routeId;
    public String serverIp;
    public String serverPort;
    public boolean isUdp;
}
