// Stand-in for Play services' object wrapper, which passes a local object through a binder.
package unnamed;

import android.os.Binder;

/** An object handed to a remote side as a binder. */
public final class WrappedObject extends Binder {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
