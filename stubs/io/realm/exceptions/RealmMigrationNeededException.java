// Stand-in for the io.realm error thrown when the stored schema is older and no migration is configured.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RealmException {
    public RealmMigrationNeededException(String message) { super(message); }
}
