// Stand-in for a bundled library's R8-merged helper class: failure helpers and a small kinded function object.
package unnamed;

public class EncoderExecutor {
    public final int kind;

    public EncoderExecutor(int kind) {
        this.kind = kind;
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
