// Stand-in for the bundled text recogniser's options parcel (its Play-services module is absent here).
package unnamed;

import android.os.Parcel;

/** Recognizer options as sent to the remote creator. */
public final class RecognizerOptions {
    public final String language;

    public RecognizerOptions(String language) {
        this.language = language;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
    }
}
