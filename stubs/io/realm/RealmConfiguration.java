// Stand-in for the io.realm database configuration: store file, schema version and migration.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(File file, long schemaVersion, RealmMigration migration) {
        this.file = file; this.schemaVersion = schemaVersion; this.migration = migration;
    }

    /**
     * Sets only the schema version and the migration; the io.realm builder also offers a file
     * name, a directory, an encryption key and more.
     */
    public static final class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() { if (Realm.context == null) throw new IllegalStateException("Call Realm.init(Context) first"); }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Negative schema version " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) { this.migration = migration; return this; }

        /** No objects are ever written, so the flag changes nothing here. */
        public Builder allowWritesOnUiThread(boolean allow) { return this; }

        public RealmConfiguration build() { return new RealmConfiguration(new File(Realm.context.getFilesDir(), "default.realm"), schemaVersion, migration); }
    }
}
