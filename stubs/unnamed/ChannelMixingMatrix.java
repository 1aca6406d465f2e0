// Stand-in for the video-editing library: a channel-mixing matrix.
package unnamed;

/** Mixes inputChannelCount channels into outputChannelCount channels; coefficients holds one row per input. */
public final class ChannelMixingMatrix {
    public final int inputChannelCount;
    public final int outputChannelCount;
    public final float[] coefficients;

    public ChannelMixingMatrix(int inputChannelCount, int outputChannelCount, float[] coefficients) {
        this.inputChannelCount = inputChannelCount;
        this.outputChannelCount = outputChannelCount;
        this.coefficients = coefficients;
    }

    /** The plain mix: identity, stereo to mono (halves), or mono to stereo (copied). */
    public static ChannelMixingMatrix create(int in, int out) {
        if (in == out) {
            float[] c = new float[in * out];
            for (int k = 0; k < in; k++) c[k * out + k] = 1f;
            return new ChannelMixingMatrix(in, out, c);
        }
        if (in == 2 && out == 1) return new ChannelMixingMatrix(2, 1, new float[]{0.5f, 0.5f});
        if (in == 1 && out == 2) return new ChannelMixingMatrix(1, 2, new float[]{1f, 1f});
        throw new UnsupportedOperationException("No default matrix for " + in + "->" + out);
    }
}
