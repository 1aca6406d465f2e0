/*
 * Keeps only the entries whose camera id equals the id fixed at construction, returning them in
 * input order in a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraIdFilter implements CameraFilter {

    public final int cameraId;

    public CameraIdFilter(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public final List filter(List list) {
        // The input list is not modified, and an empty input yields an empty result.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ItemEntry entry = (ItemEntry) it.next();

            Checks.checkArgument("The camera info doesn't contain internal implementation.", entry instanceof ItemEntry);

            ItemEntry cameraInfo = (ItemEntry) entry;
            if (cameraInfo.getCameraId() == this.cameraId) {
                arrayList.add(cameraInfo);
            }
        }
        return arrayList;
    }
}
