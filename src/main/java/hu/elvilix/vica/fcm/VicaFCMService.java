package hu.elvilix.vica.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the ViCA push messages. A message marks a notification as pending, which MainActivity
 * dispatches on its next resume, and as received, which the remote page's ready event dispatches
 * when the app is being restored.
 */
public class VicaFCMService extends FirebaseMessagingService {
    public static volatile boolean pendingNotification;
    public static boolean deferredNotification;
    public static volatile boolean messageReceived;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        pendingNotification = true;
        messageReceived = true;
    }
}
