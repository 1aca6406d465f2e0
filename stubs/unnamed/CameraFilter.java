// Stand-in for the camera library's CameraFilter: picks the cameras that match from a list of camera infos.
package unnamed;

import java.util.List;

public interface CameraFilter {
    List filter(List cameraInfos);
}
