// Stand-in for a bundled library's decision request.
package unnamed;

public class DecisionRequest {
    public int kind;
}
