// Stand-in for the Tencent halley access address: a host (name or ip) and a port, -1 for none.
package com.tencent.halley.scheduler.access.stroage;

public class AccessIP {
    private final String host;
    private final int port;

    public AccessIP(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** True when other names the same host and port. */
    public boolean isSameIP(AccessIP other) {
        if (other == null) {
            return false;
        }
        return port == other.port && (host == null ? other.host == null : host.equals(other.host));
    }

    @Override
    public String toString() {
        return port == -1 ? host : host + ":" + port;
    }
}
