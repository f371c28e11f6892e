// Stand-in for a push message of the push service host (see FirebaseMessagingService here), made
// from its data pairs, which the app's service does not read.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    public RemoteMessage(Map<String, String> data) {
    }
}
