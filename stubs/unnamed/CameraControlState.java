// Stand-in for a bundled library's camera control state (unattributed): results by request id.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CameraControlState {
    public ResultCache resultCache = new ResultCache();

    public static class ResultCache {
        public final Map entries = new HashMap();
    }
}
