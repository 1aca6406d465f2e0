// Stand-in for Play services' API client.
package unnamed;

public class ApiClient {
}
