package unnamed;

// OpenGL ES pipeline that draws the external OES texture fed through a
// SurfaceTexture into the encoder's input surface, compositing an overlay
// texture, a letterboxed frame quad and a fade veil on top. All GL work runs
// on its own "rec-gl" thread.
public final class FrameRenderer {
    /**
     * Surface handed in by the caller and never created here. It is the target for eglSurface,
     * whose swaps feed the encoder.
     */
    public final android.view.Surface encoderSurface;
    public final int width;
    public final int height;

    public final android.os.HandlerThread glThread;
    public final android.os.Handler glHandler;
    public final android.os.Handler mainHandler;

    public android.opengl.EGLDisplay eglDisplay = android.opengl.EGL14.EGL_NO_DISPLAY;
    public android.opengl.EGLContext eglContext = android.opengl.EGL14.EGL_NO_CONTEXT;
    public android.opengl.EGLSurface eglSurface = android.opengl.EGL14.EGL_NO_SURFACE;

    public int textureId;
    public android.graphics.SurfaceTexture surfaceTexture;
    public android.view.Surface inputSurface;

    public int copyProgram;
    public int borderProgram;
    public int fadeProgram;
    public java.nio.FloatBuffer quadBuffer;

    public final float[] texMatrix = new float[16];

    // full-screen premultiplied overlay texture
    public boolean hasOverlay;
    public int overlayTexture;
    // target rect of the frame quad in normalized canvas coordinates
    public android.graphics.RectF frameRect;
    public int frameTexture;
    // frame size; its aspect drives the letterboxing inside frameRect
    public int frameWidth;
    public int frameHeight;
    // whether the frame quad is drawn with the rounded border
    public boolean frameRounded = true;
    public long fadeEndTime; // uptimeMillis when the veil ends

    // one-shot capture request (completed on the main thread)
    public SnapshotCallback pendingCapture;

    /**
     * Volatile because it can be set off the GL thread. drawFrame checks it before any GL call.
     */
    public volatile boolean released;
    public boolean frameAvailable;

    /**
     * Only starts the GL thread and its handlers. The EGL fields keep their EGL_NO_* values until
     * set up on glThread.
     */
    public FrameRenderer(android.view.Surface encoderSurface, int width, int height) {
        this.encoderSurface = encoderSurface;
        this.width = width;
        this.height = height;
        glThread = new android.os.HandlerThread("rec-gl");
        glThread.start();
        glHandler = new android.os.Handler(glThread.getLooper());
        mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    // Links the shared vertex stage (unit quad mapped into uRect with a
    // top-left origin, texture coordinates transformed by uTex) with the
    // given fragment shader.
    public static int createProgram(String fragmentSrc) {
        int program = android.opengl.GLES20.glCreateProgram();
        android.opengl.GLES20.glAttachShader(program,
                compileShader(android.opengl.GLES20.GL_VERTEX_SHADER, "\n            attribute vec2 aUv;\n            uniform vec4 uRect;\n            uniform mat4 uTex;\n            varying vec2 vLocal;\n            varying vec2 vTex;\n            void main() {\n                vLocal = aUv;\n                vec2 p = uRect.xy + aUv * uRect.zw;\n                gl_Position = vec4(p.x * 2.0 - 1.0, 1.0 - p.y * 2.0, 0.0, 1.0);\n                vTex = (uTex * vec4(aUv.x, 1.0 - aUv.y, 0.0, 1.0)).xy;\n            }\n        "));
        android.opengl.GLES20.glAttachShader(program,
                compileShader(android.opengl.GLES20.GL_FRAGMENT_SHADER, fragmentSrc));
        android.opengl.GLES20.glLinkProgram(program);
        return program;
    }

    /**
     * Throws IllegalStateException carrying the info log when compilation fails. It needs a
     * current GL context, so it must run on glThread.
     */
    public static final int compileShader(int type, String src) {
        int shader = android.opengl.GLES20.glCreateShader(type);
        android.opengl.GLES20.glShaderSource(shader, src);
        android.opengl.GLES20.glCompileShader(shader);
        int[] status = new int[1];
        android.opengl.GLES20.glGetShaderiv(shader, android.opengl.GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new IllegalStateException(
                    "Shader: " + android.opengl.GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Runs on glThread with eglContext current. Without an available frame nothing is drawn or
     * swapped.
     */
    public final void drawFrame() {
        if (released || !frameAvailable) {
            return;
        }

        android.opengl.GLES20.glViewport(0, 0, width, height);
        android.opengl.GLES20.glClearColor(0, 0, 0, 1);
        android.opengl.GLES20.glClear(android.opengl.GLES20.GL_COLOR_BUFFER_BIT);

        // 1) copy the captured frame over the whole viewport
        android.opengl.GLES20.glDisable(android.opengl.GLES20.GL_BLEND);
        android.opengl.GLES20.glUseProgram(copyProgram);
        android.opengl.GLES20.glActiveTexture(android.opengl.GLES20.GL_TEXTURE0);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int texLoc = android.opengl.GLES20.glGetUniformLocation(copyProgram, "uTex");
        android.opengl.GLES20.glUniformMatrix4fv(texLoc, 1, false, texMatrix, 0);
        drawQuad(copyProgram, 0f, 0f, 1f, 1f);

        // 2) premultiplied overlays: the full-screen overlay texture, then
        //    the frame letterboxed inside frameRect
        android.opengl.GLES20.glEnable(android.opengl.GLES20.GL_BLEND);
        android.opengl.GLES20.glBlendFunc(android.opengl.GLES20.GL_ONE,
                android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA); // premultiplied overlay
        if (hasOverlay) {
            drawOverlay(overlayTexture, 0f, 0f, 1f, 1f, 1f, 1f, 0f, 0f, false);
        }
        android.graphics.RectF rect = frameRect;
        if (rect != null && frameWidth > 0) {
            // Aspect ratio in output pixels, not normalized units. For example, 1080x1920 output
            // with a 0.5 x 0.25 rect gives 540 / 480 = 1.125.
            float rectAspect = rect.width() * width / (rect.height() * height);
            float frameAspect = (float) frameWidth / frameHeight;
            float sx;
            float sy;
            // Exactly one scale drops below 1 and the other stays 1. Each offset is half the
            // leftover, which centres the frame. For example, frameAspect 16/9 ≈ 1.778 against
            // 1.125 gives sx ≈ 0.633 and offsetX ≈ 0.184.
            if (frameAspect > rectAspect) {
                sx = rectAspect / frameAspect;
                sy = 1f;
            } else {
                sy = frameAspect / rectAspect;
                sx = 1f;
            }
            drawOverlay(frameTexture, rect.left, rect.top, rect.width(), rect.height(),
                    sx, sy, (1f - sx) / 2f, (1f - sy) / 2f, frameRounded);
        }

        // 3) fade veil over the whole output, fading out over ~350 ms
        long remaining = fadeEndTime - android.os.SystemClock.uptimeMillis();
        if (remaining > 0) {
            // At 350 ms left the veil alpha is 0.85, at 175 ms it is 0.425, and at 0 it is gone.
            // Blending from step 2 is still enabled here.
            float factor = remaining * 0.85f / 350f;
            android.opengl.GLES20.glUseProgram(fadeProgram);
            android.opengl.GLES20.glUniform4f(
                    android.opengl.GLES20.glGetUniformLocation(fadeProgram, "uColor"),
                    factor, factor, factor, factor); // premultiplied
            drawQuad(fadeProgram, 0f, 0f, 1f, 1f);
        }

        // The request is cleared before the read, so each request is served by exactly one frame.
        SnapshotCallback capture = pendingCapture;
        if (capture != null) {
            pendingCapture = null;
            // Four bytes per RGBA pixel. For example, 1280x720 needs 3,686,400 bytes.
            int byteCount = width * height * 4;
            android.graphics.Bitmap oriented;
            try {
                java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(byteCount)
                        .order(java.nio.ByteOrder.nativeOrder());
                // The read must come before eglSwapBuffers, since the back buffer content is
                // undefined after a swap.
                android.opengl.GLES20.glReadPixels(0, 0, width, height,
                        android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE, buffer);
                android.graphics.Bitmap bitmap = android.graphics.Bitmap
                        .createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // GL origin is bottom-left: flip to top-left
                android.graphics.Matrix flip = new android.graphics.Matrix();
                flip.preScale(1f, -1f);
                oriented = android.graphics.Bitmap
                        .createBitmap(bitmap, 0, 0, width, height, flip, false);
                // createBitmap with a matrix returns a new bitmap, so the unflipped one can be
                // recycled.
                bitmap.recycle();
            } catch (Throwable e) {
                // a failed read-back is delivered as a null bitmap
                oriented = null;
            }
            // Posted even when the read failed, so the callback always runs once, on the main
            // thread.
            mainHandler.post(new CallbackRunnable(capture, 10, oriented));
            // The white flash starts after the read, so the shot itself has no veil.
            fadeEndTime = android.os.SystemClock.uptimeMillis() + 350L;
        }

        // Stamps the encoder frame with the current time in nanoseconds. It must precede the swap
        // it applies to.
        android.opengl.EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface,
                System.nanoTime());
        android.opengl.EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }

    /**
     * Draws a GL_TEXTURE_2D texture into the rect given in normalized canvas units. The blend
     * state set by the caller applies.
     */
    public final void drawOverlay(int texture, float x, float y, float w, float h, float scaleX,
            float scaleY, float offsetX, float offsetY, boolean circle) {
        android.opengl.GLES20.glUseProgram(borderProgram);
        android.opengl.GLES20.glActiveTexture(android.opengl.GLES20.GL_TEXTURE0);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, texture);
        android.opengl.GLES20.glUniform2f(
                android.opengl.GLES20.glGetUniformLocation(borderProgram, "uScale"), scaleX, scaleY);
        android.opengl.GLES20.glUniform2f(
                android.opengl.GLES20.glGetUniformLocation(borderProgram, "uOffset"), offsetX,
                offsetY);
        android.opengl.GLES20.glUniform1f(
                android.opengl.GLES20.glGetUniformLocation(borderProgram, "uCircle"),
                circle ? 1f : 0f);
        // stroke width in local units of the target rect: roughly 3 px
        // regardless of scale
        android.opengl.GLES20.glUniform1f(
                android.opengl.GLES20.glGetUniformLocation(borderProgram, "uBorder"), 3f / (width * w));
        drawQuad(borderProgram, x, y, w, h);
    }

    /**
     * glUniform4f targets the program in use, so the caller must have called glUseProgram(program)
     * first.
     */
    public final void drawQuad(int program, float x, float y, float w, float h) {
        android.opengl.GLES20.glUniform4f(
                android.opengl.GLES20.glGetUniformLocation(program, "uRect"), x, y, w, h);
        int aUv = android.opengl.GLES20.glGetAttribLocation(program, "aUv");
        android.opengl.GLES20.glEnableVertexAttribArray(aUv);
        // glVertexAttribPointer reads from the buffer's current position, so it is reset to the
        // first vertex.
        quadBuffer.position(0);
        android.opengl.GLES20.glVertexAttribPointer(aUv, 2, android.opengl.GLES20.GL_FLOAT, false, 0,
                quadBuffer);
        android.opengl.GLES20.glDrawArrays(android.opengl.GLES20.GL_TRIANGLE_STRIP, 0, 4);
        android.opengl.GLES20.glDisableVertexAttribArray(aUv);
    }
}
