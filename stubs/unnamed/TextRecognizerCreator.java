// Stand-in for the bundled text recogniser's remote creator interface (its Play-services module is absent here).
package unnamed;

import android.os.RemoteException;

/** Creates remote text recognizers. */
public interface TextRecognizerCreator {
    RemoteTextRecognizer newTextRecognizer(WrappedObject context) throws RemoteException;

    RemoteTextRecognizer newTextRecognizerWithOptions(WrappedObject context, RecognizerOptions options) throws RemoteException;
}
