// Stand-in for the camera library's device quirk registry: quirk class -> quirk.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class QuirkRegistry {
    public static final Map<Class, Object> quirks = new HashMap<>();
}
