// Stand-in for the camera library's UseCase: its session configs, and the resets its camera is told of.
package unnamed;

import java.util.List;

public class CameraUseCase {
    public List sessionConfigs = EmptyListValue.INSTANCE;
    public int resetCount;

    public void updateSessionConfigs(List sessionConfigs) {
        this.sessionConfigs = sessionConfigs;
    }

    public void notifyReset() {
        resetCount++;
    }
}
