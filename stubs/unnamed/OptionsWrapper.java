// Stand-in for the camera library's OptionsBundle: a fixed copy of collected options.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsWrapper {
    public final Map values;

    public OptionsWrapper(Map values) {
        this.values = values;
    }

    public static OptionsWrapper from(MutableOptions options) {
        return new OptionsWrapper(Collections.unmodifiableMap(new LinkedHashMap(options.values)));
    }
}
