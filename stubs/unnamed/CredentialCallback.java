// Stand-in for androidx.credentials' CredentialManagerCallback: gets the outcome of a credential request.
package unnamed;

public interface CredentialCallback {
    void onResult(Object result);
}
