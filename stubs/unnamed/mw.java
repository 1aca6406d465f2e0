// Stand-in for the video-editing library (renamed class): a channel-mixing matrix.
package unnamed;

/** Mixes a input channels into b output channels; c holds a x b coefficients, row by input. */
public final class mw {
    public final int a;
    public final int b;
    public final float[] c;

    public mw(int a, int b, float[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The plain mix: identity, stereo to mono (halves), or mono to stereo (copied). */
    public static mw a(int in, int out) {
        if (in == out) {
            float[] c = new float[in * out];
            for (int k = 0; k < in; k++) c[k * out + k] = 1f;
            return new mw(in, out, c);
        }
        if (in == 2 && out == 1) return new mw(2, 1, new float[]{0.5f, 0.5f});
        if (in == 1 && out == 2) return new mw(1, 2, new float[]{1f, 1f});
        throw new UnsupportedOperationException("No default matrix for " + in + "->" + out);
    }
}
