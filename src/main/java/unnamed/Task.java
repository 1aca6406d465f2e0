package unnamed;

/** The countdown's finish action: starts the recording. */
public interface Task extends Completion {
    Object startRecording();

    @Override
    default Object invoke() {
        return startRecording();
    }
}
