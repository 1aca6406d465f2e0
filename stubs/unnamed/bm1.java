// Stand-in for the video-editing library (renamed class): the clipping configuration.
package unnamed;

/** A clipping; a() gives a builder holding the same values. */
public final class bm1 {
    public final long startUs;
    public final long endUs;

    public bm1(am1 builder) {
        this.startUs = builder.a;
        this.endUs = builder.b;
    }

    public am1 a() {
        am1 builder = new am1();
        builder.a = startUs;
        builder.b = endUs;
        return builder;
    }
}
