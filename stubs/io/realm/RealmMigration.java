// Stand-in for the io.realm migration callback, run by Realm.getInstance when the stored schema is older.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
