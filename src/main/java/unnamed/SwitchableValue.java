/*
 * The only constructor fixes mode at 1, so toString calls createValue() afresh on each call and
 * prints that result instead of Object's default.
 */
package unnamed;

public abstract class SwitchableValue {

    public final int mode;

    public SwitchableValue() {
        this.mode = 1;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return createValue().toString();
            default:
                return super.toString();
        }
    }

    public abstract Object createValue();

}
