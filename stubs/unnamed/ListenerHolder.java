// Stand-in for a bundled library's listener holder (unattributed): its listener hears either an error or the results.
package unnamed;

import java.util.List;

public class ListenerHolder {
    public Listener listener;

    public interface Listener {
        void onError(Throwable error);

        void onSuccess(List results);
    }
}
