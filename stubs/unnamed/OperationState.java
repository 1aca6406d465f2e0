// Stand-in for a coroutine's spilled operation state.
package unnamed;

public class OperationState {
}
