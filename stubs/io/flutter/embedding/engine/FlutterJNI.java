// Stand-in for the UI framework engine's native bridge; no engine runs here, so it only keeps what it is told.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public float refreshRateFPS;
    public boolean defaultFontManagerPrefetched;

    public void setRefreshRateFPS(float refreshRate) {
        this.refreshRateFPS = refreshRate;
    }

    public void prefetchDefaultFontManager() {
        defaultFontManagerPrefetched = true;
    }
}
