// Stand-in for Play services' instance-id service (reached through the Play services binder),
// which can't be had here: l() tells that it is not on the device, and a token request fails with
// an IOException, as the service does when it is missing.
package com.google.firebase.iid;

import java.io.IOException;

public final class Metadata {
    public boolean l() {
        return false;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        throw new IOException();
    }
}
