package app.token;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

/**
 * Hands a token intent to this app's messaging service: on the executor, the intent is aimed at
 * the app's own package and the service started under a wake lock.
 */
public final class DataFormat {
    public final Context context;
    public final Executor executor;

    public DataFormat(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public final void dispatch(Intent intent) {
        this.executor.execute(() -> {
            intent.setPackage(this.context.getPackageName());
            WakefulStarter.startWakefulService(this.context, intent);
        });
    }
}
