/*
 * Passes a view's styleable attribute data to View.saveAttributeDataForStyleable on newer
 * platforms, and exposes a flags constant fixed at 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewAttributeHelper {
   public static final int flags;
   static {
      flags = 0;
      
      new WeakHashMap<>();
   }
   
   /**
    * Does nothing below API level 29. The last argument passed to saveAttributeDataForStyleable is always
    * 0.
    */
   public static void applyAttributes(final View view, final Context context, final int[] attrSet, final AttributeSet attrs, final TypedArray typedArray, final int defStyleAttr) {
      // The version check is needed because saveAttributeDataForStyleable was added in API level
      // 29; calling it on older devices would fail.
      if (Build.VERSION.SDK_INT >= 29) {
         view.saveAttributeDataForStyleable(
               context,
               attrSet,
               attrs,
               typedArray,
               defStyleAttr,
               0);
      }
   }
}
