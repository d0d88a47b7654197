// Stand-in for LeanCloud's AVInstallation: this device's record with the push service. Its
// installation id is made here, on the device.
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation extends AVObject {
    private static final String CLASS_NAME = "_Installation";
    private static AVInstallation current;

    AVInstallation() {
        super(CLASS_NAME);
    }

    public static AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
            current.put("installationId", UUID.randomUUID().toString().replace("-", ""));
        }
        return current;
    }

    public String getInstallationId() {
        return (String) get("installationId");
    }

    public static AVQuery<AVInstallation> getQuery() {
        return new AVQuery<>(CLASS_NAME, AVInstallation.class);
    }
}
