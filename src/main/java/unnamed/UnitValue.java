package unnamed;

/** The value that function objects with nothing to return give back. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
