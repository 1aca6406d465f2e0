// Stand-in for Play services' BaseGmsClient (obfuscated name kept): h() gives the connected service.
package com.google.android.gms.common.internal;

public class a {
    public Object service;

    public Object h() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
