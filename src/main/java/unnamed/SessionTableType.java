/*
 * Names two kinds of session table: feature-combination tables and capture-session tables.
 */
package unnamed;

public enum SessionTableType {
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES;
}
