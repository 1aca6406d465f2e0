// Stand-in for a bundled library's task registered with a scheduler on behalf of its owner.
package unnamed;

public class RegisteredTask {
    public final int kind;
    public final TaskOwner owner;

    public RegisteredTask(int kind, TaskOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
