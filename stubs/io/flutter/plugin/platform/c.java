// Stand-in for the UI framework's platform views controller (obfuscated name): d sets whether views are attached.
package io.flutter.plugin.platform;

public class c {
    public boolean attached;

    public void d(boolean attached) {
        this.attached = attached;
    }
}
