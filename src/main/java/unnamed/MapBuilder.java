/*
 * Puts each pair's first as key and second as value into a new LinkedHashMap; mapOf returns that
 * same mutable map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** mapOf / mutableMapOf over pairs, in insertion order. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map mapOf(KeyValue... pairs) {
        return mutableMapOf(pairs);
    }

    public static LinkedHashMap mutableMapOf(KeyValue... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue pair : pairs) {
            // A repeated key keeps its first position but takes the later value.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
