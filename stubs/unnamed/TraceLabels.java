// Stand-in for the core library's trace helper: section names are cut to the platform's 127 characters.
package unnamed;

public class TraceLabels {
    public static String label(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
