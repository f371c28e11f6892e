/*
 * Sends request bundles to a remote service and hands each response to the reporter waiting for
 * it. Each sendRequest assigns a numeric id, stores an ErrorReporter under it in pendingResponses,
 * and delivers an Intent. The Intent goes by messenger when one is known, otherwise by broadcast
 * or startService. deliverResponse later removes the reporter by id and sets its result; a
 * 30-second scheduled task and a DispatchCallback listener accompany every request.
 */
package app.dispatch;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.proxy.StringTable;

import callbacks.DispatchCallback;

import collection.ListMap;

import metadata.ServiceMetadata;

import tasks.ErrorReporter;

import tasks.Task;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceClient {
    public static PendingIntent replyIntent;
    public static int requestCounter;
    public final Context context;
    public final ListMap pendingResponses = new ListMap();
    public final ServiceMetadata transportProvider;
    public final Messenger localMessenger;
    public Messenger serviceMessenger;
    public MessengerParcelable replyMessenger;
    public final ScheduledThreadPoolExecutor timeoutExecutor;

    public ServiceClient(Context context) {
        this.context = context;
        transportProvider = new ServiceMetadata(context);
        // Responses sent back to this client arrive through localMessenger, handled by an
        // IntentHandler on the main looper.
        localMessenger = new Messenger(new IntentHandler(this, Looper.getMainLooper()));
        timeoutExecutor = new ScheduledThreadPoolExecutor(1);
        // The single timeout thread stops after 60 idle seconds and is created again when another
        // timeout is scheduled.
        timeoutExecutor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        timeoutExecutor.allowCoreThreadTimeOut(true);
    }

    public final void deliverResponse(Bundle extras, String requestId) {
        synchronized (pendingResponses) {
            ErrorReporter r = (ErrorReporter) pendingResponses.remove(requestId);
            // A response for an unknown id, such as one already delivered or removed, is logged
            // and dropped.
            if (r == null) {
                String tag = StringTable.get(7003);
                String msg = StringTable.get(7004);

                String formatted = String.valueOf(requestId);
                if (formatted.length() != 0) {
                    msg = msg.concat(formatted);
                } else {
                    msg = new String(msg);
                }

                Log.w(tag, msg);
                return;
            }
            r.setResult(extras);
        }
    }

    public final Task sendRequest(Bundle data) {
        String requestId;
        synchronized (ServiceClient.class) {
            // Ids are consecutive decimal strings ("0", "1", ...) shared by all clients through
            // the static counter and the class lock. After Integer.MAX_VALUE the counter wraps to
            // negative values.
            int counter = requestCounter;
            requestCounter = counter + 1;

            requestId = Integer.toString(counter);
        }

        ErrorReporter reporter = new ErrorReporter();
        synchronized (pendingResponses) {
            // The reporter is registered before the intent is sent, so even a fast response finds
            // it.
            pendingResponses.put(requestId, reporter);
        }

        Intent intent = new Intent();
        intent.setPackage(StringTable.get(7005));

        String action;
        // Transport type 2 selects one action and, further down, broadcast delivery; any other
        // type uses the other action and startService.
        if (this.transportProvider.getTransportType() == 2) {
            action = StringTable.get(7006);
        } else {
            action = StringTable.get(7007);
        }
        intent.setAction(action);
        intent.putExtras(data);

        Context context = this.context;
        synchronized (ServiceClient.class) {
            // One PendingIntent is created lazily and shared by every request from every client.
            if (replyIntent == null) {
                Intent replyIntentTemplate = new Intent();
                replyIntentTemplate.setPackage(StringTable.get(7008));
                replyIntent = PendingIntent.getBroadcast(context, 0, replyIntentTemplate, 0);
            }
            intent.putExtra(StringTable.get(7009), replyIntent);
        }

        intent.putExtra(StringTable.get(7010),
                android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(requestId, 5), StringTable.get(7011), requestId, StringTable.get(7012)));

        String dbgTag = StringTable.get(7013);
        if (Log.isLoggable(dbgTag, Log.DEBUG)) {
            String tag = StringTable.get(7014);
            String prefixVal = StringTable.get(7015);

            String extrasToString = String.valueOf(intent.getExtras());
            StringBuilder sb2 = new StringBuilder(prefixVal.length() + extrasToString.length());
            sb2.append(prefixVal);
            sb2.append(extrasToString);

            Log.d(tag, sb2.toString());
        }

        // The local messenger is added after the debug log, so it does not appear in the logged
        // extras.
        intent.putExtra(StringTable.get(7016), localMessenger);
        // With no service messenger known, the intent goes out by broadcast or startService.
        // Otherwise it is sent as a Message, with serviceMessenger preferred over replyMessenger.
        if (serviceMessenger == null && replyMessenger == null) {
            if (transportProvider.getTransportType() == 2) {
                context.sendBroadcast(intent);
            } else {
                context.startService(intent);
            }
        } else {
            Message msg = Message.obtain();
            msg.obj = intent;
            try {
                if (serviceMessenger != null) {
                    serviceMessenger.send(msg);
                } else {
                    Messenger m = replyMessenger.messenger;
                    m.getClass();
                    m.send(msg);
                }
            } catch (RemoteException err) {
                String dbg = StringTable.get(7017);
                if (Log.isLoggable(dbg, Log.DEBUG)) {
                    Log.d(StringTable.get(7018), StringTable.get(7019));
                }
                // If the messenger send fails, the same intent falls back to broadcast or
                // startService.
                if (transportProvider.getTransportType() == 2) {
                    context.sendBroadcast(intent);
                } else {
                    context.startService(intent);
                }
            }
        }

        // The listener receives this client, the request id and the scheduled future, and runs
        // directly on the completing thread.
        ScheduledFuture<?> schedule = timeoutExecutor.schedule(new androidx.activity.b_2(13, reporter), 30L, TimeUnit.SECONDS);
        Task task = reporter.task;
        DispatchCallback listener = new DispatchCallback(this, requestId, schedule, 20, 0);
        task.addListener(DirectExecutor.INSTANCE, listener);

        return reporter.task;
    }
}
