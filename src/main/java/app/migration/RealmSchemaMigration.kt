/*
 * Realm calls migrate when the stored schema version is older than the configured one. This one
 * returns at once and changes nothing.
 */
package app.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration of the Realm store to the app's schema version (41, set in App). Nothing in the app keeps
 * anything in Realm any more, so there are no schema steps to run.
 */
class RealmSchemaMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) = Unit
}
