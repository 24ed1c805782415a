// Stands in for the Qiniu upload SDK's Configuration (com.qiniu.android.storage): holds the zone.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {

    final Zone zone;

    private Configuration(Builder builder) {
        zone = builder.zone;
    }

    public static class Builder {
        private Zone zone = Zone.httpAutoZone;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
