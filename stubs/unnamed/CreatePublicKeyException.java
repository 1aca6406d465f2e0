// Stand-in for androidx.credentials' CreatePublicKeyCredentialDomException.
package unnamed;

/**
 * Extends Exception and keeps the type as a string, unlike androidx.credentials, which takes a
 * DomError.
 */
public class CreatePublicKeyException extends Exception {
    public final String type;

    public CreatePublicKeyException(String message, String type) {
        super(message);
        this.type = type;
    }
}
