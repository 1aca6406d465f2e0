// Stand-in for the media player's sliding percentile of bandwidth samples.
package unnamed;

import java.util.ArrayList;

public class SlidingAverage {
    public Object samples = new ArrayList();
    public int currentIndex = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
