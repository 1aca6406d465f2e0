/*
 * A GL frame stage with two modes, chosen by which constructor runs. Mode 0 pixelates up to eight
 * timed rectangles from a list, and mode 1 zooms into a view taken from a ZoomTrack, using bicubic
 * sampling and sharpening. Both compile a full-screen quad program, createSurface records the
 * output size, and renderFrame sets that mode's uniforms before drawing. release deletes the
 * program, so the object can't render afterwards.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.ArrayList;

public final class GlFrameProcessor extends BaseFrameProcessor {
    public final GlProgram program;
    /**
     * 0 for the region list and 1 for the zoom track; every switch below branches on it, and data
     * must match the mode.
     */
    public final int mode;
    public final Object data;
    /**
     * Both sizes start at 1, so the divisions in renderFrame stay finite until createSurface
     * supplies the real size.
     */
    public int outWidth;
    public int outHeight;

    public GlFrameProcessor(ArrayList data, boolean debug) throws FrameProcessingException {
        super(1, debug);
        mode = 0;
        this.data = data;
        try {
            // The vertex shader maps positions from -1..1 to sampling coordinates 0..1 (for
            // example, -1 becomes 0 and 1 becomes 1). A rectangle counts only when its right edge
            // exceeds its left, so all-zero slots match no pixel. Matched pixels average nine
            // samples spaced 0.4 block apart around their block's centre.
            GlProgram prog = new GlProgram(
              "\n            attribute vec4 aFramePosition;\n            varying vec2 vTexSamplingCoord;\n            void main() {\n              gl_Position = aFramePosition;\n              vTexSamplingCoord = aFramePosition.xy * 0.5 + 0.5;\n            }\n        ",
              "\n            precision mediump float;\n            uniform sampler2D uTexSampler;\n            uniform vec4 uR0;\n            uniform vec4 uR1;\n            uniform vec4 uR2;\n            uniform vec4 uR3;\n            uniform vec4 uR4;\n            uniform vec4 uR5;\n            uniform vec4 uR6;\n            uniform vec4 uR7;\n            uniform vec2 uBlock;\n            varying vec2 vTexSamplingCoord;\n            bool inside(vec2 uv, vec4 r) {\n              return r.z > r.x && uv.x >= r.x && uv.x <= r.z && uv.y >= r.y && uv.y <= r.w;\n            }\n            void main() {\n              vec2 uv = vTexSamplingCoord;\n              if (inside(uv, uR0) || inside(uv, uR1) || inside(uv, uR2) || inside(uv, uR3) ||\n                  inside(uv, uR4) || inside(uv, uR5) || inside(uv, uR6) || inside(uv, uR7)) {\n                // Average a block of samples around the block's centre: a soft mosaic.\n                vec2 cell = (floor(uv / uBlock) + 0.5) * uBlock;\n                vec4 sum = vec4(0.0);\n                for (int dx = -1; dx <= 1; dx++) {\n                  for (int dy = -1; dy <= 1; dy++) {\n                    sum += texture2D(uTexSampler, cell + vec2(float(dx), float(dy)) * uBlock * 0.4);\n                  }\n                }\n                gl_FragColor = sum / 9.0;\n              } else {\n                gl_FragColor = texture2D(uTexSampler, uv);\n              }\n            }\n        "
            );
            prog.setPositionAttribute(GlUtil.getNormalizedCoordinateBounds());
            program = prog;
            outWidth = 1;
            outHeight = 1;
        } catch (GlException exception) {
            // Compile or link failures leave the constructor as FrameProcessingException.
            throw new FrameProcessingException(exception);
        }
    }

    @Override
    public TextureSize createSurface(int width, int height) {
        // Both modes only record the size, and the returned size equals the input size, so the
        // output keeps the input dimensions.
        switch (mode) {
            case 0:
                outWidth = width;
                outHeight = height;
                break;
            case 1:
                outWidth = width;
                outHeight = height;
                break;
        }
        return new TextureSize(width, height);
    }

    public GlFrameProcessor(ZoomTrack track, boolean debug) throws FrameProcessingException {
        super(1, debug);
        mode = 1;
        this.data = track;
        try {
            // When the scale is 1.0001 or less, the fragment shader copies pixels straight
            // through. Otherwise it maps coord to (coord - 0.5) / s + centre; with s = 2 and
            // centre 0.5, coordinates 0 and 1 become 0.25 and 0.75, so the middle half fills the
            // frame. The result is clamped half a texel inside the edges, sampled bicubically, and
            // sharpened against a four-tap blur.
            GlProgram prog = new GlProgram(
                "\n            attribute vec4 aFramePosition;\n            varying vec2 vTexSamplingCoord;\n            void main() {\n              gl_Position = aFramePosition;\n              vTexSamplingCoord = aFramePosition.xy * 0.5 + 0.5;\n            }\n        ",
                "\n            #ifdef GL_FRAGMENT_PRECISION_HIGH\n            precision highp float;\n            #else\n            precision mediump float;\n            #endif\n            uniform sampler2D uTexSampler;\n            uniform vec3 uView;\n            uniform vec2 uTexel;\n            uniform float uSharpen;\n            varying vec2 vTexSamplingCoord;\n\n            // Catmull-Rom in 9 bilinear taps.\n            vec4 bicubic(vec2 uv) {\n              vec2 pos = uv / uTexel;\n              vec2 p1 = floor(pos - 0.5) + 0.5;\n              vec2 f = pos - p1;\n              vec2 w0 = f * (-0.5 + f * (1.0 - 0.5 * f));\n              vec2 w1 = 1.0 + f * f * (-2.5 + 1.5 * f);\n              vec2 w2 = f * (0.5 + f * (2.0 - 1.5 * f));\n              vec2 w3 = f * f * (-0.5 + 0.5 * f);\n              vec2 w12 = w1 + w2;\n              vec2 t0 = (p1 - 1.0) * uTexel;\n              vec2 t3 = (p1 + 2.0) * uTexel;\n              vec2 t12 = (p1 + w2 / w12) * uTexel;\n              vec4 c = vec4(0.0);\n              c += texture2D(uTexSampler, vec2(t0.x, t0.y)) * w0.x * w0.y;\n              c += texture2D(uTexSampler, vec2(t12.x, t0.y)) * w12.x * w0.y;\n              c += texture2D(uTexSampler, vec2(t3.x, t0.y)) * w3.x * w0.y;\n              c += texture2D(uTexSampler, vec2(t0.x, t12.y)) * w0.x * w12.y;\n              c += texture2D(uTexSampler, vec2(t12.x, t12.y)) * w12.x * w12.y;\n              c += texture2D(uTexSampler, vec2(t3.x, t12.y)) * w3.x * w12.y;\n              c += texture2D(uTexSampler, vec2(t0.x, t3.y)) * w0.x * w3.y;\n              c += texture2D(uTexSampler, vec2(t12.x, t3.y)) * w12.x * w3.y;\n              c += texture2D(uTexSampler, vec2(t3.x, t3.y)) * w3.x * w3.y;\n              return c;\n            }\n\n            void main() {\n              float s = uView.z;\n              if (s <= 1.0001) {\n                gl_FragColor = texture2D(uTexSampler, vTexSamplingCoord);\n                return;\n              }\n              vec2 uv = (vTexSamplingCoord - 0.5) / s + uView.xy;\n              uv = clamp(uv, uTexel * 0.5, 1.0 - uTexel * 0.5);\n              vec4 c = bicubic(uv);\n              // Unsharp mask over the enlarged pixels.\n              vec2 d = uTexel / s * 1.5;\n              vec4 blur = (texture2D(uTexSampler, uv + vec2(d.x, 0.0)) +\n                           texture2D(uTexSampler, uv - vec2(d.x, 0.0)) +\n                           texture2D(uTexSampler, uv + vec2(0.0, d.y)) +\n                           texture2D(uTexSampler, uv - vec2(0.0, d.y))) * 0.25;\n              gl_FragColor = vec4(clamp(c.rgb + (c.rgb - blur.rgb) * uSharpen, 0.0, 1.0), c.a);\n            }\n        "
            );
            prog.setPositionAttribute(GlUtil.getNormalizedCoordinateBounds());
            program = prog;
            outWidth = 1;
            outHeight = 1;
        } catch (GlException exception) {
            throw new FrameProcessingException(exception);
        }
    }

    @Override
    public void renderFrame(long outputTimeUs, int inputTextureId) {
        switch (mode) {
            case 0:
                // Regions are timed in milliseconds, and each region is active over the half-open
                // range from startMs to endMs, so it disappears exactly at endMs.
                long timeMs = outputTimeUs / 1000;
                ArrayList regions = (ArrayList)data;
                ArrayList active = new ArrayList();
                for (Object obj : regions) {
                    TimedRegion region = (TimedRegion)obj;
                    if (timeMs >= region.startMs && timeMs < region.endMs) active.add(region);
                }
                // The shader has uniforms for at most eight regions.
                Iterable list;
                // When more than eight regions are active, the first eight in list order are kept
                // and the rest are dropped for this frame.
                if (8 < active.size()) {
                    ArrayList firstEight = new ArrayList(8);
                    int taken = 0;
                    for (Object obj : active) {
                        firstEight.add(obj);
                        if (++taken == 8) break;
                    }
                    list = ListUtils.optimizeReadOnlyList(firstEight);
                } else {
                    list = ImmutableLists.toList(active);
                }
                // Holds eight regions of four edges each; slots without a region stay 0 and are
                // rejected by the shader's edge test.
                float[] rs = new float[32];
                int i = 0;
                for (Object obj : list) {
                    int index = i++;
                    if (index < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    TimedRegion r = (TimedRegion)obj;
                    int o = index * 4;
                    rs[o] = r.left;
                    // The y range is mirrored through 1 - y. For example, top 0.1 and height 0.2
                    // give a shader range from 0.7 to 0.9.
                    rs[o + 1] = 1f - (r.top + r.height);
                    rs[o + 2] = r.left + r.width;
                    rs[o + 3] = 1f - r.top;
                }
                try {
                    program.use();
                    program.setSamplerTexIdUniform(inputTextureId, 0, "uTexSampler");
                    // All eight uniforms are written on every frame, so a slot used on an earlier
                    // frame is cleared when fewer regions are active.
                    for (int j = 0; j < 8; j++) {
                        String name = "uR" + j;
                        int o = j * 4;
                        program.setFloatsUniform(name, new float[]{rs[o], rs[o + 1], rs[o + 2], rs[o + 3]});
                    }
                    // The block is 2.5% of the shorter side in both directions. At 1920x1080 the
                    // aspect is about 1.78, giving 0.0141 by 0.025, which is about 27 by 27
                    // pixels.
                    float aspect = (float)outWidth / (float)outHeight;
                    program.setFloatsUniform("uBlock",
                        aspect >= 1f ? new float[]{0.025f / aspect, 0.025f} : new float[]{0.025f, 0.025f * aspect});
                    program.bindAttributesAndUniforms();
                    // A triangle strip: the four vertices cover the quad.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GlUtil.checkGlError();
                } catch (GlException exception) {
                    // sneakyThrow itself throws the checked exception, which renderFrame does not
                    // declare; the outer throw is never reached but lets the compiler treat this
                    // branch as ending.
                    throw sneakyThrow(new FrameProcessingException(exception, outputTimeUs));
                }
                break;
            case 1:
                // The view holds centre x, centre y and scale, in that order; y is mirrored
                // through 1 - y, just like the region edges.
                float[] view = ((ZoomTrack)data).viewAt(outputTimeUs / 1000);
                float s = view[2];
                try {
                    program.use();
                    program.setSamplerTexIdUniform(inputTextureId, 0, "uTexSampler");
                    program.setFloatsUniform("uView", new float[]{view[0], 1f - view[1], s});
                    // One pixel in texture units, taken from the output size, which createSurface
                    // keeps equal to the input size.
                    program.setFloatsUniform("uTexel", new float[]{1f / (float)outWidth, 1f / (float)outHeight});
                    // Sharpening grows by 0.9 per unit of zoom above 1 and is capped at 0.45:
                    // scale 1.25 gives 0.225, and scale 1.5 or more gives 0.45.
                    program.setFloatUniform("uSharpen", MathUtil.clamp((s - 1f) * 0.9f, 0f, 0.45f));
                    program.bindAttributesAndUniforms();
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GlUtil.checkGlError();
                } catch (GlException exception) {
                    throw sneakyThrow(new FrameProcessingException(exception, outputTimeUs));
                }
                break;
        }
    }

    @Override
    public void release() {
        // Both modes release the superclass first and then delete the program; a GL error during
        // deletion is rethrown unchecked.
        switch (mode) {
            case 0:
                super.release();
                try {
                    program.delete();
                } catch (GlException exception) {
                    throw sneakyThrow(new FrameProcessingException(exception));
                }
                break;
            case 1:
                super.release();
                try {
                    program.delete();
                } catch (GlException exception) {
                    throw sneakyThrow(new FrameProcessingException(exception));
                }
                break;
        }
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the given throwable is
        // thrown as it is. The RuntimeException return type is never produced; it only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
