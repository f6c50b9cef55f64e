// Stand-in for the host program's URCapInformation: a URCap's identity, read from its bundle
// headers.
package com.ur.polyscope.urcaps.contributions;

import java.util.Map;

public class URCapInformation {

    public static final String NAME = "Bundle-Name";
    public static final String VENDOR = "Bundle-Vendor";
    public static final String OWNER_ID = "Bundle-SymbolicName";
    public static final String INSTALLATION_CONTRIBUTION_TITLE = "URCap-Installation-Title";

    private final Map<String, String> headers;

    public URCapInformation(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getName() {
        return headers.get(NAME);
    }

    public String getVendor() {
        return headers.get(VENDOR);
    }

    public String getOwnerId() {
        return headers.get(OWNER_ID);
    }

    public String getInstallationContributionTitle() {
        return headers.get(INSTALLATION_CONTRIBUTION_TITLE);
    }
}
