package com.tbruyelle.rxpermissions2;

/** Stands in for RxPermissions 2's Permission: one permission and whether it is granted. */
public class Permission {
    public final String name;
    /**
     * No shouldShowRequestPermissionRationale field, unlike RxPermissions.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
