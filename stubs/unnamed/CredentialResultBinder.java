// Stand-in for Play services' identity credentials callback binder: the task completion the result goes to.
package unnamed;

import android.os.Binder;

public class CredentialResultBinder extends Binder {
    public final TaskCompletionHolder completion;
    public final int kind;

    public CredentialResultBinder(TaskCompletionHolder completion, int kind) {
        this.completion = completion;
        this.kind = kind;
    }
}
