/*
 * Holds a fixed long for getValue and answers MATCH only for requests whose kind is 1, and
 * NO_MATCH for every other kind.
 */
package unnamed;

public final class ConstantLongSource implements DecisionSource {
    public final long value;

    public ConstantLongSource(long value) {
        this.value = value;
    }

    @Override
    public final Decision decide(DecisionRequest request) {
        return request.kind == 1 ? Decision.MATCH : Decision.NO_MATCH;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
