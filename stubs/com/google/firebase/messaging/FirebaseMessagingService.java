// Stand-in for the push service host (Firebase Cloud Messaging), which can't be had here: a plain
// Service that a push message reaches through onMessageReceived. A test or run delivers a message
// by calling deliver on the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public final void deliver(RemoteMessage message) {
        onMessageReceived(message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
