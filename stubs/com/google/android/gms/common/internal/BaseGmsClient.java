// Stand-in for Play services' BaseGmsClient: getService() gives the connected service.
package com.google.android.gms.common.internal;

public class BaseGmsClient {
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
