// Stand-in for the io.realm object database, whose native library can't load here. Nothing is stored:
// the "store" is a file under the context's files dir holding the schema version, so that opening it
// creates it, migrates it, or fails as the real one would.
package io.realm;

import android.content.Context;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Realm {
    static Context context;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {}

    public static void init(Context context) { Realm.context = context.getApplicationContext(); }

    public static void setDefaultConfiguration(RealmConfiguration configuration) { defaultConfiguration = configuration; }

    public static synchronized Realm getInstance(RealmConfiguration config) {
        File file = config.file;
        try {
            if (file.exists()) {
                long stored;
                try {
                    stored = Long.parseLong(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
                } catch (NumberFormatException e) {
                    throw new RealmException("Not a valid store: " + file);
                }
                if (stored > config.schemaVersion)
                    throw new IllegalArgumentException("Schema version " + config.schemaVersion + " is older than the stored " + stored);
                // Only the version number is compared, so a store whose classes changed at the
                // same version opens here; the real store would demand a migration then.
                if (stored == config.schemaVersion) return new Realm();
                if (config.migration == null)
                    throw new RealmMigrationNeededException("Migration from schema version " + stored + " to " + config.schemaVersion + " is needed");
                config.migration.migrate(new DynamicRealm(), stored, config.schemaVersion);
            }
            Files.write(file.toPath(), Long.toString(config.schemaVersion).getBytes(StandardCharsets.UTF_8));
            return new Realm();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    /**
     * Deletes the file even while instances are open, where the real call throws
     * IllegalStateException.
     */
    public static synchronized boolean deleteRealm(RealmConfiguration config) { return config.file.delete(); }
}
