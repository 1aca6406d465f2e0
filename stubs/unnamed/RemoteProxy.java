// Stand-in for the Play-services binder proxy base (the text recogniser's remote side is absent here).
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends transactions to a remote binder under an interface descriptor. */
public class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A request parcel that starts with the interface token. */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request (and recycles it); the reply, past its exception header, is the caller's to recycle. */
    public Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
