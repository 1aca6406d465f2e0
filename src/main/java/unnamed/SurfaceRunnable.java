/*
 * Owns the EGL and GLES lifecycle of one FrameRenderer. setUp makes an encoder-backed window
 * surface current on the calling thread, builds three shader programs, a quad buffer and an
 * external texture wrapped by a SurfaceTexture, and stores the Surface that producers draw into.
 * Each frame callback then latches the newest image and asks the renderer to draw it. release
 * tears these objects down and resets the EGL handles to their empty values. The GL calls in
 * release act on whatever context is current, so release belongs on the thread where setUp made
 * the context current.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

/**
 * GL-thread work of the renderer. Kind 1 sets up EGL on the encoder surface, the programs and the
 * SurfaceTexture whose Surface the virtual display draws into; kind 0 releases all of it; kind 2
 * is the SurfaceTexture's frame listener, which draws each new frame. Kinds 0 and 1 count the
 * latch down when done.
 */
public final class SurfaceRunnable implements Runnable, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Reads the external OES texture that the SurfaceTexture fills; the extension line is needed
     * because samplerExternalOES is not part of core GLES 2.
     */
    public static final String COPY_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTex;\n"
            + "uniform samplerExternalOES sTex;\n"
            + "void main() { gl_FragColor = texture2D(sTex, vTex); }\n";
    // Samples the centre crop given by uOffset/uScale; as a circle it cuts the corners and draws
    // a white ring of width uBorder.
    public static final String BORDER_SHADER = "precision mediump float;\n"
            + "varying vec2 vLocal;\n"
            + "uniform sampler2D sTex;\n"
            + "uniform vec2 uScale;\n"
            + "uniform vec2 uOffset;\n"
            + "uniform float uCircle;\n"
            + "uniform float uBorder;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(sTex, uOffset + vLocal * uScale);\n"
            + "    if (uCircle > 0.5) {\n"
            + "        float d = length(vLocal - vec2(0.5));\n"
            + "        if (d > 0.5) discard;\n"
            + "        if (d > 0.5 - uBorder) color = vec4(1.0);\n"
            + "    }\n"
            + "    gl_FragColor = color;\n"
            + "}\n";
    /**
     * Paints every fragment with the single colour set in uColor.
     */
    public static final String FADE_SHADER = "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "void main() { gl_FragColor = uColor; }\n";

    public final FrameRenderer renderer;
    public final CountDownLatch latch;
    /**
     * Chooses what run does: 1 sets up and any other value releases; the instance built with 2
     * serves only as the frame listener.
     */
    public final int kind;

    public SurfaceRunnable(FrameRenderer renderer, CountDownLatch latch, int kind) {
        this.renderer = renderer;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The finally block counts the latch down even when setUp or release throws, so a thread
        // waiting on it is not blocked forever.
        try {
            if (kind == 1) {
                setUp(renderer);
            } else {
                release(renderer);
            }
        } finally {
            latch.countDown();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        FrameRenderer r = renderer;
        // Frames arriving after release are dropped, because release has set this flag and freed
        // the SurfaceTexture and the EGL objects.
        if (r.released) return;
        // Latches the newest buffer into the external texture; this needs the GL context to be
        // current on this thread.
        r.surfaceTexture.updateTexImage();
        // The transform matrix maps the quad's texture coordinates into the buffer just latched,
        // and it can change from frame to frame.
        r.surfaceTexture.getTransformMatrix(r.texMatrix);
        r.frameAvailable = true;
        r.drawFrame();
    }

    public static void setUp(FrameRenderer r) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The two slots receive the EGL major and minor version numbers; nothing reads them
        // afterwards.
        EGL14.eglInitialize(display, version, 0, version, 1);
        // 0x3142 is EGL_RECORDABLE_ANDROID: the surface feeds a video encoder.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                0x3142, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is requested, and the first match is used for both the context and the
        // surface.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        // Asks for a GLES 2 context, matching the EGL_OPENGL_ES2_BIT required of the config.
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The window surface wraps the encoder's input Surface, so whatever is drawn here ends up
        // in the encoder.
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], r.encoderSurface,
                new int[]{EGL14.EGL_NONE}, 0);
        // The context is made current before any program or texture is created, because GL object
        // creation needs a current context.
        EGL14.eglMakeCurrent(display, surface, surface, context);
        r.eglDisplay = display;
        r.eglContext = context;
        r.eglSurface = surface;

        r.copyProgram = FrameRenderer.createProgram(COPY_SHADER);
        r.borderProgram = FrameRenderer.createProgram(BORDER_SHADER);
        r.fadeProgram = FrameRenderer.createProgram(FADE_SHADER);
        // The unit quad as a triangle strip of aUv.
        r.quadBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Four (u, v) pairs make 8 floats of 4 bytes each; position(0) rewinds after put so that
        // readers start at the first vertex.
        r.quadBuffer.put(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}).position(0);

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        r.textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, r.textureId);
        // External textures allow only linear or nearest filtering and clamp-to-edge wrapping, and
        // they have no mipmaps.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        SurfaceTexture texture = new SurfaceTexture(r.textureId);
        // Producers get buffers of the renderer's width and height, so incoming frames match the
        // output size.
        texture.setDefaultBufferSize(r.width, r.height);
        // The listener's callbacks go through glHandler, so they run on the handler's thread,
        // which is where the GL calls in onFrameAvailable need a current context; this instance
        // carries no latch.
        texture.setOnFrameAvailableListener(new SurfaceRunnable(r, null, 2), r.glHandler);
        r.surfaceTexture = texture;
        r.inputSurface = new Surface(texture);
    }

    public static void release(FrameRenderer r) {
        // The flag is set first, so a frame callback queued behind release returns early instead
        // of touching freed objects.
        r.released = true;
        if (r.surfaceTexture != null) {
            r.surfaceTexture.release();
            r.surfaceTexture = null;
        }
        if (r.inputSurface != null) {
            r.inputSurface.release();
            r.inputSurface = null;
        }
        // Deletes the external texture together with two texture names that are not set here;
        // glDeleteTextures silently ignores any name that is 0.
        GLES20.glDeleteTextures(3, new int[]{r.textureId, r.overlayTexture, r.frameTexture}, 0);
        GLES20.glDeleteProgram(r.copyProgram);
        GLES20.glDeleteProgram(r.borderProgram);
        GLES20.glDeleteProgram(r.fadeProgram);
        // EGL teardown is skipped when no display was set; the context is unbound before the
        // surface and the context are destroyed.
        if (r.eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(r.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(r.eglDisplay, r.eglSurface);
            EGL14.eglDestroyContext(r.eglDisplay, r.eglContext);
            EGL14.eglTerminate(r.eglDisplay);
        }
        // With the handles reset, a second release finds no display and skips the EGL teardown.
        r.eglDisplay = EGL14.EGL_NO_DISPLAY;
        r.eglContext = EGL14.EGL_NO_CONTEXT;
        r.eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
