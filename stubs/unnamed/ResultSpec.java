// Stand-in for Play services' Api description.
package unnamed;

public class ResultSpec {
}
