/*
 * Handles Looper messages whose payload is an Intent and routes the responses they carry to a
 * ServiceClient. It first stores any messenger found in the extras on the client, then accepts
 * only one fixed action. A response reaches its sent request through a message id parsed by a
 * regex, or through a segmented event string; an event string without the fixed prefix is handed
 * to every pending response. Other input, including a message that is not an Intent, is only
 * logged and dropped.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.internal.measurement.bb;

import app.proxy.StringTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IntentHandler extends bb {
    public final ServiceClient router;

    public IntentHandler(ServiceClient router, Looper looper) {
        super(looper);
        this.router = router;
    }

    @Override
    public final void handleMessage(Message inMessage) {
        ServiceClient router = this.router;
        // Throws NullPointerException here if no client was supplied, before any intent is read.
        router.getClass();
        String logTag;
        String logMessage;
        if (inMessage != null && inMessage.obj instanceof Intent) {
            Intent incomingIntent = (Intent) inMessage.obj;
            // Sets the class loader the intent uses to unparcel its extras, which must happen
            // before any extra is read below.
            incomingIntent.setExtrasClassLoader(new StubClassLoader());
            if (incomingIntent.hasExtra(StringTable.get(6707))) {
                // the extra may carry either a wrapped or a plain messenger
                Parcelable messengerParcel = incomingIntent.getParcelableExtra(StringTable.get(6708));
                if (messengerParcel instanceof MessengerParcelable) {
                    router.replyMessenger = (MessengerParcelable) messengerParcel;
                }
                if (messengerParcel instanceof Messenger) {
                    router.serviceMessenger = (Messenger) messengerParcel;
                }
            }

            incomingIntent = (Intent) inMessage.obj;
            String intentAction = incomingIntent.getAction();
            // Any other action, null included, is logged at debug level and dropped.
            if (!StringTable.get(6709).equals(intentAction)) {
                if (Log.isLoggable(StringTable.get(6710), 3)) {
                    logTag = StringTable.get(6711);
                    logMessage = StringTable.get(6712);
                    // String.valueOf turns a null action into "null", so the prefix plus "null" is
                    // logged; only an empty action logs the bare prefix.
                    String actionText = String.valueOf(intentAction);
                    if (actionText.length() != 0) {
                        logMessage = logMessage.concat(actionText);
                    } else {
                        logMessage = new String(logMessage);
                    }
                    Log.d(logTag, logMessage);
                }
                return;
            }

            // The id comes from a primary extra key and falls back to a second key when the first
            // is absent.
            String messageId = incomingIntent.getStringExtra(StringTable.get(6713));
            if (messageId == null) {
                messageId = incomingIntent.getStringExtra(StringTable.get(6714));
            }
            if (messageId != null) {
                // The pattern must match the whole id: group 1 names the sent request, and group 2
                // is its result code, stored in the extras under a fixed key before delivery.
                Matcher eventMatcher = Pattern.compile(StringTable.get(6728)).matcher(messageId);
                if (eventMatcher.matches()) {
                    String sentMessageId = eventMatcher.group(1);
                    String resultCode = eventMatcher.group(2);
                    if (sentMessageId == null) {
                        return;
                    }
                    Bundle eventExtras = incomingIntent.getExtras();
                    eventExtras.putString(StringTable.get(6732), resultCode);
                    router.deliverResponse(eventExtras, sentMessageId);
                    return;
                }
                if (Log.isLoggable(StringTable.get(6729), 3)) {
                    String debugTag = StringTable.get(6730);
                    String matchPrefix = StringTable.get(6731);
                    Log.d(debugTag, messageId.length() != 0 ? matchPrefix.concat(messageId) : new String(matchPrefix));
                }
                return;
            }

            String rawProtoEvent = incomingIntent.getStringExtra(StringTable.get(6715));
            if (rawProtoEvent == null) {
                logTag = StringTable.get(6716);
                logMessage = String.valueOf(incomingIntent.getExtras());
                logMessage = new StringBuilder(logMessage.length() + 49).append(StringTable.get(6717)).append(logMessage).toString();
            } else {
                if (Log.isLoggable(StringTable.get(6718), 3)) {
                    String debugTag = StringTable.get(6719);
                    String protoPrefix = StringTable.get(6720);
                    Log.d(debugTag, rawProtoEvent.length() != 0 ? protoPrefix.concat(rawProtoEvent) : new String(protoPrefix));
                }

                // An event string without the fixed prefix names no request, so the same extras go
                // to each pending request id in turn.
                if (!rawProtoEvent.startsWith(StringTable.get(6721))) {
                    // hand the extras to every pending response
                    synchronized (router.pendingResponses) {
                        for (int j = 0; j < router.pendingResponses.size(); ++j) {
                            String pendingId = (String) router.pendingResponses.keyAt(j);
                            router.deliverResponse(incomingIntent.getExtras(), pendingId);
                        }
                    }
                    return;
                }
                String[] protoSegments = rawProtoEvent.split(StringTable.get(6722));
                // At least four segments are needed, and the second must equal a fixed marker,
                // e.g. segments [p, marker, id, value] deliver value to request id.
                if (protoSegments.length > 3 && StringTable.get(6723).equals(protoSegments[1])) {
                    String sentMessageId = protoSegments[2];
                    String segment = protoSegments[3];
                    // A value that starts with the fixed prefix loses its first character, then
                    // goes into the intent under a fixed key, and the updated extras are
                    // delivered.
                    String resultValue = segment.startsWith(StringTable.get(6724)) ? segment.substring(1) : segment;
                    Bundle protoEventExtras = incomingIntent.putExtra(StringTable.get(6725), resultValue).getExtras();
                    router.deliverResponse(protoEventExtras, sentMessageId);
                    return;
                }
                logTag = StringTable.get(6726);
                String unexpectedPrefix = StringTable.get(6727);
                logMessage = rawProtoEvent.length() != 0 ? unexpectedPrefix.concat(rawProtoEvent) : new String(unexpectedPrefix);
            }
        } else {
            logTag = StringTable.get(6733);
            logMessage = StringTable.get(6734);
        }

        Log.w(logTag, logMessage);
    }

}
