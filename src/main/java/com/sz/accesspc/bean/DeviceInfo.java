/*
 * An immutable pair of a computer's name and IP address, both set once in the constructor.
 */
package com.sz.accesspc.bean;

/** A computer found on the LAN for PC sharing. */
public class DeviceInfo {

    private final String name, ip;

    public DeviceInfo(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }
}
