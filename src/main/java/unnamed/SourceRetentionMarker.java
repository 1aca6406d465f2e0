/*
 * A marker annotation with no members; SOURCE retention means the compiler discards it, so it
 * leaves nothing in class files.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetentionMarker {

}
