// Stand-in for Play services' identity credentials service proxy: sends one-way calls to the remote service.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class CredentialServiceProxy extends RemoteProxy implements CredentialServiceInterface {
    public CredentialServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService", 0);
    }

    /** Sends the request without waiting for a reply, and recycles it. */
    public void call(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
