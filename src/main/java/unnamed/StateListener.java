package unnamed;

import java.util.Map;

/** The UI's end of the event stream. */
public interface StateListener {
    void onState(Map event);
}
