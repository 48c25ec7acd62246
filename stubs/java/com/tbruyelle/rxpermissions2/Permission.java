// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry serves here.
// Only the members the app uses.
package com.tbruyelle.rxpermissions2;

/**
 * The outcome of one runtime permission request.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
