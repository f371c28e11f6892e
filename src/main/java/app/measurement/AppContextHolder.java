package app.measurement;

import android.content.Context;

import app.storage.Clock;

/** What a delayed task or batch needs from its owner: context, clock and logger. */
public interface AppContextHolder {
    Context getContext();

    Clock getClock();

    Logger2 getLogger();
}
