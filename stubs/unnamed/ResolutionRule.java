// Stand-in for the camera library's ResolutionStrategy: a bound size and a fallback rule.
package unnamed;

import android.util.Size;

public final class ResolutionRule {
    public final int fallbackRule;
    public final Size boundSize;

    public ResolutionRule(int fallbackRule, Size boundSize) {
        this.fallbackRule = fallbackRule;
        this.boundSize = boundSize;
    }
}
