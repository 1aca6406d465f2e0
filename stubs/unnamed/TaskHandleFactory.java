// Stand-in for a bundled library's task handle factory.
package unnamed;

public interface TaskHandleFactory {
    Object create(TaskRequest request);
}
