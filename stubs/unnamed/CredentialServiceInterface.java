// Stand-in for Play services' identity credentials service interface.
package unnamed;

public interface CredentialServiceInterface {
}
