// Stand-in for the bundled text recogniser's remote recognizer proxy (its Play-services module is absent here).
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** A recognizer living behind a binder. */
public final class RemoteTextRecognizer extends RemoteProxy implements IInterface {
    public RemoteTextRecognizer(IBinder remote) {
        super(remote, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 0);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
