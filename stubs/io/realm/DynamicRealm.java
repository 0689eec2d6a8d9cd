// Stand-in for the io.realm schema-level handle given to RealmMigration.migrate; the stand-in stores no
// classes, so it offers nothing to change.
package io.realm;

public final class DynamicRealm {
    DynamicRealm() {}
}
