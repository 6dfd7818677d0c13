/*
 * Stand-in for Realm Java 3.x io.realm.Case: case sensitivity of string queries.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
