/*
 * Client-side Binder proxy for a text recognizer creator. Each method writes a wrapped object
 * binder into a parcel, sends a transaction, and turns the returned binder into a
 * RemoteTextRecognizer. Transaction code 1 sends only the object; code 2 also sends recognizer
 * options.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class TextRecognizerProxy extends RemoteProxy implements TextRecognizerCreator {
    public TextRecognizerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final RemoteTextRecognizer newTextRecognizer(WrappedObject wrappedObject) throws RemoteException {
        Parcel data = obtainParcel();
        int marker = ParcelHelper.MARKER;
        data.writeStrongBinder(wrappedObject);
        Parcel reply = transactAndRead(data, 1);
        IBinder binder = reply.readStrongBinder();
        RemoteTextRecognizer recognizer;
        // A null binder in the reply yields a null recognizer.
        if (binder == null) {
            recognizer = null;
        } else {
            // When the binder lives in the same process, its local RemoteTextRecognizer is
            // returned directly; otherwise a new RemoteTextRecognizer wraps the binder.
            IInterface local = binder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            recognizer = local instanceof RemoteTextRecognizer ? (RemoteTextRecognizer) local : new RemoteTextRecognizer(binder);
        }
        // The reply parcel is recycled only after the binder has been read from it.
        reply.recycle();
        return recognizer;
    }

    public final RemoteTextRecognizer newTextRecognizerWithOptions(WrappedObject wrappedObject, RecognizerOptions recognizerOptions) throws RemoteException {
        Parcel data = obtainParcel();
        int marker = ParcelHelper.MARKER;
        data.writeStrongBinder(wrappedObject);
        // Non-null marker for the parcelable that follows.
        data.writeInt(1);
        // Options are flattened with flags 0 right after the marker.
        recognizerOptions.writeToParcel(data, 0);
        Parcel reply = transactAndRead(data, 2);
        IBinder binder = reply.readStrongBinder();
        RemoteTextRecognizer recognizer;
        if (binder == null) {
            recognizer = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            recognizer = local instanceof RemoteTextRecognizer ? (RemoteTextRecognizer) local : new RemoteTextRecognizer(binder);
        }
        reply.recycle();
        return recognizer;
    }
}
