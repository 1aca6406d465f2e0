// Stand-in for androidx.credentials' failure for an unknown exception type.
package unnamed;

public class UnknownCredentialException extends Exception {
}
