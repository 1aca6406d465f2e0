// Stand-in for androidx.credentials' credential type.
package unnamed;

public class CredentialType {
    public String value;
}
