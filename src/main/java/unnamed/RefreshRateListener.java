/*
 * Tracks the refresh rate of display 0: on each change it reads the new rate, stores the matching
 * frame period on the owner and passes the rate to the Flutter engine. Changes to other displays,
 * and add or remove events, are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;

import io.flutter.embedding.engine.FlutterJNI;

public final class RefreshRateListener implements DisplayManager.DisplayListener {
   public final DisplayOwner owner;
   public final DisplayManager displayManager;
   
   public RefreshRateListener(DisplayOwner owner, DisplayManager displayManager) {
      super();
      this.owner = owner;
      this.displayManager = displayManager;
   }
   
   @Override
   public final void onDisplayAdded(int displayId) {
   }
   
   @Override
   public final void onDisplayChanged(int displayId) {
      if (displayId == 0) {
         float refreshRate = this.displayManager.getDisplay(0).getRefreshRate();
         // The period is in nanoseconds and truncated: 60 Hz gives 1e9 / 60 = 16,666,666 ns.
         this.owner.refreshPeriodNs = (long) ((double) 1.0E9F / (double) refreshRate);
         ((FlutterJNI) this.owner.flutterJni).setRefreshRateFPS(refreshRate);
      }
   }
   
   @Override
   public final void onDisplayRemoved(int displayId) {
   }
}
