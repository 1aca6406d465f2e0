// Stand-in for Play services' identity credentials client.
package unnamed;

public class CredentialServiceClient extends com.google.android.gms.common.internal.BaseGmsClient {
}
