/*
 * Adapts a target that takes the continuation first into a function that takes the value first.
 * The call passes through the suspension marker, and any other result is replaced by the unit
 * value.
 */
package unnamed;

public final class SuspendFunctionForwarder implements SuspendFunction {

    public final SuspendTarget delegate;

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        Object result = this.delegate.invoke(continuation, value);
        if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public SuspendFunctionForwarder(SuspendTargetImpl target) {
        this.delegate = target;
    }

}
