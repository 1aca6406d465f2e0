// Stand-in for the UI framework's platform views controller: setAttached sets whether views are attached.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public boolean attached;

    public void setAttached(boolean attached) {
        this.attached = attached;
    }
}
