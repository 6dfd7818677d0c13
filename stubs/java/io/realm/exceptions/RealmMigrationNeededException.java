/*
 * Stand-in for Realm Java 3.x io.realm.exceptions.RealmMigrationNeededException: the stored schema
 * does not match the model classes, or the schema version went up without a RealmMigration.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
