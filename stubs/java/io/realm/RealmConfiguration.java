// Stand-in for Realm's RealmConfiguration. The store lives in memory, so the schema version, the
// migration choice and the folder are taken and have nothing to act on.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder directory(File directory) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
