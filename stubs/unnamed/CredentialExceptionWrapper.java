// Stand-in for androidx.credentials' typed CreateCredentialException.
package unnamed;

public class CredentialExceptionWrapper extends Exception {
    public final CredentialType type;

    public CredentialExceptionWrapper(CredentialType type, String message) {
        super(message);
        this.type = type;
    }
}
