// Stand-in for a bundled library's decision source: matches requests and holds a value.
package unnamed;

public interface DecisionSource {
    Decision decide(DecisionRequest request);

    long getValue();
}
